/*
 * Declares the binding for the border widget layout: a width button, a colour button, a container
 * and one bindable int, the selected position. setSelectedPosition is abstract and implemented in
 * LayoutBorderWidgetBindingImpl, which writes mSelectedPosition for the getter here. Every static
 * inflate and bind overload goes through ViewDataBinding with the border widget layout, using the
 * default component unless one is given.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;

public abstract class LayoutBorderWidgetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView colorBtn;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView widthBtn;

  /**
   * A primitive int, so it reads 0 before any setter call rather than null.
   */
  @Bindable
  protected int mSelectedPosition;

  /**
   * The views arrive already found by the subclass; this constructor only stores them after the
   * base class is set up.
   */
  protected LayoutBorderWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView colorBtn, RelativeLayout container, AppCompatTextView widthBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorBtn = colorBtn;
    this.container = container;
    this.widthBtn = widthBtn;
  }

  public abstract void setSelectedPosition(int SelectedPosition);

  public int getSelectedPosition() {
    return mSelectedPosition;
  }

  @NonNull
  public static LayoutBorderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBorderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBorderWidgetBinding>inflateInternal(inflater, R.layout.layout_border_widget, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBorderWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBorderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's layout params are not resolved until the caller adds it
    // somewhere.
    return ViewDataBinding.<LayoutBorderWidgetBinding>inflateInternal(inflater, R.layout.layout_border_widget, null, false, component);
  }

  @NonNull
  public static LayoutBorderWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBorderWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from the border widget layout.
    return (LayoutBorderWidgetBinding)bind(component, view, R.layout.layout_border_widget);
  }
}

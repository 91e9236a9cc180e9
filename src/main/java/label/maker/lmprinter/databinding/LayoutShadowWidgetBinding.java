/*
 * Declares the data-binding contract for the shadow settings layout: a container, an options row,
 * four option text views and a bindable selected position. Every inflate and bind overload ends in
 * ViewDataBinding inflateInternal or bind with the layout_shadow_widget id. The result is cast to
 * this type, so that layout must map to a subclass of it. Overloads without a component fill in
 * DataBindingUtil's default component. The position is changed through setSelectedPosition, which
 * the subclass implements so that a rebind is scheduled.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;

public abstract class LayoutShadowWidgetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final AppCompatTextView tvShadowAngle;

  @NonNull
  public final AppCompatTextView tvShadowBlur;

  @NonNull
  public final AppCompatTextView tvShadowColor;

  @NonNull
  public final AppCompatTextView tvShadowOpacity;

  @Bindable
  protected int mSelectedPosition;

  protected LayoutShadowWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, LinearLayout options, AppCompatTextView tvShadowAngle,
      AppCompatTextView tvShadowBlur, AppCompatTextView tvShadowColor,
      AppCompatTextView tvShadowOpacity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.options = options;
    this.tvShadowAngle = tvShadowAngle;
    this.tvShadowBlur = tvShadowBlur;
    this.tvShadowColor = tvShadowColor;
    this.tvShadowOpacity = tvShadowOpacity;
  }

  /**
   * Abstract so the subclass can record that the option views need restyling when the index
   * changes.
   */
  public abstract void setSelectedPosition(int selectedPosition);

  public int getSelectedPosition() {
    return mSelectedPosition;
  }

  @NonNull
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and delegates. attachToRoot is passed through to the library
    // rather than handled with addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the inflated layout is registered to this binding type; otherwise it throws
    // ClassCastException.
    return (LayoutShadowWidgetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_shadow_widget, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root gets no layout parameters from a parent.
    return (LayoutShadowWidgetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_shadow_widget, null, false, component);
  }

  public static LayoutShadowWidgetBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutShadowWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // Static ViewDataBinding.bind with the layout id ties an already inflated view tree to this
    // binding type.
    return (LayoutShadowWidgetBinding)bind(component, view, R.layout.layout_shadow_widget);
  }
}

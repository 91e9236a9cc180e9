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

public abstract class LayoutGradientColorWidgetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView gradientBtn;

  @NonNull
  public final AppCompatTextView solidBtn;

  /**
   * Written only through setSelectedPosition in the subclass. There, 0 marks the solid button as
   * selected, 1 the gradient button, and any other value neither.
   */
  @Bindable
  protected int mSelectedPosition;

  protected LayoutGradientColorWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container, AppCompatTextView gradientBtn,
      AppCompatTextView solidBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.gradientBtn = gradientBtn;
    this.solidBtn = solidBtn;
  }

  /**
   * Implementations must store the value and schedule a rebind so the buttons pick up the new
   * state.
   */
  public abstract void setSelectedPosition(int SelectedPosition);

  public int getSelectedPosition() {
    return this.mSelectedPosition;
  }

  @NonNull
  public static LayoutGradientColorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_gradient_color_widget, root,
   * attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutGradientColorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates this layout, attaching it to root when attachToRoot is true, and
    // returns the binding for it. The cast assumes the layout maps to this binding type.
    return (LayoutGradientColorWidgetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_gradient_color_widget, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutGradientColorWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_gradient_color_widget, null, false,
   * bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutGradientColorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false yields a detached tree; the caller must add getRoot() to
    // a parent itself.
    return (LayoutGradientColorWidgetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_gradient_color_widget, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutGradientColorWidgetBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of an inflated
    // layout_gradient_color_widget.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.<LayoutGradientColorWidgetBinding>bind(view, bindingComponent)
   */
  @Deprecated
  public static LayoutGradientColorWidgetBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Calls ViewDataBinding's static bind with this layout ID and casts the result, so the view
    // must come from this layout.
    return (LayoutGradientColorWidgetBinding)bind(bindingComponent, view, R.layout.layout_gradient_color_widget);
  }
}

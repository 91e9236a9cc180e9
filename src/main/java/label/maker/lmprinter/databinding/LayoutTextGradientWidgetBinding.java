/*
 * Abstract data-binding base for the layout_text_gradient_widget layout. It holds the container,
 * the enable button and a GradientSeekWidget, plus a nullable Boolean selection that a subclass
 * turns into the button's text and colours. Every inflate and bind overload passes the layout id
 * to ViewDataBinding.inflateInternal or bind, and overloads without a component use
 * DataBindingUtil's default. setSelection is abstract, so a subclass decides how a change is
 * applied.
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
import label.maker.lmprinter.ui.widgets.textGradientWidget.GradientSeekWidget;

public abstract class LayoutTextGradientWidgetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView enableBtn;

  @NonNull
  public final GradientSeekWidget seekBar;

  /**
   * Nullable; the subclass unboxes null as false when it binds.
   */
  @Bindable
  protected Boolean mSelection;

  /**
   * The gradient Impl passes 0 as _localFieldCount because it observes no LiveData or observable
   * fields.
   */
  protected LayoutTextGradientWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container, AppCompatTextView enableBtn,
      GradientSeekWidget seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.enableBtn = enableBtn;
    this.seekBar = seekBar;
  }

  public abstract void setSelection(@Nullable Boolean selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  @NonNull
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded, so with true the new tree is added to root.
    return ViewDataBinding.<LayoutTextGradientWidgetBinding>inflateInternal(inflater, R.layout.layout_text_gradient_widget, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<LayoutTextGradientWidgetBinding>inflateInternal(inflater, R.layout.layout_text_gradient_widget, null, false, component);
  }

  public static LayoutTextGradientWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTextGradientWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_text_gradient_widget for this cast to hold.
    return (LayoutTextGradientWidgetBinding)bind(component, view, R.layout.layout_text_gradient_widget);
  }
}

/*
 * Abstract data-binding base for the layout_text_alignment_widget layout. It exposes three
 * FlexItemWidget alignment options and a bindable SelectedPositionViewModel. Every inflate and
 * bind overload passes the layout id to ViewDataBinding.inflateInternal or bind, which return the
 * concrete binding cast to this type. Overloads without a component argument use DataBindingUtil's
 * default component. setViewModel is left abstract, so a subclass decides how a new model
 * schedules rebinding.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.widgets.bottomMenu.SelectedPositionViewModel;
import label.maker.lmprinter.ui.widgets.textAlignWidget.FlexItemWidget;

public abstract class LayoutTextAlignmentWidgetBinding extends ViewDataBinding {
  @NonNull
  public final FlexItemWidget leftAlign;

  @NonNull
  public final FlexItemWidget normalAlign;

  @NonNull
  public final FlexItemWidget rightAlign;

  /**
   * Read by getViewModel and by the subclass when bindings run; the subclass setter writes it
   * before requesting a rebind.
   */
  @Bindable
  protected SelectedPositionViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * alignment Impl passes 1, for the selected-position LiveData.
   */
  protected LayoutTextAlignmentWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexItemWidget leftAlign, FlexItemWidget normalAlign,
      FlexItemWidget rightAlign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAlign = leftAlign;
    this.normalAlign = normalAlign;
    this.rightAlign = rightAlign;
  }

  public abstract void setViewModel(@Nullable SelectedPositionViewModel viewModel);

  @Nullable
  public SelectedPositionViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded, so with true the new tree is added to root.
    return ViewDataBinding.<LayoutTextAlignmentWidgetBinding>inflateInternal(inflater, R.layout.layout_text_alignment_widget, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<LayoutTextAlignmentWidgetBinding>inflateInternal(inflater, R.layout.layout_text_alignment_widget, null, false, component);
  }

  public static LayoutTextAlignmentWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTextAlignmentWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_text_alignment_widget for the result to be this binding
    // type.
    return (LayoutTextAlignmentWidgetBinding)bind(component, view, R.layout.layout_text_alignment_widget);
  }
}

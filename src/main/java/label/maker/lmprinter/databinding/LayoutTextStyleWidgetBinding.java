/*
 * Abstract data-binding base for the layout_text_style_widget layout. It exposes five
 * FlexItemWidget style options (bold, capital, italic, lower and underline) and a bindable
 * TextStyleViewModel. Every inflate and bind overload passes the layout id to
 * ViewDataBinding.inflateInternal or bind, which return the concrete binding cast to this type.
 * Overloads without a component argument fall back to DataBindingUtil's default component.
 * setViewModel is abstract, so a concrete subclass decides how setting a model schedules
 * rebinding.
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
import label.maker.lmprinter.ui.widgets.textAlignWidget.FlexItemWidget;
import label.maker.lmprinter.ui.widgets.textStyleWidget.TextStyleViewModel;

public abstract class LayoutTextStyleWidgetBinding extends ViewDataBinding {
  @NonNull
  public final FlexItemWidget boldStyle;

  @NonNull
  public final FlexItemWidget capitalStyle;

  @NonNull
  public final FlexItemWidget italicStyle;

  @NonNull
  public final FlexItemWidget lowerStyle;

  @NonNull
  public final FlexItemWidget underlineStyle;

  /**
   * Read through getViewModel; written by the subclass's setViewModel.
   */
  @Bindable
  protected TextStyleViewModel mViewModel;

  /**
   * _localFieldCount is forwarded to the base class, which sizes its observer slots from it.
   */
  protected LayoutTextStyleWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexItemWidget boldStyle, FlexItemWidget capitalStyle,
      FlexItemWidget italicStyle, FlexItemWidget lowerStyle, FlexItemWidget underlineStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boldStyle = boldStyle;
    this.capitalStyle = capitalStyle;
    this.italicStyle = italicStyle;
    this.lowerStyle = lowerStyle;
    this.underlineStyle = underlineStyle;
  }

  public abstract void setViewModel(@Nullable TextStyleViewModel viewModel);

  @Nullable
  public TextStyleViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded, so with true the new tree is added to root.
    return ViewDataBinding.<LayoutTextStyleWidgetBinding>inflateInternal(inflater, R.layout.layout_text_style_widget, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<LayoutTextStyleWidgetBinding>inflateInternal(inflater, R.layout.layout_text_style_widget, null, false, component);
  }

  public static LayoutTextStyleWidgetBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTextStyleWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_text_style_widget for this cast to hold.
    return (LayoutTextStyleWidgetBinding)bind(component, view, R.layout.layout_text_style_widget);
  }
}

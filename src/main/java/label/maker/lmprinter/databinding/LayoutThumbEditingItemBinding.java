/*
 * Abstract data binding type for a thumbnail item layout that exposes two image views,
 * icPremiumTemp and image. Every static inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_thumb_editing_item.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;

public abstract class LayoutThumbEditingItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final AppCompatImageView image;

  /**
   * _localFieldCount is how many observable fields the concrete binding tracks, and it goes
   * straight to ViewDataBinding. The two image views are kept as public final fields.
   */
  protected LayoutThumbEditingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icPremiumTemp, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icPremiumTemp = icPremiumTemp;
    this.image = image;
  }

  @NonNull
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here the inflater itself attaches to root when attachToRoot is true, unlike the view-binding
    // classes that add the view afterwards.
    return ViewDataBinding.<LayoutThumbEditingItemBinding>inflateInternal(inflater, R.layout.layout_thumb_editing_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutThumbEditingItemBinding>inflateInternal(inflater, R.layout.layout_thumb_editing_item, null, false, component);
  }

  public static LayoutThumbEditingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutThumbEditingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the thumb editing item layout
    // for the cast to hold.
    return (LayoutThumbEditingItemBinding)bind(component, view, R.layout.layout_thumb_editing_item);
  }
}

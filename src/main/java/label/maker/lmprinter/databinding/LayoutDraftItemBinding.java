/*
 * Declares the data binding type for layout_draft_item, whose only exposed view is the
 * ShapeableImageView thumbnail. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Every inflate therefore ends in ViewDataBinding.inflateInternal, and every bind ends in the
 * inherited bind keyed on R.layout.layout_draft_item.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import label.maker.lmprinter.R;

public abstract class LayoutDraftItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView thumbImage;

  protected LayoutDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
  }

  @NonNull
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view binding classes here, root and attachToRoot go straight to inflateInternal,
    // which handles attachment itself.
    return ViewDataBinding.<LayoutDraftItemBinding>inflateInternal(inflater, R.layout.layout_draft_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout params and left detached.
    return ViewDataBinding.<LayoutDraftItemBinding>inflateInternal(inflater, R.layout.layout_draft_item, null, false, component);
  }

  public static LayoutDraftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDraftItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is given the layout ID, and its result is cast to this type.
    return (LayoutDraftItemBinding)bind(component, view, R.layout.layout_draft_item);
  }
}

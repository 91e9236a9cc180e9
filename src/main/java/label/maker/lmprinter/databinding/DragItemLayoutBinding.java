/*
 * Declares the binding contract for the drag_item_layout row: five typed view fields (delete, drag
 * and visibility buttons, the layer image and a hidden-layer overlay) plus a bindable Sticker held
 * in mData. Behaviour lives in a subclass that implements setData. This class only stores view
 * references and exposes getData. Its static inflate and bind entry points delegate to
 * ViewDataBinding with either a supplied binding component or DataBindingUtil's default one.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.stickerView.Sticker;

public abstract class DragItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final AppCompatImageView dragBtn;

  @NonNull
  public final AppCompatImageView layerImage;

  @NonNull
  public final RelativeLayout visibilityHiddenLayer;

  @NonNull
  public final AppCompatImageView visibleBtn;

  /**
   * Set through setData; getData returns it as stored and may return null when no sticker has been
   * assigned.
   */
  @Bindable
  protected Sticker mData;

  protected DragItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deleteBtn, AppCompatImageView dragBtn, AppCompatImageView layerImage,
      RelativeLayout visibilityHiddenLayer, AppCompatImageView visibleBtn) {
    // _localFieldCount tells the base class how many observable local fields it should track.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.dragBtn = dragBtn;
    this.layerImage = layerImage;
    this.visibilityHiddenLayer = visibilityHiddenLayer;
    this.visibleBtn = visibleBtn;
  }

  public abstract void setData(@Nullable Sticker Data);

  @Nullable
  public Sticker getData() {
    return mData;
  }

  @NonNull
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates drag_item_layout and returns the binding for that layout, attaching
    // to root only when attachToRoot is true.
    return ViewDataBinding.<DragItemLayoutBinding>inflateInternal(inflater, R.layout.drag_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DragItemLayoutBinding>inflateInternal(inflater, R.layout.drag_item_layout, null, false, component);
  }

  public static DragItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DragItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding registered for drag_item_layout over view, and the result
    // is cast to this type.
    return (DragItemLayoutBinding)bind(component, view, R.layout.drag_item_layout);
  }
}

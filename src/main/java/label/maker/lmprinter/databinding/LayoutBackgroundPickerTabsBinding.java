/*
 * Declares the data-binding contract for a background picker tab: two child views plus two
 * bindable variables, a BackgroundCatModel and a selection flag. The abstract setters are
 * implemented in LayoutBackgroundPickerTabsBindingImpl, and the getters here read the protected
 * fields that implementation writes. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with the tab layout, using the default binding component
 * unless one is passed.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.background.model.BackgroundCatModel;

public abstract class LayoutBackgroundPickerTabsBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView tabImage;

  @NonNull
  public final AppCompatTextView tabTitle;

  /**
   * Written by the subclass's setData; getData returns it as stored, and it may be null.
   */
  @Bindable
  protected BackgroundCatModel mData;

  /**
   * Boxed so it can be null; the implementation unboxes null as false when binding.
   */
  @Bindable
  protected Boolean mSelection;

  /**
   * _localFieldCount is passed straight to the base class; the implementation passes 0.
   */
  protected LayoutBackgroundPickerTabsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView tabImage, AppCompatTextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabImage = tabImage;
    this.tabTitle = tabTitle;
  }

  public abstract void setData(@Nullable BackgroundCatModel Data);

  @Nullable
  public BackgroundCatModel getData() {
    return mData;
  }

  public abstract void setSelection(@Nullable Boolean Selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  @NonNull
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBackgroundPickerTabsBinding>inflateInternal(inflater, R.layout.layout_background_picker_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's layout params are not resolved until the caller adds it
    // somewhere.
    return ViewDataBinding.<LayoutBackgroundPickerTabsBinding>inflateInternal(inflater, R.layout.layout_background_picker_tabs, null, false, component);
  }

  @NonNull
  public static LayoutBackgroundPickerTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBackgroundPickerTabsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from the tab layout; the layout ID tells the base bind
    // which binding to build.
    return (LayoutBackgroundPickerTabsBinding)bind(component, view, R.layout.layout_background_picker_tabs);
  }
}

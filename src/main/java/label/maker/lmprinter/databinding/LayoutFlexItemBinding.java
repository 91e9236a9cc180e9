/*
 * Declares the data binding type for layout_flex_item: an icon and a label whose content comes
 * from an OptionDataModel and whose colors follow a selection flag. Setters for both variables are
 * abstract, and the getters only return the stored fields. The static inflate and bind overloads
 * fetch the default component when none is given, then forward to ViewDataBinding.inflateInternal
 * or the inherited bind.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;
import label.maker.lmprinter.data.OptionDataModel;

public abstract class LayoutFlexItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  /**
   * This field is nullable, so an unset selection is null rather than false; the implementation
   * unboxes null as false.
   */
  @Bindable
  protected Boolean mSelection;

  @Bindable
  protected OptionDataModel mData;

  protected LayoutFlexItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so view changes appear
   * only after the pending binding runs.
   */
  public abstract void setSelection(@Nullable Boolean selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  public abstract void setData(@Nullable OptionDataModel data);

  @Nullable
  public OptionDataModel getData() {
    return mData;
  }

  @NonNull
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded, letting the inflater attach the view when requested.
    return ViewDataBinding.<LayoutFlexItemBinding>inflateInternal(inflater, R.layout.layout_flex_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFlexItemBinding>inflateInternal(inflater, R.layout.layout_flex_item, null, false, component);
  }

  public static LayoutFlexItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFlexItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is keyed on R.layout.layout_flex_item, and its result is cast to this
    // type.
    return (LayoutFlexItemBinding)bind(component, view, R.layout.layout_flex_item);
  }
}

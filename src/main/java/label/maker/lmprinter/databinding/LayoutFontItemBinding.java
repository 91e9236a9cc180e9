/*
 * Declares the data binding type for layout_font_item, a single AppCompatTextView whose color
 * depends on a selection flag. setSelection is left to the implementation, and getSelection
 * returns the stored field. The inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() when no component is given, then delegate to
 * ViewDataBinding.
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

import label.maker.lmprinter.R;

public abstract class LayoutFontItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView text;

  /**
   * This stays null until a selection is set; the implementation treats null as not selected.
   */
  @Bindable
  protected Boolean mSelection;

  protected LayoutFontItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * Implementations store the value, set a dirty bit and request a rebind; the color changes only
   * when that binding runs.
   */
  public abstract void setSelection(@Nullable Boolean selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  @NonNull
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFontItemBinding>inflateInternal(inflater, R.layout.layout_font_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so callers add the root themselves.
    return ViewDataBinding.<LayoutFontItemBinding>inflateInternal(inflater, R.layout.layout_font_item, null, false, component);
  }

  public static LayoutFontItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFontItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout ID to obtain the binding for view and casts it to this type.
    return (LayoutFontItemBinding)bind(component, view, R.layout.layout_font_item);
  }
}

package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.homeScreen.model.TabModel;

public abstract class LayoutMainTabItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Nullable, so bound expressions must tolerate a missing tab model, including before setData is
   * first called.
   */
  @Bindable
  protected TabModel mData;

  /**
   * A boxed Boolean, so it can be null as well as true or false; it starts as null until
   * setSelection is called.
   */
  @Bindable
  protected Boolean mSelection;

  protected LayoutMainTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
  }

  /**
   * The implementing class stores the model and schedules a rebind; this class only holds the
   * field and the getter.
   */
  public abstract void setData(@Nullable TabModel Data);

  @Nullable
  public TabModel getData() {
    return this.mData;
  }

  /**
   * Accepts null; how null is shown is up to the implementing class.
   */
  public abstract void setSelection(@Nullable Boolean Selection);

  @Nullable
  public Boolean getSelection() {
    return this.mSelection;
  }

  @NonNull
  public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_main_tab_item, root,
   * attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates layout_main_tab_item, attaching it to root only when attachToRoot
    // is true, and returns its binding. The cast assumes this layout maps to this binding type.
    return (LayoutMainTabItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_main_tab_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_main_tab_item, null, false,
   * bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The tree is left detached; the caller must add getRoot() to a parent itself.
    return (LayoutMainTabItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_main_tab_item, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutMainTabItemBinding bind(@NonNull View view) {
    // Uses the default component; view must be the root of an inflated layout_main_tab_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.<LayoutMainTabItemBinding>bind(view, bindingComponent)
   */
  @Deprecated
  public static LayoutMainTabItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves through ViewDataBinding's static bind with this layout ID. A view from another
    // layout makes the cast fail.
    return (LayoutMainTabItemBinding)bind(bindingComponent, view, R.layout.layout_main_tab_item);
  }
}

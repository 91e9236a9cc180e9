/*
 * Declares the binding for the bottom menu widget layout: an add button card with its text, two
 * BottomMenuItem views, and one bindable SelectedPositionViewModel. setViewModel is abstract, and
 * getViewModel returns the stored field, which stays null until it is set. Every static inflate
 * and bind overload goes through ViewDataBinding with the bottom menu widget layout, using the
 * default binding component unless one is supplied.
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

import com.google.android.material.card.MaterialCardView;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.widgets.bottomMenu.BottomMenuItem;
import label.maker.lmprinter.ui.widgets.bottomMenu.SelectedPositionViewModel;

public abstract class LayoutBottomMenuWidgetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView addBtn;

  @NonNull
  public final BottomMenuItem draftBtn;

  @NonNull
  public final AppCompatTextView textAddBtn;

  @NonNull
  public final BottomMenuItem thumbnailBtn;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until assigned.
   */
  @Bindable
  protected SelectedPositionViewModel mViewModel;

  /**
   * The views arrive already found by the subclass; this constructor only stores them after the
   * base class is set up.
   */
  protected LayoutBottomMenuWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView addBtn, BottomMenuItem draftBtn,
      AppCompatTextView textAddBtn, BottomMenuItem thumbnailBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.draftBtn = draftBtn;
    this.textAddBtn = textAddBtn;
    this.thumbnailBtn = thumbnailBtn;
  }

  public abstract void setViewModel(@Nullable SelectedPositionViewModel ViewModel);

  @Nullable
  public SelectedPositionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutBottomMenuWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps any binding component set through DataBindingUtil, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomMenuWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomMenuWidgetBinding>inflateInternal(inflater, R.layout.layout_bottom_menu_widget, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomMenuWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomMenuWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's layout params are not resolved until the caller adds it
    // somewhere.
    return ViewDataBinding.<LayoutBottomMenuWidgetBinding>inflateInternal(inflater, R.layout.layout_bottom_menu_widget, null, false, component);
  }

  @NonNull
  public static LayoutBottomMenuWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomMenuWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from the bottom menu widget layout.
    return (LayoutBottomMenuWidgetBinding)bind(component, view, R.layout.layout_bottom_menu_widget);
  }
}

/*
 * Keeps three alignment widgets in step with the view model's selectedPosition LiveData, marking
 * exactly one of them as selected. setViewModel and LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those flags under the
 * lock, reads the current position and calls BindingAdapters.setViewState on each widget. Position
 * 0 selects the left widget, 1 the normal one and 2 the right one. Because the LiveData
 * registration is refreshed on every pass, switching to a new view model makes the binding observe
 * the new model's LiveData instead of the old one.
 */
package label.maker.lmprinter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.flexbox.FlexboxLayout;

import label.maker.lmprinter.ui.widgets.bottomMenu.SelectedPositionViewModel;
import label.maker.lmprinter.ui.widgets.BindingAdapters;
import label.maker.lmprinter.ui.widgets.textAlignWidget.FlexItemWidget;

public class LayoutTextAlignmentWidgetBindingImpl extends LayoutTextAlignmentWidgetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id map, mapBindings finds all four views through their binding tags: slot 0 is the
    // flexbox root and slots 1 to 3 are the left, normal and right widgets.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final FlexboxLayout flexboxRoot;

  public LayoutTextAlignmentWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the size of the bindings array that mapBindings fills.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutTextAlignmentWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, slot 0, is reserved for the selectedPosition LiveData.
    super(bindingComponent, root, 1
        , (FlexItemWidget) bindings[1]
        , (FlexItemWidget) bindings[2]
        , (FlexItemWidget) bindings[3]
        );
    // Clears the tags that mapBindings used to locate these views.
    this.leftAlign.setTag(null);
    this.flexboxRoot = (FlexboxLayout) bindings[0];
    this.flexboxRoot.setTag(null);
    this.normalAlign.setTag(null);
    this.rightAlign.setTag(null);
    // Stores this binding on the root view, so a later bind of the same view can find it.
    setRootTag(root);
    // Sets the dirty flags so the first pass runs even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside the 0x7 mask that executeBindings tests, so this forces a full pass.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the variable id for viewModel; any other id returns false to report that this layout
    // does not declare it.
    if (4 == variableId) {
      setViewModel((SelectedPositionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SelectedPositionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies listeners of property 4 before the rebind is scheduled.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the LiveData registered in executeBindings; changes in any other slot are
        // ignored.
        return onChangeViewModelSelectedPosition((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelectedPosition(MutableLiveData<Integer> ViewModelSelectedPosition,
      int fieldId) {
    switch (fieldId) {
      // Flag 0x1 marks the position as stale; returning true makes the base class request a
      // rebind.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives during this pass sets fresh
    // flags and schedules another pass, so it is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelSelectedPositionInt0 = 0;
    MutableLiveData<Integer> viewModelSelectedPosition = null;
    boolean viewModelSelectedPositionInt2Boolean = false;
    boolean viewModelSelectedPositionInt0Boolean = false;
    boolean viewModelSelectedPositionInt1Boolean = false;
    SelectedPositionViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, viewModelSelectedPosition stays null and the position
                // defaults to 0.
                if (viewModel != null) {
                    // read viewModel.selectedPosition
                    viewModelSelectedPosition = viewModel.getSelectedPosition();
                }
                // Called even with null, so the observer moves off any previous model's LiveData.
                updateLiveDataRegistration(0, viewModelSelectedPosition);


                // safeUnbox maps a null value to 0; for example, an empty LiveData still selects
                // the left widget.
                if (viewModelSelectedPosition != null) {
                    // read viewModel.selectedPosition.getValue()
                    viewModelSelectedPositionInt0 = ViewDataBinding.safeUnbox(viewModelSelectedPosition.getValue());
                }


                // read ViewModel.selectedPosition.getValue() == 2
                viewModelSelectedPositionInt2Boolean = (viewModelSelectedPositionInt0) == (2);
                // read ViewModel.selectedPosition.getValue() == 0
                viewModelSelectedPositionInt0Boolean = (viewModelSelectedPositionInt0) == (0);
                // read ViewModel.selectedPosition.getValue() == 1
                viewModelSelectedPositionInt1Boolean = (viewModelSelectedPositionInt0) == (1);
    }
    // Uses the same mask, so the widget states are written on every pass that recomputed them.
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: position 1 gives false, true, false, so only normalAlign is selected; a value
        // such as 5 selects none.
        BindingAdapters.setViewState(this.leftAlign, viewModelSelectedPositionInt0Boolean);
        BindingAdapters.setViewState(this.normalAlign, viewModelSelectedPositionInt1Boolean);
        BindingAdapters.setViewState(this.rightAlign, viewModelSelectedPositionInt2Boolean);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.selectedPosition
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}

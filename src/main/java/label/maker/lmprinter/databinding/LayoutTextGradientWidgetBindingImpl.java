/*
 * Renders the Boolean selection onto the enable button. The button text switches between the
 * disable and enable strings, and its state and colours are set through
 * BindingAdapters.setViewState. setSelection records dirty bit 0x1 and requests a rebind.
 * executeBindings then copies and clears the flags under the lock and updates only the button. No
 * observables are registered, so field changes never trigger a rebind here.
 */
package label.maker.lmprinter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.widgets.BindingAdapters;
import label.maker.lmprinter.ui.widgets.textGradientWidget.GradientSeekWidget;

public class LayoutTextGradientWidgetBindingImpl extends LayoutTextGradientWidgetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // container and seekBar are located by id into slots 2 and 3, while the root (slot 0) and
    // enableBtn (slot 1) are located by binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.seekBar, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout constraintRoot;

  public LayoutTextGradientWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the size of the bindings array, one slot per mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutTextGradientWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (GradientSeekWidget) bindings[3]
        );
    // Only the tagged views have their tags cleared; the views found by id keep theirs.
    this.enableBtn.setTag(null);
    this.constraintRoot = (ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the 0x3 mask, so this forces the first pass.
        mDirtyFlags = 0x2L;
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
    // 3 is the variable id for selection; any other id returns false.
    if (3 == variableId) {
      setSelection((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSelection(@Nullable Boolean Selection) {
    this.mSelection = Selection;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 3 before the rebind is scheduled.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean selection = mSelection;
    String viewModelSelectionInt01AndroidStringEnableViewModelSelectionInt02AndroidStringDisable = null;
    boolean viewModelSelection = false;

    // Either bit in 0x3 triggers the recompute.
    if ((dirtyFlags & 0x3L) != 0) {



                // read selection
                viewModelSelection = ViewDataBinding.safeUnbox(selection);
        if((dirtyFlags & 0x3L) != 0) {
            if(viewModelSelection) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
                // read selection ? @string/disable : @string/enable
                viewModelSelectionInt01AndroidStringEnableViewModelSelectionInt02AndroidStringDisable = ((viewModelSelection) ? (enableBtn.getResources().getString(R.string.disable)) : (enableBtn.getResources().getString(R.string.enable)));
    }
    // Example: selection true sets the text to the disable string and passes true to setViewState
    // along with both the red and white colours; null or false sets the enable string.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.enableBtn, viewModelSelectionInt01AndroidStringEnableViewModelSelectionInt02AndroidStringDisable);
        BindingAdapters.setViewState(this.enableBtn, viewModelSelection, getColorFromResource(enableBtn, R.color.red), getColorFromResource(enableBtn, R.color.white));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): selection
      flag 1 (0x2L): null
      flag 2 (0x4L): selection ? @string/disable : @string/enable
      flag 3 (0x8L): selection ? @string/disable : @string/enable
    flag mapping end*/
}

/*
 * Keeps a bottom menu's views in step with a SelectedPositionViewModel: the add button card and
 * its label take a selected or deselected colour, and two menu items receive the raw selected
 * position. Pending work is kept in mDirtyFlags, where 0x1 means the selectedPosition LiveData
 * value changed, 0x2 means the view model reference changed and 0x4 means a full refresh.
 * setViewModel and LiveData change callbacks set these bits and ask for a rebind. executeBindings
 * then takes and clears them, and derives the local bits 0x8 and 0x10 to choose which colour
 * getter to call. The constructor ends with invalidateAll, so the first pass always runs.
 */
package label.maker.lmprinter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import label.maker.lmprinter.ui.widgets.BindingAdapters;
import label.maker.lmprinter.ui.widgets.bottomMenu.BottomMenuItem;
import label.maker.lmprinter.ui.widgets.bottomMenu.SelectedPositionViewModel;

public class LayoutBottomMenuWidgetBindingImpl extends LayoutBottomMenuWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 right
     * away.
     */
    private long mDirtyFlags = -1L;

    public LayoutBottomMenuWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views from the root into an array indexed 0 to 4, with no
        // included layouts and no extra id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutBottomMenuWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here only the selectedPosition LiveData in
        // slot 0; each array entry is cast to the type expected at that index, so a layout change
        // that reorders views fails with ClassCastException.
        super(bindingComponent, root, 1
                , (MaterialCardView) bindings[2]
                , (BottomMenuItem) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (BottomMenuItem) bindings[1]
        );
        // The tags used to locate views during mapping are cleared once the references are held.
        this.addBtn.setTag(null);
        this.draftBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textAddBtn.setTag(null);
        this.thumbnailBtn.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment, not an OR, because a full refresh makes any other pending bit
            // redundant.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, whether from the LiveData, the view model or a full refresh, counts as a
            // pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((SelectedPositionViewModel) variable);
        } else {
            // Unknown ids are left alone and reported with false, so the caller can tell the
            // variable did not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectedPositionViewModel ViewModel) {
        // The 0x2 bit makes the next pass re-read selectedPosition and the colours from the new
        // object, or fall back to zeros when it is null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that variable id 4 has a new value.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the LiveData registered in executeBindings; changes from any other
                // slot return false and cause no rebind.
                return onChangeViewModelSelectedPosition((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelectedPosition(MutableLiveData<Integer> ViewModelSelectedPosition, int fieldId) {
        // Field id 0 signals a value change; returning true with 0x1 set lets the framework
        // schedule a rebind, and other ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectedPositionViewModel viewModel = mViewModel;
        int viewModelSelectedPositionGetValueInt = 0;
        boolean viewModelPosEqualsOne = false;
        int deselectedColor = 0;
        int selectedColor = 0;
        int buttonColor = 0;

        // 0x7 covers the LiveData value, the view model reference and a full refresh, and any of
        // them requires reading the position again.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Integer> viewModelSelectedPosition = null;
            if (viewModel != null) {
                // read viewModel.selectedPosition
                viewModelSelectedPosition = viewModel.getSelectedPosition();
            }
            // Moves the slot 0 observer to the current LiveData and drops any earlier one; a null
            // view model leaves nothing observed.
            updateLiveDataRegistration(0, viewModelSelectedPosition);

            // read viewModel.selectedPosition.getValue()
            viewModelSelectedPositionGetValueInt = ViewDataBinding.safeUnbox(viewModelSelectedPosition != null ? viewModelSelectedPosition.getValue() : null);
            // read viewModel.selectedPosition.getValue()==1
            viewModelPosEqualsOne = viewModelSelectedPositionGetValueInt == 1;

            // Only one of the two local bits is set, so a pass calls either getSelectedColor or
            // getDeselectedColor, never both.
            if (viewModelPosEqualsOne) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        // Without a view model both colours stay 0, so buttonColor ends up 0.
        if ((dirtyFlags & 0x8L) != 0 && viewModel != null) {
            // read viewModel.deselectedColor
            deselectedColor = viewModel.getDeselectedColor();
        }
        if ((dirtyFlags & 0x10L) != 0 && viewModel != null) {
            // read viewModel.selectedColor
            selectedColor = viewModel.getSelectedColor();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, position 1 gives selectedColor to both the card background and the
            // label text, while 0 or 2 gives deselectedColor.
            buttonColor = viewModelPosEqualsOne ? selectedColor : deselectedColor;

            addBtn.setCardBackgroundColor(buttonColor);
            // Both menu items receive the raw position, and setViewState decides how each one
            // shows it.
            BindingAdapters.setViewState(this.draftBtn, viewModelSelectedPositionGetValueInt);
            textAddBtn.setTextColor(buttonColor);
            BindingAdapters.setViewState(this.thumbnailBtn, viewModelSelectedPositionGetValueInt);
        }
    }
}

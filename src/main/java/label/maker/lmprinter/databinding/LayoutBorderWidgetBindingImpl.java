/*
 * Implements the border widget binding by turning selectedPosition into highlight states for the
 * two buttons. setSelectedPosition sets dirty bit 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. When either bit is set, executeBindings calls BindingAdapters.setViewState on both
 * buttons with primary and white colours read from resources. Position 0 marks widthBtn, position
 * 1 marks colorBtn, and any other value leaves both unmarked.
 */
package label.maker.lmprinter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.widgets.BindingAdapters;

public class LayoutBorderWidgetBindingImpl extends LayoutBorderWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // container is found by its ID rather than by a binding tag, and it is placed at index 3.
        sViewsWithIds.put(R.id.container, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutBorderWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 4 holds the root at 0, widthBtn at 1, colorBtn at 2 and container at 3,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBorderWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.colorBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.widthBtn.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so both buttons get their state from the initial position
        // 0, which marks widthBtn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone satisfies the 0x3 mask checked in
                // executeBindings.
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
        // Only ID 2 is accepted. The (int) cast unboxes, so a null variable throws
        // NullPointerException and a non-Integer throws ClassCastException.
        if (2 == variableId) {
            setSelectedPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedPosition(int SelectedPosition) {
        this.mSelectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask under the lock, so a concurrent setter's bit is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedPosition = mSelectedPosition;
        boolean booleanSelectedPosition0 = false;
        boolean booleanSelectedPosition1 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // read selectedPosition == 0
                booleanSelectedPosition0 = (selectedPosition) == (0);
                // read selectedPosition == 1
                booleanSelectedPosition1 = (selectedPosition) == (1);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: selectedPosition 1 gives colorBtn true and widthBtn false, and position 5
            // gives both false. The two colours are read once for each button from the primary and
            // white resources.
            BindingAdapters.setViewState(this.colorBtn, booleanSelectedPosition1, getColorFromResource(colorBtn, R.color.primary), getColorFromResource(colorBtn, R.color.white));
            BindingAdapters.setViewState(this.widthBtn, booleanSelectedPosition0, getColorFromResource(widthBtn, R.color.primary), getColorFromResource(widthBtn, R.color.white));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps the solid and gradient buttons in step with selectedPosition. setSelectedPosition stores
 * the value, sets a dirty bit under the object's lock and requests a rebind. executeBindings later
 * copies and clears the dirty bits under the same lock and styles each button through
 * BindingAdapters.setViewState, passing the primary and white colours. The constructor marks
 * everything dirty, so the first binding pass always styles both buttons.
 */
package label.maker.lmprinter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import label.maker.lmprinter.R;

public class LayoutGradientColorWidgetBindingImpl extends LayoutGradientColorWidgetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container is looked up by ID. mapBindings also fills slot 0 with the root and
        // slots 1 and 2 with solidBtn and gradientBtn, as the casts in the private constructor
        // show.
        sViewsWithIds.put(R.id.container, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutGradientColorWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 4 views, one per slot used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutGradientColorWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags of the mapped views, including the root and the two buttons; the
        // container's tag is left as it is.
        this.gradientBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.solidBtn.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2 set, so the first executeBindings styles the buttons even if
        // setSelectedPosition is never called. With the default of 0, the solid button shows as
        // selected.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable ID 2 is the same ID the setter passes to notifyPropertyChanged. A null variable
        // here throws NullPointerException when the cast unboxes it to int.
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
            // Sets bit 0x1 under the lock so a concurrent executeBindings cannot lose the update
            // between its read and reset.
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
            // Copying and zeroing the flags together means a change that arrives during binding
            // sets a fresh bit and triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedPosition = mSelectedPosition;
        boolean gradient = false;
        boolean solid = false;

        // Mask 0x3 covers both the selectedPosition bit and the invalidate-all bit. Either one
        // causes both buttons to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // For example, selectedPosition 1 gives solid false and gradient true; 5 leaves
                // both false, so neither button is shown as selected.
                if (selectedPosition == 0) {
                    solid = true;
                }
                if (selectedPosition == 1) {
                    gradient = true;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            label.maker.lmprinter.ui.widgets.BindingAdapters.setViewState(this.gradientBtn, gradient, getColorFromResource(this.gradientBtn, R.color.primary), getColorFromResource(this.gradientBtn, R.color.white));
            label.maker.lmprinter.ui.widgets.BindingAdapters.setViewState(this.solidBtn, solid, getColorFromResource(this.solidBtn, R.color.primary), getColorFromResource(this.solidBtn, R.color.white));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedPosition
        flag 1 (0x2L): null
    flag mapping end*/
}

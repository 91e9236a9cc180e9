/*
 * Colors the font item's label according to selection. setSelection stores the value, sets bit 0x1
 * and requests a rebind. executeBindings copies and clears the bits under a lock. If selection or
 * invalidateAll is pending, it sets the text color to primary when selected and to textColorMain
 * otherwise.
 */
package label.maker.lmprinter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;

public class LayoutFontItemBindingImpl extends LayoutFontItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutFontItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped from the layout's tags: the LinearLayout root at 0 and the text
        // view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFontItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply a color while selection is still null, which resolves to
        // textColorMain.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies within mask 0x3, which executeBindings tests, so a full invalidate
                // reapplies the color.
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
        // Only ID 3, selection, is accepted; other IDs return false with no change.
        if (3 == variableId) {
            setSelection((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelection(@Nullable Boolean Selection) {
        // The field is written before the dirty bit, so the pass triggered by requestRebind reads
        // the new value.
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the lock lets a concurrent setSelection mark a new pass instead of being
        // dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selection = mSelection;

        boolean selectionBoolean = false;
        int selectionBooleanColorPrimaryTextColorTextColorMain = 0;

        // For example, setSelection(null) sets 0x1, which passes mask 0x3; null unboxes to false,
        // and the text gets textColorMain.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read selection == true
                    selectionBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selection);
                // The branch bits 0x4 and 0x8 go only into the local copy and are not read
                // afterwards.
                if((dirtyFlags & 0x3L) != 0) {
                    if(selectionBoolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read selection == true ? @color/primary : @color/textColorMain
                    selectionBooleanColorPrimaryTextColorTextColorMain = ((selectionBoolean) ? (getColorFromResource(text, R.color.primary)) : (getColorFromResource(text, R.color.textColorMain)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.text.setTextColor(selectionBooleanColorPrimaryTextColorTextColorMain);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selection
        flag 1 (0x2L): android.databinding.invalidateAll
        flags 2-3 (0x4L, 0x8L): branches of selection == true ? @color/primary : @color/textColorMain
    flag mapping end*/
}

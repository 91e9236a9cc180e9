/*
 * Implements the tab binding by mapping the layout's views into an array, keeping a bit mask of
 * changed variables, and pushing them into the views in executeBindings. setSelection and setData
 * each set their own dirty bit and request a rebind. executeBindings then clears the mask and
 * updates only the views whose inputs changed. Bit 0x1 tracks selection, 0x2 tracks data and 0x4
 * is the invalidate-all bit. The selection drives the root's background drawable, and the data's
 * display name drives the title text.
 */
package label.maker.lmprinter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;

public class LayoutBackgroundPickerTabsBindingImpl extends LayoutBackgroundPickerTabsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The tab image is found by its ID rather than by a binding tag, and it is stored at index
        // 2 of the bindings array.
        sViewsWithIds.put(R.id.tabImage, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutBackgroundPickerTabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: root at 0, title at 1 and image at 2, matching the
        // casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBackgroundPickerTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.tabTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills every view even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone is enough because both masks checked in
                // executeBindings, 0x5 and 0x6, include it.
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
        // IDs 3 and 1 match the values the setters pass to notifyPropertyChanged. Any other ID
        // returns false and is ignored, and a wrong type for a matching ID throws
        // ClassCastException.
        if (3 == variableId) {
            setSelection((Boolean) variable);
        }
        else if (1 == variableId) {
            setData((label.maker.lmprinter.ui.background.model.BackgroundCatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelection(@Nullable Boolean Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable label.maker.lmprinter.ui.background.model.BackgroundCatModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = mDirtyFlags;
            // Takes and clears the mask under the lock, so a setter running at the same time sets
            // bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean selection = mSelection;
        label.maker.lmprinter.ui.background.model.BackgroundCatModel data = mData;
        java.lang.String dataDisplayName = null;
        boolean selectionBoolean = false;
        android.graphics.drawable.Drawable selectionBackground = null;

        // Mask 0x5 holds when selection changed or everything was invalidated. safeUnbox treats a
        // null selection as false.
        if ((dirtyFlags & 0x5L) != 0) {
                // read selection == true
                selectionBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selection);
            if((dirtyFlags & 0x5L) != 0) {
                if(selectionBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read selection == true ? @drawable/bg_light_transparent : @drawable/bg_transparent
                selectionBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), selectionBoolean ? R.drawable.bg_light_transparent : R.drawable.bg_transparent);
        }
        // Mask 0x6 holds when data changed or everything was invalidated. With null data,
        // dataDisplayName stays null and null is passed to the title.
        if ((dirtyFlags & 0x6L) != 0) {
                if (data != null) {
                    // read data.displayName
                    dataDisplayName = data.getDisplayName();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Example: with selection true the root gets bg_light_transparent; with false or null
            // it gets bg_transparent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, selectionBackground);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabTitle, dataDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

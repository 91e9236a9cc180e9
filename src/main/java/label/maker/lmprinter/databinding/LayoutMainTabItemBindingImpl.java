/*
 * Binds a Boolean selection and a TabModel to one tab item: the selection decides the root
 * container's background, and the model supplies the icon resource and label text. Each setter
 * stores its value, ORs a bit into mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings later takes those bits and updates only the views they cover. Bit 0x1 stands for
 * selection, 0x2 for data and 0x4 for a full refresh, so the masks 0x5 and 0x6 each include the
 * full-refresh bit.
 */
package label.maker.lmprinter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;

public class LayoutMainTabItemBindingImpl extends LayoutMainTabItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container gets a fixed index, 3; the root, icon and label sit at 0, 1 and 2 of
        // the mapped array, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.container, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selection
        flag 1 (0x2L): data
        flag 2 (0x4L): null
        flag 3 (0x8L): selection false
        flag 4 (0x10L): selection true
    flag mapping end*/
    public LayoutMainTabItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutMainTabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first full binding so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, leaving just the full-refresh bit, which makes the
                // next pass redo the background, icon and label.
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
        // Ids 3 and 1 match those notified by the setters; unknown ids return false, and a value
        // of the wrong type for a known id throws ClassCastException from the cast.
        if (3 == variableId) {
            setSelection((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setData((label.maker.lmprinter.ui.homeScreen.model.TabModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelection(@Nullable java.lang.Boolean Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable label.maker.lmprinter.ui.homeScreen.model.TabModel Data) {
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
            // Taking and clearing the flags in one locked step means a setter called during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selection = mSelection;
        label.maker.lmprinter.ui.homeScreen.model.TabModel data = mData;
        java.lang.String dataName = null;
        int dataImage = 0;
        android.graphics.drawable.Drawable mboundView0Background = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null selection unboxes to false, so it gets no bordered background.
                boolean safeUnboxSelection = ViewDataBinding.safeUnbox(selection);
            if ((dirtyFlags & 0x5L) != 0) {
                if (safeUnboxSelection) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the selected tab gets the bordered background, others none
                mboundView0Background = ((safeUnboxSelection) ? (AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.main_top_btns_bordered_bg)) : (null));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model the defaults stay, so a null name and image resource 0 are
                // still applied below.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.image
                    dataImage = data.getImage();
                }
        }
        // Example: setSelection(true) alone leaves flags 0x1, so only this branch runs, since 0x1
        // & 0x6 is 0.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.icon.setImageResource(dataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
        }
    }
}

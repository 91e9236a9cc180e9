/*
 * Maps the layout's six views into an array and tracks what needs refreshing in a dirty-flag bit
 * set. The bound Sticker is applied to the views in executeBindings. setData and invalidateAll
 * mark bits and request a rebind. executeBindings then snapshots and clears the bits under a lock,
 * reads isHidden and getView from the sticker, and updates the layer image, the overlay's
 * visibility and the visibility button's icon.
 */
package label.maker.lmprinter.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.stickerView.Sticker;

public class DragItemLayoutBindingImpl extends DragItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are array slots for views looked up by id, after the root (0) and the three
        // bound views (1 to 3).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deleteBtn, 4);
        sViewsWithIds.put(R.id.dragBtn, 5);
    }
    @NonNull
    private final CardView rootCard;

    public DragItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DragItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (AppCompatImageView) bindings[3]
            );
        this.layerImage.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.visibilityHiddenLayer.setTag(null);
        this.visibleBtn.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass apply all values, even before any sticker is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale. Assigning it replaces any pending bits, which
                // executeBindings treats the same as either low bit.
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
        // 1 is the id of the data variable
        if (1 == variableId) {
            setData((Sticker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable Sticker Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the sticker as changed; listeners of property 1 are notified before
            // the rebind is scheduled.
            mDirtyFlags |= 0x1L;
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
            // Snapshot and clear happen together under the lock, so a setData from another thread
            // after this point sets its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Sticker data = mData;
        boolean dataIsHidden = false;
        int visibilityHiddenLayerVisibility = 0;
        Drawable layerImageAndroidBGet = null;
        Drawable visibleBtnAndroidVisibleAndroidDra = null;

        // 0x3 covers the data bit and the invalidate-all bit, so either one refreshes all three
        // views.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null sticker, dataIsHidden stays false and the drawable stays null: the
                // image is cleared, the overlay is GONE and the plain visibility icon is shown.
                if (data != null) {
                    // read data.isHidden
                    dataIsHidden = data.isHidden();
                    // read data.getView()
                    layerImageAndroidBGet = data.getView();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsHidden) {
                        // These higher bits record which isHidden branch applies and are set only
                        // on the local copy, leaving mDirtyFlags untouched.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read data.isHidden() ? View.VISIBLE : View.GONE
                visibilityHiddenLayerVisibility = ((dataIsHidden) ? (View.VISIBLE) : (View.GONE));
                // read data.isHidden() ? @drawable/ic_baseline_visibility_off_24 : @drawable/ic_baseline_visibility_24
                visibleBtnAndroidVisibleAndroidDra = dataIsHidden ? (AppCompatResources.getDrawable(visibleBtn.getContext(), R.drawable.ic_baseline_visibility_off_24)) : (AppCompatResources.getDrawable(visibleBtn.getContext(), R.drawable.ic_baseline_visibility_24));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a sticker with isHidden true shows its getView drawable, makes the overlay
            // VISIBLE and gives visibleBtn the visibility_off icon. With isHidden false, the
            // overlay is GONE and the plain visibility icon is used.
            ImageViewBindingAdapter.setImageDrawable(this.layerImage, layerImageAndroidBGet);
            this.visibilityHiddenLayer.setVisibility(visibilityHiddenLayerVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.visibleBtn, visibleBtnAndroidVisibleAndroidDra);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll, which runs after this
     * initializer, replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

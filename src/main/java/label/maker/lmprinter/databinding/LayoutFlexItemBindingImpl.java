/*
 * Pushes the selection flag and the OptionDataModel into the flex item views. Each setter stores a
 * value, sets its dirty bit and requests a rebind. executeBindings then takes and clears the bits
 * under a lock and updates only what changed: the image resource and label text when data changed,
 * the tint and text color when selection changed. Every change path, including invalidateAll, goes
 * through the same bitmask.
 */
package label.maker.lmprinter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;

public class LayoutFlexItemBindingImpl extends LayoutFlexItemBinding {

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

    public LayoutFlexItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the layout's binding tags: the root LinearLayout at
        // 0, image at 1 and text at 2, which is the order the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutFlexItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The tags used to locate the bound views are cleared before the root is tagged with this
        // binding.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // This call ensures the first bindings pass writes both content and colors, even though no
        // setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet it lies inside both tested masks, 0x5 and 0x6, so a
                // full rebind follows.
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
        // IDs 3 and 1 are the same ones given to notifyPropertyChanged below. Any other ID is
        // ignored and reported as not set.
        if (3 == variableId) {
            setSelection((Boolean) variable);
        }
        else if (1 == variableId) {
            setData((label.maker.lmprinter.data.OptionDataModel) variable);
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
    public void setData(@Nullable label.maker.lmprinter.data.OptionDataModel Data) {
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
        // Taking and clearing the bits under the lock means a setter running during this pass sets
        // fresh bits for another pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selection = mSelection;
        label.maker.lmprinter.data.OptionDataModel data = mData;

        java.lang.String nameData = null;
        int dataImageInt = 0;
        boolean selectionBoolean = false;
        int textColorSelectionBooleanColorPrimaryTextColorTextColorMain = 0;
        int selectionBooleanColorPrimarytextColorTextColorMain = 0;

        // Mask 0x5 means selection or invalidateAll. For example, setSelection(true) alone leaves
        // 0x1. Since 0x1 & 0x5 is nonzero, the colors are recomputed; since 0x1 & 0x6 is zero,
        // image and text stay untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read selection == true
                    selectionBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selection);
                // The branch bits set here change only the local copy and are not read again in
                // this method.
                if((dirtyFlags & 0x5L) != 0) {
                    if(selectionBoolean) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read selection == true ? @color/primary : @color/textColorMain
                    textColorSelectionBooleanColorPrimaryTextColorTextColorMain = ((selectionBoolean) ? (getColorFromResource(text, R.color.primary)) : (getColorFromResource(text, R.color.textColorMain)));
                    // read selection == true ? @color/primary : @color/textColorMain
                    selectionBooleanColorPrimarytextColorTextColorMain = ((selectionBoolean) ? (getColorFromResource(image, R.color.primary)) : (getColorFromResource(image, R.color.textColorMain)));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With null data, resource 0 and a null name are still written below, replacing
                // whatever the views showed before.
                if (data != null) {
                    // read data.image
                    dataImageInt = data.getImage();
                    // read data.name
                    nameData = data.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.image.setImageResource(dataImageInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, nameData);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Tint is applied only on API 21 and above; on older builds only the text color
            // follows selection.
            if (getBuildSdkInt() >= 21) {
                this.image.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(((int) (selectionBooleanColorPrimarytextColorTextColorMain))));
            }
            this.text.setTextColor(textColorSelectionBooleanColorPrimaryTextColorTextColorMain);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selection
        flag 1 (0x2L): data
        flag 2 (0x4L): android.databinding.invalidateAll
        flags 3-6 (0x8L-0x40L): branches of selection == true ? @color/primary : @color/textColorMain
    flag mapping end*/
}

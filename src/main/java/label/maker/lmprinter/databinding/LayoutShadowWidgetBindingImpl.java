/*
 * Concrete binding for the shadow settings layout that styles the four option labels according to
 * the selected position. setSelectedPosition and invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock. When either bit is
 * set, it compares the position with 0 to 3 and passes each label's selected state, together with
 * the primary and main text colors, to BindingAdapters.setViewState. No observable fields are
 * tracked, so only the setter or a full invalidation causes rebinding.
 */
package label.maker.lmprinter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.widgets.BindingAdapters;

public class LayoutShadowWidgetBindingImpl extends LayoutShadowWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get fixed slots: container 5, options 6. The root
        // takes slot 0 and the four labels slots 1 to 4, which is why mapBindings is given 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.options, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutShadowWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutShadowWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is angle 1, opacity 2, color 3, blur 4; each cast here must match that order.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root ConstraintLayout from slot 0 has its tag cleared once mapping is done.
        this.mboundView0.setTag(null);
        // The tags "0" to "3" equal the positions executeBindings tests: angle 0, opacity 1, color
        // 2, blur 3.
        this.tvShadowAngle.setTag("0");
        this.tvShadowBlur.setTag("3");
        this.tvShadowColor.setTag("2");
        this.tvShadowOpacity.setTag("1");
        // Associates this binding with the root view. invalidateAll then schedules the first pass,
        // so the labels are styled before any position is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR; bit 0x2 alone is enough to pass the 0x3 test in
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
        // Variable id 2 is the selectedPosition property, the same id notifyPropertyChanged uses.
        // A null value fails on unboxing with NullPointerException, and a non-Integer fails with
        // ClassCastException.
        if (2 == variableId) {
            setSelectedPosition((Integer) variable);
        }
        else {
            // Any other id is left unhandled and reported by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedPosition(int SelectedPosition) {
        // The field is written before the flag is set, so the next bind pass reads the new value.
        this.mSelectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (local field count 0), so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter call made during binding sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedPosition = mSelectedPosition;
        boolean selectedItemSelected1 = false;
        boolean selectedItemSelected2 = false;
        boolean selectedItemSelected3 = false;
        boolean colorItemSelected = false;

        // Example: selectedPosition 2 makes colorItemSelected true and the other three flags
        // false. A value outside 0 to 3 leaves all four false.
        if ((dirtyFlags & 0x3L) != 0) {
                selectedItemSelected1 = (selectedPosition) == (0);
                colorItemSelected = ((selectedPosition) == (2));
                selectedItemSelected2 = (selectedPosition) == (1);
                selectedItemSelected3 = (selectedPosition) == (3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setViewState(tvShadowAngle, selectedItemSelected1, getColorFromResource(tvShadowAngle, R.color.primary), getColorFromResource(tvShadowAngle, R.color.textColorMain));
            BindingAdapters.setViewState(tvShadowBlur, selectedItemSelected3, getColorFromResource(tvShadowBlur, R.color.primary), getColorFromResource(tvShadowBlur, R.color.textColorMain));
            BindingAdapters.setViewState(tvShadowColor, colorItemSelected, getColorFromResource(tvShadowColor, R.color.primary), getColorFromResource(tvShadowColor, R.color.textColorMain));
            BindingAdapters.setViewState(tvShadowOpacity, selectedItemSelected2, getColorFromResource(tvShadowOpacity, R.color.primary), getColorFromResource(tvShadowOpacity, R.color.textColorMain));
        }
    }
    // dirty flag: 0x1 selectedPosition changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps five style toggle widgets inside a horizontal scroll view in step with a
 * TextStyleViewModel through the androidx data binding runtime. Setting the view model, or a
 * change in one of its four LiveData fields, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock. It reads only the fields whose
 * bits are set, re-registers their LiveData observers and pushes the values to the widgets through
 * BindingAdapters.setViewState. The capital style value drives two widgets, capital and lower, so
 * one flag updates both.
 */
package label.maker.lmprinter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import label.maker.lmprinter.ui.widgets.BindingAdapters;
import label.maker.lmprinter.ui.widgets.textAlignWidget.FlexItemWidget;
import label.maker.lmprinter.ui.widgets.textStyleWidget.TextStyleViewModel;

public class LayoutTextStyleWidgetBindingImpl extends LayoutTextStyleWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no views that are found
        // only by id, so mapBindings fills just the bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final HorizontalScrollView mboundView0;

    public LayoutTextStyleWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array of 6 slots: the root scroll view
        // at index 0 and the five style widgets at indexes 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutTextStyleWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, one for each LiveData slot 0 to 3 that
        // onFieldChange and updateLiveDataRegistration use.
        super(bindingComponent, root, 4
            , (FlexItemWidget) bindings[1]
            , (FlexItemWidget) bindings[4]
            , (FlexItemWidget) bindings[3]
            , (FlexItemWidget) bindings[5]
            , (FlexItemWidget) bindings[2]
            );
        // Clearing the tags removes the binding markers the layout put on the views during
        // inflation, once the views are held in fields.
        this.boldStyle.setTag(null);
        this.capitalStyle.setTag(null);
        this.italicStyle.setTag(null);
        this.lowerStyle.setTag(null);
        this.mboundView0 = (HorizontalScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.underlineStyle.setTag(null);
        // Attaching this binding to the root lets it be looked up from the root view later.
        setRootTag(root);
        // Forces the first full bind, so the widgets show the view model's state even before any
        // field changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 is flag 5, which every section mask (0x31,
                // 0x32, 0x34, 0x38) contains, so one call refreshes all four fields.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable. Any other id is ignored and reported as not set
        // by returning false.
        if (4 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextStyleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is flag 4, and every section mask includes it, so a new view model makes
            // executeBindings re-read and re-register all four LiveData fields.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the viewModel variable (id 4) changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 italic, 1 bold, 2
        // capital, 3 underline. Returning true makes the runtime schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItalicStyle((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBoldStyle((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCapitalStyle((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelUnderlineStyle((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItalicStyle(MutableLiveData<Integer> ViewModelItalicStyle, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the field dirty; any
        // other id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 matches only the italic section mask 0x31, so just the italic widget
                    // is refreshed.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBoldStyle(MutableLiveData<Integer> ViewModelBoldStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCapitalStyle(MutableLiveData<Integer> ViewModelCapitalStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUnderlineStyle(MutableLiveData<Boolean> ViewModelUnderlineStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags in one locked step means a change that arrives during
            // the bind sets fresh bits and triggers another pass, so it is not lost.
            mDirtyFlags = 0;
        }
        MutableLiveData<Integer> viewModelItalicStyle = null;
        int viewModelItalicStyleGetValue = 0;
        TextStyleViewModel viewModel = mViewModel;
        MutableLiveData<Integer> viewModelBoldStyle = null;
        int viewModelBoldStyleGetValue = 0;
        MutableLiveData<Integer> viewModelCapitalStyle = null;
        int viewModelCapitalStyleGetValueV1 = 0;
        boolean viewModelCapitalStyleIsActive = false;
        boolean viewModelLowerStyleIntIsActive = false;
        MutableLiveData<Boolean> viewModelUnderlineStyle = null;
        boolean viewModelUnderlineStyleGetValueBoolean = false;

        // 0x3f covers all six flags; with no bit set, nothing is read or updated.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: an italic change alone sets 0x1. Then 0x1 & 0x31 is nonzero, while 0x1 &
            // 0x32, 0x34 and 0x38 are all zero, so the other widgets are left alone.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.italicStyle
                    viewModelItalicStyle = viewModel.getItalicStyle();
                }
                // Registration runs even when the LiveData is null, which drops the observer on a
                // previous view model's field. Slot 0 routes later changes to
                // onChangeViewModelItalicStyle.
                updateLiveDataRegistration(0, viewModelItalicStyle);

                // read ViewModel.italicStyle.getValue()
                viewModelItalicStyleGetValue = ViewDataBinding.safeUnbox(viewModelItalicStyle != null ? viewModelItalicStyle.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.boldStyle
                    viewModelBoldStyle = viewModel.getBoldStyle();
                }
                updateLiveDataRegistration(1, viewModelBoldStyle);

                // read ViewModel.boldStyle.getValue()
                viewModelBoldStyleGetValue = ViewDataBinding.safeUnbox(viewModelBoldStyle != null ? viewModelBoldStyle.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.capitalStyle
                    viewModelCapitalStyle = viewModel.getCapitalStyle();
                }
                updateLiveDataRegistration(2, viewModelCapitalStyle);

                // read ViewModel.capitalStyle.getValue()
                viewModelCapitalStyleGetValueV1 = ViewDataBinding.safeUnbox(viewModelCapitalStyle != null ? viewModelCapitalStyle.getValue() : null);
                // lower case is -1, capital is 1
                viewModelLowerStyleIntIsActive = (viewModelCapitalStyleGetValueV1) == (-1);
                // Any value other than -1 or 1, such as 0 or a null unboxed to 0, leaves both
                // lower and capital inactive. A value of 1 gives capital true and lower false.
                viewModelCapitalStyleIsActive = (viewModelCapitalStyleGetValueV1) == (1);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.underlineStyle
                    viewModelUnderlineStyle = viewModel.getUnderlineStyle();
                }
                updateLiveDataRegistration(3, viewModelUnderlineStyle);

                // read ViewModel.underlineStyle.getValue()
                viewModelUnderlineStyleGetValueBoolean = ViewDataBinding.safeUnbox(viewModelUnderlineStyle != null ? viewModelUnderlineStyle.getValue() : null);
            }
        }
        // Views are set outside the lock from the locals read above. With no view model, the
        // widgets receive 0 or false.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setViewState(this.italicStyle, viewModelItalicStyleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setViewState(this.boldStyle, viewModelBoldStyleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Capital and lower share flag 0x4 and derive from one value, so at most one of them
            // is active at a time.
            BindingAdapters.setViewState(this.capitalStyle, viewModelCapitalStyleIsActive);
            BindingAdapters.setViewState(this.lowerStyle, viewModelLowerStyleIntIsActive);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.setViewState(this.underlineStyle, viewModelUnderlineStyleGetValueBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.italicStyle
        flag 1 (0x2L): viewModel.boldStyle
        flag 2 (0x4L): viewModel.capitalStyle
        flag 3 (0x8L): viewModel.underlineStyle
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

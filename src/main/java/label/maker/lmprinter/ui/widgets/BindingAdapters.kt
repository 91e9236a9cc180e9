/*
 * Provides static data-binding adapters for the "viewState" attribute, with overloads chosen by
 * view type and bound value type. On a BottomMenuItem an Int is compared with the item's
 * viewPosition. On a text view a Boolean switches the text colour and background. On a
 * FlexItemWidget a Boolean or an Int is passed straight to the widget.
 */
package label.maker.lmprinter.ui.widgets

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.from
import label.maker.lmprinter.extensions.toPx
import label.maker.lmprinter.ui.widgets.bottomMenu.BottomMenuItem
import label.maker.lmprinter.ui.widgets.textAlignWidget.FlexItemWidget

class BindingAdapters {

    companion object {

        @JvmStatic
        @BindingAdapter("bind:viewState")
        fun setViewState(view: BottomMenuItem, position: Int) {
            // An item is checked only when the bound position equals its own viewPosition: binding
            // 2 checks only the item whose viewPosition is 2 and unchecks all the others.
            view.isChecked = (position == view.viewPosition)
        }

        @JvmStatic
        @BindingAdapter("viewState" , "selectedColor" , "deSelectedColor")
        fun setViewState(view: AppCompatTextView, state: Boolean , selectedColor: Int , deSelectedColor: Int) {
            view.setTextColor(if (state) selectedColor else deSelectedColor)
            // Both backgrounds are new drawables with radius 40f. Only the selected one gets a
            // non-zero border width, drawn in selectedColor.
            view.background = if (state)
                GradientDrawable().from(
                    view.context.resources.getColor(R.color.shadowWidgetSelectedBtnBgColor),
                    radius = 40f,
                    borderWidth = 2.toPx(),
                    borderColor = selectedColor
                )
            else
                GradientDrawable().from(
                    view.context.resources.getColor(R.color.shadowWidgetBtnBgColor),
                    radius = 40f,
                    borderWidth = 0,
                    borderColor = Color.RED
                )
        }

        @JvmStatic
        @BindingAdapter("viewState")
        fun setViewState(view: FlexItemWidget, state: Boolean) {
            view.setSelection(state)
        }

        /**
         * Data binding chooses between this overload and the Boolean one by the type of the bound
         * expression.
         */
        @JvmStatic
        @BindingAdapter("viewState")
        fun setViewState(view: FlexItemWidget, state: Int) {
            view.setState(state)
        }

    }

}

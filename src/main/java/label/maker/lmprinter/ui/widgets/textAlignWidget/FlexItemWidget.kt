/*
 * A row item that shows one OptionDataModel through data binding and changes its look for
 * selection and for three visual states. initWidget binds the data, setSelection toggles a bound
 * selection flag, and setState recolors the icon tint and label text together.
 */
package label.maker.lmprinter.ui.widgets.textAlignWidget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import label.maker.lmprinter.R
import label.maker.lmprinter.data.OptionDataModel
import label.maker.lmprinter.databinding.LayoutFlexItemBinding
import label.maker.lmprinter.extensions.loadColor

class FlexItemWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutFlexItemBinding

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutFlexItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initWidget(data: OptionDataModel) {
        binding.data = data
        // Forces the bound views to update now instead of on the next frame.
        binding.executePendingBindings()
    }

    fun setSelection(selected: Boolean) {
        // No executePendingBindings here, so the change shows on the binding's next scheduled
        // pass.
        binding.selection = selected
    }

    /**
     * State 2 is gray, state 0 is white, and any other value uses the primary color.
     */
    fun setState(state: Int) {
        when (state) {
            2 -> {
                binding.image.imageTintList = ColorStateList.valueOf(Color.GRAY)
                binding.text.setTextColor(Color.GRAY)
            }
            else -> {
                val color = when (state) {
                    0 -> R.color.white
                    else -> R.color.primary
                }
                // The same resolved color is used for both the icon tint and the text, so they
                // always match.
                binding.image.imageTintList = ColorStateList.valueOf(context.loadColor(color))
                binding.text.setTextColor(context.loadColor(color))
            }
        }
    }
}

/*
 * Draws one bottom-menu entry: an inflated layout with a card background, an icon and a label,
 * filled by initData. Assigning isChecked re-runs updateState, which takes one of two hex strings
 * from colorString and applies it to all three views.
 */
package label.maker.lmprinter.ui.widgets.bottomMenu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import label.maker.lmprinter.databinding.LayoutBottomMenuItemBinding

class BottomMenuItem : ConstraintLayout {
    private val binding =
        LayoutBottomMenuItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    /**
     * Colors are applied only when this is assigned, so the layout's own colors stay until the
     * first assignment.
     */
    var isChecked = false
        set(value) {
            field = value
            updateState()
        }
    var viewPosition: Int = 0

    // constructors
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    fun initData(text: String, img: Int, position: Int) {
        binding.viewImage.setImageResource(img)
        binding.viewText.text = text
        viewPosition = position
    }

    private fun updateState() {
        binding.backgroundView.setCardBackgroundColor(
            Color.parseColor("#66$colorString")
        )
        binding.viewImage.imageTintList = ColorStateList.valueOf(
            Color.parseColor("#$colorString")
        )
        binding.viewText.setTextColor(
            ColorStateList.valueOf(
                Color.parseColor("#$colorString")
            )
        )
    }

    private val colorString: String
        get() {
            return if (isChecked) "EF0100"
            else "FFFFFF"

        }

}

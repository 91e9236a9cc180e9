package label.maker.lmprinter.ui.widgets.colorWidget.colorPicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import label.maker.lmprinter.databinding.LayoutColorPickerWidgetBinding

/**
 * A custom colour picker shown over another widget; the close icon removes it.
 */
class ColorPickerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutColorPickerWidgetBinding

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutColorPickerWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // shown over other views: keep their touches from reaching them
        isClickable = true
        binding.closeIcon.setOnClickListener {
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    fun setColorListener(listener: (Int) -> Unit) {
        binding.colorPicker.setColorListener(listener)
    }
}

/*
 * Builds a view of four arrow buttons and turns each tap into one NudgeDirection, which it passes
 * to a listener the host assigns. Inflation and click wiring run once from init, so the buttons
 * respond as soon as the view is constructed.
 */
package label.maker.lmprinter.ui.widgets.nudge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import label.maker.lmprinter.databinding.LayoutNudgeWidgetBinding

class NudgeWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Optional. Taps made before the host assigns it are dropped by onValueChanged rather than
     * throwing.
     */
    lateinit var onNudgeDirectionListener: ((NudgeDirection) -> Unit)
    private lateinit var binding: LayoutNudgeWidgetBinding

    init {
        initViews()
    }

    private fun initViews() {
        // Attached with this layout as parent, so the inflated buttons become this view's
        // children.
        binding = LayoutNudgeWidgetBinding.inflate(LayoutInflater.from(context), this, true)

        binding.top.setOnClickListener {
            onValueChanged(NudgeDirection.TOP)
        }

        binding.right.setOnClickListener {
            onValueChanged(NudgeDirection.RIGHT)
        }

        binding.bottom.setOnClickListener {
            onValueChanged(NudgeDirection.BOTTOM)
        }

        binding.left.setOnClickListener {
            onValueChanged(NudgeDirection.LEFT)
        }
    }

    /**
     * All four buttons route through here. It checks initialization because the listener is
     * lateinit with no default.
     */
    private fun onValueChanged(nudgeDirection: NudgeDirection) {
        if (::onNudgeDirectionListener.isInitialized) {
            onNudgeDirectionListener.invoke(nudgeDirection)
        }
    }
}

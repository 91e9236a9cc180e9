/*
 * A scrollable value picker that shows either a percentage or an angle in a recycler, with plus
 * and minus buttons and a text readout. The constructor only inflates the layout, so initWidget
 * must be called before the widget works. initWidget wires everything up: it builds the adapter,
 * applies the current LiveData value, keeps the readout and the optional listener in step with
 * recycler moves, and observes the LiveData for later values. The hosting Context must be a
 * LifecycleOwner.
 */
package label.maker.lmprinter.ui.widgets.sizeWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import label.maker.lmprinter.databinding.LayoutSizeWidgetBinding
import label.maker.lmprinter.extensions.onUIThread
import label.maker.lmprinter.ui.utils.recyclerview.RecyclerAllSidesMargin

class SizeWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutSizeWidgetBinding

    /**
     * Optional, because it is checked with isInitialized before each call; when unset, value
     * changes only update the readout.
     */
    lateinit var onSizeChangedListener: (position: Int) -> Unit

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutSizeWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initWidget(typeAngle: Boolean = false, min: Int = 0, observableValue: MutableLiveData<Float>) {
        binding.recycler.apply {
            // Angle mode gets 360 positions and size mode 400, so the same recycler serves both
            // ranges.
            adapter = SizeAdapter(if (typeAngle) 360 else 400)
            minimumValue = min
            observableValue.value?.let { setRecyclerValue(typeAngle, it) }
            // The readout is refreshed on every reported position, but the listener fires only
            // when the recycler's change flag is true.
            onValueChanged = { position, change ->
                onUIThread {
                    if (typeAngle) {
                        // Undoes the 180 shift, e.g. position 210 shows "30°".
                        binding.valueText.text = "%d°".format(position - 180)
                    } else {
                        binding.valueText.text = "%d%%".format(position)
                    }
                }
                if (::onSizeChangedListener.isInitialized && change)
                    onSizeChangedListener.invoke(position)
            }
            
            addItemDecoration(
                RecyclerAllSidesMargin(
                    allSides = 0,
                    topSide = 0,
                    bottomSide = 16,
                    leftSide = 16
                )
            )
        }
        (context as LifecycleOwner).apply {
            // The cast throws if the Context is not a LifecycleOwner; the observer is tied to that
            // owner's lifecycle.
            observableValue.observe(this, {
                setRecyclerValue(typeAngle, it)
            })
        }
        // Each initWidget call replaces the previous plus and minus click handlers rather than
        // adding more.
        onClick()
    }

    private fun onClick() {
        binding.ivPlus.setOnClickListener {
            binding.recycler.incrementValue()
        }
        binding.ivMinus.setOnClickListener {
            binding.recycler.decrementValue()
        }
    }

    // Angles are shifted by 180 so that negative values map onto list positions
    private fun setRecyclerValue(typeAngle: Boolean, value: Float){
        // Example: angle 30 becomes 210 and selects index 209; size 0.5 becomes 50 and selects
        // index 49.
        if (typeAngle)
            (value + 180).toInt().also { binding.recycler.setPosition(it - 1) }
        else
            (value * 100).toInt().also { binding.recycler.setPosition(it - 1) }
    }

}

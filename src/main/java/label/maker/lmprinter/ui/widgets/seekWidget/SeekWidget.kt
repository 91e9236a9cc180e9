/*
 * Shows an integer value on a SeekBar with a label, converting between value and progress
 * according to the type. initWidget sets the range and binds a LiveData that pushes values in.
 * User drags go out through the value-changed listener. Values that arrive from the LiveData
 * update the bar and the label but are not reported back, so a binding does not loop.
 */
package label.maker.lmprinter.ui.widgets.seekWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.databinding.LayoutSeekWidgetBinding

/**
 * A seek bar with its value label. The type sets the range:
 * OPACITY 0..255 shown in percent, SHADOW_OFFSET -10..10, any other 0..100.
 */
class SeekWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutSeekWidgetBinding
    private lateinit var onValueChangedListener: (Int) -> Unit
    private var type = DataSource.WidgetType.ANY

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutSeekWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // This is the default range until initWidget picks one by type.
        binding.seek.max = 100
        setupListeners()
    }

    fun initWidget(type: DataSource.WidgetType = DataSource.WidgetType.ANY, observableValue: MutableLiveData<Int>) {
        this.type = type
        // The maximum is set before the first value arrives, so a value above 100 is not cut to
        // the old maximum.
        binding.seek.max = when (type) {
            DataSource.WidgetType.OPACITY -> 255
            // Twenty steps; toProgress shifts each value by ten, so -10 lands on progress 0.
            DataSource.WidgetType.SHADOW_OFFSET -> 2 * offsetRange
            else -> 100
        }
        observableValue.value?.let { setWidgetValue(it) }
        // The context must be a LifecycleOwner, such as an activity, or this cast throws
        // ClassCastException.
        observableValue.observe(context as LifecycleOwner) { setWidgetValue(it) }
    }

    fun setOnValueChangedListener(listener: (Int) -> Unit) {
        onValueChangedListener = listener
    }

    private fun setWidgetValue(value: Int) {
        binding.seek.progress = toProgress(value)
        // Called directly as well, because setting a progress equal to the current one fires no
        // onProgressChanged.
        updateLabel(value)
    }

    private fun setupListeners() {
        binding.seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val value = toValue(progress)
                updateLabel(value)
                // Programmatic progress changes report fromUser false, so they update the label
                // without calling the listener.
                if (fromUser) returnValue(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    // The offset range is centred on zero; the seek bar only counts up from zero
    private fun toProgress(value: Int) =
        if (type == DataSource.WidgetType.SHADOW_OFFSET) value + offsetRange else value

    /**
     * The inverse of toProgress: progress 7 on an offset bar gives -3.
     */
    private fun toValue(progress: Int) =
        if (type == DataSource.WidgetType.SHADOW_OFFSET) progress - offsetRange else progress

    private fun updateLabel(value: Int) {
        // Integer percent of 255: 128 shows 50% (12800 / 255 rounds down), and 255 shows 100%.
        binding.percentLabel.text = if (type == DataSource.WidgetType.OPACITY)
            "%d%%".format(value * 100 / 255)
        else
            "%d".format(value)
    }

    private fun returnValue(value: Int) {
        if (::onValueChangedListener.isInitialized) onValueChangedListener(value)
    }

    companion object {
        private const val offsetRange = 10
    }
}

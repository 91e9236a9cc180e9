/*
 * Edits one text shadow through four tabs, each a fresh child widget built on every selection. All
 * tabs write into one shared dataModel, and each change sends a separate copy to the listener.
 * Outside values arrive through initViews(observableValue); they are copied into dataModel and
 * passed on through shadowSender, shadowOpacity and shadowRadius to whichever child is shown.
 */
package label.maker.lmprinter.ui.widgets.shadowWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.databinding.LayoutShadowWidgetBinding
import label.maker.lmprinter.extensions.addChildOnly
import label.maker.lmprinter.ui.widgets.colorWidget.ColorWidget
import label.maker.lmprinter.ui.widgets.seekWidget.SeekWidget
import label.maker.lmprinter.ui.widgets.shadowWidget.shadowOffset.ShadowOffsetWidget

/**
 * Text shadow: offset (0), opacity (1), colour (2) and blur radius (3), the positions the
 * option buttons carry as their tags. The shadow colour's alpha is the shadow opacity.
 */
class ShadowWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutShadowWidgetBinding
    private lateinit var onShadowChangedListener: (ShadowDataModel) -> Unit
    /**
     * There is one instance for the widget's life: setWidgetValue copies into it rather than
     * replacing it, since shadowSender and the children's callbacks hold this reference.
     */
    private val dataModel = ShadowDataModel()
    private val shadowSender = MutableLiveData(dataModel)
    private val shadowOpacity = MutableLiveData(0)
    private val shadowRadius = MutableLiveData(0)

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutShadowWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        onClick()
    }

    fun initViews(observableValue: MutableLiveData<ShadowDataModel>) {
        observableValue.value?.let { setWidgetValue(it) }
        observableValue.observe(context as LifecycleOwner) { setWidgetValue(it) }
        // The offset tab opens only after the first value is in place.
        setSelection(0)
    }

    fun setOnShadowChangedListener(listener: (ShadowDataModel) -> Unit) {
        onShadowChangedListener = listener
    }

    private fun setWidgetValue(value: ShadowDataModel) {
        dataModel.radius = value.radius
        dataModel.dx = value.dx
        dataModel.dy = value.dy
        dataModel.color = value.color
        dataModel.opacity = value.opacity
        // shadowSender still holds the same object; setting it again tells its observers that the
        // fields changed.
        shadowSender.value = dataModel
        shadowOpacity.value = value.opacity
        shadowRadius.value = value.radius
    }

    private fun onClick() {
        // Each button's tag must be the text "0" to "3"; any other tag fails the cast or toInt.
        listOf(binding.tvShadowAngle, binding.tvShadowOpacity, binding.tvShadowColor, binding.tvShadowBlur)
            .forEach { button ->
                button.setOnClickListener { setSelection((it.tag as String).toInt()) }
            }
    }

    private fun setSelection(position: Int) {
        binding.selectedPosition = position
        // The child is tagged with its tab number and built anew, so it starts from the current
        // LiveData values.
        binding.container.addChildOnly(getChildView(position).apply { tag = position })
    }

    private fun getChildView(position: Int): View = when (position) {
        0 -> ShadowOffsetWidget(context).apply {
            initWidget(shadowSender)
            onValueChangeListener = { (dx, dy) ->
                dataModel.dx = dx
                dataModel.dy = dy
                returnValue()
            }
        }

        1 -> SeekWidget(context).apply {
            initWidget(DataSource.WidgetType.OPACITY, shadowOpacity)
            setOnValueChangedListener {
                dataModel.opacity = it
                // The opacity becomes the colour's alpha, so opacity 128 on 0xFF000000 gives
                // 0x80000000. ColorUtils.setAlphaComponent throws for values outside 0 to 255.
                dataModel.color = ColorUtils.setAlphaComponent(dataModel.color, it)
                returnValue()
            }
        }

        2 -> ColorWidget(context).apply {
            setOnColorChangedListener {
                // A colour picked while the shadow is fully transparent is shown opaque
                if (dataModel.opacity == 0) dataModel.opacity = 255
                // The picked colour's own alpha is replaced by the opacity, so 0xFFFF0000 with
                // opacity 64 gives 0x40FF0000.
                dataModel.color = ColorUtils.setAlphaComponent(it, dataModel.opacity)
                returnValue()
            }
        }

        else -> SeekWidget(context).apply {
            // Position 3, and any other value, shows the blur radius.
            initWidget(observableValue = shadowRadius)
            setOnValueChangedListener {
                dataModel.radius = it
                returnValue()
            }
        }
    }

    private fun returnValue() {
        // Sending newObject means the receiver never shares dataModel with this widget; nothing is
        // sent before a listener is set.
        if (::onShadowChangedListener.isInitialized) onShadowChangedListener(dataModel.newObject)
    }
}

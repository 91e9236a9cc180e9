/*
 * A ConstraintLayout that switches its container between a solid colour picker and a text gradient
 * editor, and reports edits from either through one listener tagged with the widget type.
 * Construction inflates the layout and shows position 0, the solid picker. initWidget then routes
 * an outside LiveData into the private holder that is handed to each newly built gradient editor.
 * Edits reach the caller only after onValueChangedListener has been assigned.
 */
package label.maker.lmprinter.ui.widgets.gradientColorWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.databinding.LayoutGradientColorWidgetBinding
import label.maker.lmprinter.extensions.addChildOnly
import label.maker.lmprinter.ui.widgets.colorWidget.ColorWidget
import label.maker.lmprinter.ui.widgets.textGradientWidget.TextGradientWidget

class TextGradientColorWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutGradientColorWidgetBinding
    private val dataModelSender: MutableLiveData<TextGradientDataModel> =
        MutableLiveData(TextGradientDataModel())

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutGradientColorWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        setupDefaults()
        onClick()

    }

    /**
     * The context must be a LifecycleOwner, or the cast throws ClassCastException. The holder's
     * current value is re-posted first. After that, each value from observableValue is copied into
     * the holder for as long as the owner's lifecycle allows observing.
     */
    fun initWidget(observableValue: MutableLiveData<TextGradientDataModel>) {
        dataModelSender.value?.let { setWidgetValue(it) }
        (context as LifecycleOwner).let { owner ->
            observableValue.observe(owner) {
                setWidgetValue(it)
            }
        }
    }

    private fun setWidgetValue(value: TextGradientDataModel) {
        // postValue applies the value later on the main thread, so the holder does not change
        // within this call.
        dataModelSender.postValue(value)
    }


    private fun setupDefaults() {
        setSelection(0)
    }

    /**
     * This stays unset until the caller assigns it, and returnValue drops any edit made before
     * then.
     */
    lateinit var onValueChangedListener: (Any, DataSource.WidgetType) -> Unit
    private fun onClick() {
        binding.solidBtn.setOnClickListener {
            setSelection(0)
        }
        binding.gradientBtn.setOnClickListener {
            setSelection(1)
        }
    }

    /**
     * A new child is built on every call, even when the same button is tapped twice.
     */
    private fun setSelection(position: Int) {
        binding.selectedPosition = position
        val view = getChildView(position)
        binding.container.addChildOnly(view)
    }

    // Position 0 shows the solid colour picker, any other position the gradient editor.
    private fun getChildView(position: Int): View {
        return if (position == 0) ColorWidget(context).apply {
            setOnColorChangedListener {
                returnValue(it, DataSource.WidgetType.COLOR)
            }
        } else TextGradientWidget(context).apply {
            initWidget(dataModelSender)
            onValueChangedListener = {
                returnValue(it, DataSource.WidgetType.TEXT_GRADIENT)
            }
        }

    }

    /**
     * The value is sent as Any along with its type, so the caller can tell a colour Int from a
     * TextGradientDataModel.
     */
    private fun returnValue(model: Any, type: DataSource.WidgetType) {
        if (::onValueChangedListener.isInitialized) {
            onValueChangedListener(model, type)
        }
    }
}

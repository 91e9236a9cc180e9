/*
 * Border editor with a width tab and a colour tab. Selecting a tab replaces the container's
 * content with a fresh SeekWidget fed by stickerBorder, or a fresh ColorWidget. Edits from either
 * child write into the shared dataModel, and that same instance is passed to
 * onValueChangeListener. Outside values arrive through initViews(LiveData), which updates
 * dataModel and stickerBorder without calling the listener. The width tab is shown from
 * construction.
 */
package label.maker.lmprinter.ui.widgets.borderWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import label.maker.lmprinter.databinding.LayoutBorderWidgetBinding
import label.maker.lmprinter.extensions.addChildOnly
import label.maker.lmprinter.ui.widgets.colorWidget.ColorWidget
import label.maker.lmprinter.ui.widgets.seekWidget.SeekWidget

class BorderWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //#################################################
    //############         vars          ##############
    //#################################################
    private lateinit var binding: LayoutBorderWidgetBinding
    /**
     * returnValue checks isInitialized, so edits made before this is assigned are dropped.
     */
    lateinit var onValueChangeListener: (BorderDataModel) -> Unit
    /**
     * A single instance is reused for every callback. Use getNewObject to get a copy that later
     * edits won't change.
     */
    private val dataModel = BorderDataModel()
    /**
     * Holds the width for the seek tab, so a SeekWidget rebuilt on a later tab switch starts from
     * the current width.
     */
    private val stickerBorder = MutableLiveData(0)

    //#################################################
    //############     init functions    ##############
    //#################################################
    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutBorderWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        setupDefaults()
        onClick()
    }

    /**
     * The context must be a LifecycleOwner, or the cast throws. Posting null to the LiveData
     * throws at the !! operator.
     */
    fun initViews(observableValue: MutableLiveData<BorderDataModel>) {

        observableValue.value?.let { setWidgetValue(it) }

        observableValue.observe(context as LifecycleOwner) { setWidgetValue(it!!) }
    }

    /**
     * Copies the fields into dataModel instead of replacing it, so the listener keeps receiving
     * the same object.
     */
    private fun setWidgetValue(value: BorderDataModel) {

        dataModel.width = value.width
        dataModel.color = value.color
        stickerBorder.value = value.width

    }

    //#################################################
    //############      setup functions  ##############
    //#################################################
    private fun setupDefaults() {

        setSelection(0)

    }

    //#################################################
    //############    onClick  functions    #############
    //#################################################
    private fun onClick() {

        binding.widthBtn.setOnClickListener {
            setSelection(0)
        }

        binding.colorBtn.setOnClickListener {
            setSelection(1)
        }

    }

    /**
     * Position 0 shows the width editor. Any other value shows the colour editor.
     */
    private fun setSelection(position: Int) {

        binding.selectedPosition = position

        binding.container.addChildOnly(getChildView(position))

    }

    private fun getChildView(position: Int) : View {

        return if (position == 0) {

            SeekWidget(
                context,
            ).also {
                it.initWidget(observableValue = stickerBorder)
                it.setOnValueChangedListener { value ->
                    dataModel.width = value
                    returnValue()
                }
            }

        } else {

            ColorWidget(
                context,
            ).also {
                it.setOnColorChangedListener { color ->
                    dataModel.color = color
                    returnValue()
                }
            }

        }

    }

    /**
     * Called only for edits made in the child widgets.
     */
    private fun returnValue() {
        if (::onValueChangeListener.isInitialized) onValueChangeListener(dataModel)
    }
}

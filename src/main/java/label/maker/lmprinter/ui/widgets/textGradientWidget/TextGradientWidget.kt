/*
 * Shows a gradient control made of a two-color seek bar and an enable button, and reports every
 * user edit through onValueChangedListener. Values come in through initWidget. Its LiveData is
 * observed and copied field by field into one shared dataModel, which is pushed to the seek bar
 * through dataModelSender and redrawn by updateBindingData. Edits from the button, the seek bar or
 * a color picker change dataModel and are reported out, but the button state and overlay are
 * redrawn only when a value comes back in through the observed LiveData. A one-time tap-target
 * guide points at the enable button the first time the widget is created.
 */
package label.maker.lmprinter.ui.widgets.textGradientWidget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutTextGradientWidgetBinding
import label.maker.lmprinter.extensions.addSingleView
import label.maker.lmprinter.extensions.from
import label.maker.lmprinter.extensions.generateLayoutParams
import label.maker.lmprinter.extensions.removeViewWithTag
import label.maker.lmprinter.extensions.toPx
import label.maker.lmprinter.helpers.LocalStorage
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import label.maker.lmprinter.ui.widgets.colorWidget.colorPicker.ColorPickerWidget
import label.maker.lmprinter.ui.widgets.gradientColorWidget.TextGradientDataModel

class TextGradientWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutTextGradientWidgetBinding
    lateinit var localStorage: LocalStorage
    lateinit var onValueChangedListener: (data: TextGradientDataModel) -> Unit

    /**
     * This is a single mutable instance shared with the seek bar and handed to the listener.
     * Incoming values are copied into it rather than replacing it, so every holder sees the same
     * object.
     */
    private var dataModel = TextGradientDataModel()
    /**
     * It is given to the seek bar in initWidget. It is posted again after each incoming value or
     * picked color so the seek bar shows the current colors.
     */
    private val dataModelSender = MutableLiveData(dataModel)

    // Semi-transparent overlay shown over the seek bar while the gradient is disabled
    private val disabledLayer by lazy {
        val view = LinearLayout(context)
        view.id = generateViewId()
        val layoutParams = generateLayoutParams(
            0,
            context.resources.getDimension(com.intuit.sdp.R.dimen._25sdp).toInt(),
            context.resources.getDimension(com.intuit.sdp.R.dimen._8sdp).toInt(),
            context.resources.getDimension(com.intuit.sdp.R.dimen._14sdp).toInt()
        )
        view.layoutParams = layoutParams
        // White with alpha 170 of 255 fades the seek bar while keeping it visible.
        view.background =
            GradientDrawable().from(
                (ColorUtils.setAlphaComponent(
                    Color.WHITE,
                    170
                )), 10.toPx().toFloat()
            )
        // updateBindingData uses this tag to find and remove the overlay when the gradient is
        // enabled again.
        view.tag = 1212
        view
    }


    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutTextGradientWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        localStorage = LocalStorage(context)
        onClick()
        setupListeners()
        // The enable/disable guide is shown only once
        if (!localStorage.getBoolean(LocalStorage.isEnableDisableGradientGuideShown)) {
            // The flag is stored before the guide is shown, so the guide is not repeated even if
            // it is dismissed without a tap.
            localStorage.putBoolean(LocalStorage.isEnableDisableGradientGuideShown, true)
            // The cast needs the widget to be created with an Activity context.
            TapTargetView.showFor(
                context as Activity, TapTarget.forView(
                    binding.enableBtn,
                    context.resources.getString(R.string.enable_disable_btn),
                    context.resources.getString(R.string.click_on_btn_to_enable_disable_gradient)
                ).outerCircleColor(R.color.red)
                    .outerCircleAlpha(.9f)
                    .targetCircleColor(R.color.white)
                    .titleTextSize(30)
                    .titleTextColor(R.color.white)
                    .descriptionTextSize(20)
                    .descriptionTextColor(R.color.white)
                    .textColor(R.color.white)
                    .textTypeface(Typeface.SANS_SERIF)
                    .dimColor(R.color.black)
                    .drawShadow(true)
                    .cancelable(true)
                    .tintTarget(false)
                    .transparentTarget(true)
                    .targetRadius(60),
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                    }
                })
        }
    }

    /**
     * The order matters. The seek bar is bound to dataModelSender first, then any current value is
     * applied at once, then later values are observed. The hosting context must be a
     * LifecycleOwner or the cast fails.
     */
    fun initWidget(observableValue: MutableLiveData<TextGradientDataModel>) {
        binding.seekBar.initWidget(dataModelSender)
        observableValue.value?.let { setWidgetValue(it) }
        observableValue.observe(context as LifecycleOwner) { setWidgetValue(it) }
    }


    private fun setWidgetValue(value: TextGradientDataModel) {
        dataModel.enable = value.enable
        dataModel.startColor = value.startColor
        dataModel.endColor = value.endColor
        dataModel.progress = value.progress
        // postValue queues delivery for the main thread, so the seek bar receives the value after
        // updateBindingData has already set its enabled state.
        dataModelSender.postValue(dataModel)
        updateBindingData()
    }

    private fun updateBindingData() {
        binding.selection = dataModel.enable
        binding.seekBar.setViewEnabled(dataModel.enable)
        // When enabled, the overlay is removed by its tag. When disabled, it is added and pinned
        // to the parent's start, top and bottom, with its end at the enable button's start, so it
        // covers the area left of the button. The constraint set is cloned from the current layout
        // so existing children keep their constraints.
        if (dataModel.enable) {
            (binding.root as ViewGroup).removeViewWithTag(disabledLayer.tag)
        } else {
            (binding.root as ConstraintLayout).addSingleView(disabledLayer)
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root as ConstraintLayout)
            constraintSet.connect(disabledLayer.id, START, PARENT_ID, START)
            constraintSet.connect(disabledLayer.id, TOP, PARENT_ID, TOP)
            constraintSet.connect(disabledLayer.id, BOTTOM, PARENT_ID, BOTTOM)
            constraintSet.connect(disabledLayer.id, END, binding.enableBtn.id, START)
            constraintSet.applyTo(binding.root as ConstraintLayout)
        }
    }

    private fun onClick() {
        binding.enableBtn.setOnClickListener {
            // Only dataModel and the listener change here. The selection and overlay refresh once
            // the owner feeds the new value back through initWidget's LiveData.
            dataModel.enable = !dataModel.enable
            returnValue()
        }
    }

    private fun setupListeners() {
        binding.seekBar.setOnValueChangeListener { startColor, endColor, progress ->
            dataModel.startColor = startColor
            dataModel.endColor = endColor
            dataModel.progress = progress
            returnValue()
        }
        binding.seekBar.setOnStartColorChoose {
            // Index 0 selects the start color. Any other index selects the end color.
            onCustomColorChoose(0)
        }
        binding.seekBar.setOnEndColorChoose {
            onCustomColorChoose(1)
        }
    }

    private fun onCustomColorChoose(index: Int) {
        // A new picker is added as a child on every request. The chosen color is posted to the
        // seek bar and reported the same way as a seek bar change.
        val view = ColorPickerWidget(context)
        view.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setColorListener {
            when (index) {
                0 -> dataModel.startColor = it
                else -> dataModel.endColor = it
            }
            dataModelSender.postValue(dataModel)
            returnValue()
        }
        addView(view)
    }

    private fun returnValue() {
        // Edits made before the listener is assigned are dropped. The listener receives the shared
        // dataModel instance itself, not a copy.
        if (::onValueChangedListener.isInitialized) {
            onValueChangedListener(dataModel)
        }
    }
}

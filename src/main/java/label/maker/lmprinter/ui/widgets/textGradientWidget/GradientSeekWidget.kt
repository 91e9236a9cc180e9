/*
 * Lays out two colour circles on either side of a SeekBar whose track is a gradient between them;
 * all three views are built in code. initWidget binds a LiveData model whose values recolour the
 * circles and the track and move the thumb. User drags and circle taps go out through three
 * optional listeners, and the host decides how a colour is chosen. setViewEnabled switches all
 * three views together and, when enabling, may run a one-time tap-target guide over the circles.
 */
package label.maker.lmprinter.ui.widgets.textGradientWidget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.toPx
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.ui.widgets.gradientColorWidget.TextGradientDataModel

/**
 * The gradient editor: the start colour on the left, the end colour on the right (tap either to
 * choose it) and between them a seek bar over the gradient that sets where the colours meet (0..100).
 */
class GradientSeekWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var onValueChangeListener: (startColor: Int, endColor: Int, progress: Int) -> Unit
    private lateinit var onStartColorChoose: () -> Unit
    private lateinit var onEndColorChoose: () -> Unit

    /**
     * These colours are shown until the first model value arrives.
     */
    private var startColor = Color.RED
    private var endColor = Color.BLUE

    private val startColorView = View(context)
    private val endColorView = View(context)
    private val seekBar = SeekBar(context)

    init {
        initViews()
    }

    private fun initViews() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        addView(startColorView, LayoutParams(28.toPx(), 28.toPx()))
        // Zero width with weight 1 gives the seek bar all the width the two 28dp circles leave.
        addView(seekBar, LayoutParams(0, 28.toPx(), 1f).apply {
            marginStart = 8.toPx()
            marginEnd = 8.toPx()
        })
        addView(endColorView, LayoutParams(28.toPx(), 28.toPx()))

        seekBar.max = 100
        // Keeps the gradient track whole under the thumb instead of split around it.
        seekBar.splitTrack = false
        seekBar.thumb = ContextCompat.getDrawable(context, R.drawable.ic_gradient_seek_thumb)
        // Builds the drawables once so the default colours show before any model arrives.
        updateColors()
        setupListeners()
    }

    fun initWidget(observableValue: MutableLiveData<TextGradientDataModel>) {
        observableValue.value?.let { setWidgetValue(it) }
        // The context must be a LifecycleOwner, or this cast throws ClassCastException.
        observableValue.observe(context as LifecycleOwner) { setWidgetValue(it) }
    }

    fun setViewEnabled(enabled: Boolean) {
        seekBar.isEnabled = enabled
        startColorView.isEnabled = enabled
        endColorView.isEnabled = enabled
        // Only enabling shows the guide; disabling just switches the three views off.
        if (enabled) showGuide()
    }

    fun setOnValueChangeListener(listener: (startColor: Int, endColor: Int, progress: Int) -> Unit) {
        onValueChangeListener = listener
    }

    fun setOnStartColorChoose(listener: () -> Unit) {
        onStartColorChoose = listener
    }

    fun setOnEndColorChoose(listener: () -> Unit) {
        onEndColorChoose = listener
    }

    private fun setWidgetValue(value: TextGradientDataModel) {
        startColor = value.startColor
        endColor = value.endColor
        // A programmatic change reports fromUser false, so the listener is not called back with
        // the model's own value.
        seekBar.progress = value.progress
        // Must come after the colour fields are set, because updateColors reads them.
        updateColors()
    }

    private fun updateColors() {
        startColorView.background = colorCircle(startColor)
        endColorView.background = colorCircle(endColor)
        // A new drawable is built on each update; the 14dp radius is half the 28dp row height, so
        // the ends of the track are round.
        seekBar.progressDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)
        ).apply { cornerRadius = 14.toPx().toFloat() }
    }

    private fun colorCircle(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        // Adds a 2dp white ring around the filled oval.
        setStroke(2.toPx(), Color.WHITE)
    }

    private fun setupListeners() {
        startColorView.setOnClickListener {
            if (::onStartColorChoose.isInitialized) onStartColorChoose()
        }
        endColorView.setOnClickListener {
            if (::onEndColorChoose.isInitialized) onEndColorChoose()
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser && ::onValueChangeListener.isInitialized) {
                    // Sends both current colours with the progress, so the listener receives the
                    // whole gradient state on each drag.
                    onValueChangeListener(startColor, endColor, progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    // Shown once, the first time the gradient is enabled: tap left / right to change the colours
    private fun showGuide() {
        val localStorage = LocalStorage(context)
        // The flag is stored before the sequence starts, so the guide runs at most once per stored
        // flag, even if it is cancelled.
        if (localStorage.getBoolean(LocalStorage.isLeftRightGradientGuideShown)) return
        localStorage.putBoolean(LocalStorage.isLeftRightGradientGuideShown, true)
        // Needs an Activity context; it shows the left target, then the right one.
        TapTargetSequence(context as Activity).targets(
            guideTarget(startColorView, R.string.tap_left_change_gradient),
            guideTarget(endColorView, R.string.tap_right_change_gradient)
        ).start()
    }

    /**
     * The colour arguments are resource ids, which the tap-target builder resolves itself.
     */
    private fun guideTarget(view: View, description: Int): TapTarget =
        TapTarget.forView(
            view,
            context.resources.getString(R.string.change_gradient_color),
            context.resources.getString(description)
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
            .targetRadius(30)
}

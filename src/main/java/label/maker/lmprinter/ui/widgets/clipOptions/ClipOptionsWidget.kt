/*
 * A panel that slides in to edit the selected sticker. showWidget or publishSticker stores the
 * sticker in currentSticker, and an observer copies its scale, rotation, alpha and text settings
 * into one LiveData per property. Tapping an item in the horizontal list builds an editor widget
 * bound to one of those LiveData and passes it to the container. The editor's changes leave
 * through returnValue to onClipOptionChanged. Visibility changes are reported through
 * onClipOptionViewState, and the hosting context must be a LifecycleOwner.
 */
package label.maker.lmprinter.ui.widgets.clipOptions

import android.content.Context
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.data.Font
import label.maker.lmprinter.databinding.LayoutClipOptionsWidgetBinding
import label.maker.lmprinter.extensions.addChildOnly
import label.maker.lmprinter.ui.stickerView.DrawableSticker
import label.maker.lmprinter.ui.stickerView.Sticker
import label.maker.lmprinter.ui.stickerView.TextSticker
import label.maker.lmprinter.ui.utils.recyclerview.RecyclerRightLeftBottomSidesMargin
import label.maker.lmprinter.ui.utils.recyclerview.layout.CenterLayoutManager
import label.maker.lmprinter.ui.widgets.borderWidget.BorderDataModel
import label.maker.lmprinter.ui.widgets.borderWidget.BorderWidget
import label.maker.lmprinter.ui.widgets.colorWidget.ColorWidget
import label.maker.lmprinter.ui.widgets.fontsWidget.FontsWidget
import label.maker.lmprinter.ui.widgets.gradientColorWidget.TextGradientColorWidget
import label.maker.lmprinter.ui.widgets.gradientColorWidget.TextGradientDataModel
import label.maker.lmprinter.ui.widgets.neonText.NeonTextWidget
import label.maker.lmprinter.ui.widgets.nudge.NudgeWidget
import label.maker.lmprinter.ui.widgets.overlayWidget.OverlaysWidget
import label.maker.lmprinter.ui.widgets.seekWidget.SeekWidget
import label.maker.lmprinter.ui.widgets.shadowWidget.ShadowDataModel
import label.maker.lmprinter.ui.widgets.shadowWidget.ShadowWidget
import label.maker.lmprinter.ui.widgets.sizeWidget.SizeWidget
import label.maker.lmprinter.ui.widgets.textAlignWidget.TextAlignmentWidget
import label.maker.lmprinter.ui.widgets.textStyleWidget.TextStyleDataModel
import label.maker.lmprinter.ui.widgets.textStyleWidget.TextStyleWidget

class ClipOptionsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutClipOptionsWidgetBinding
    /**
     * Receives each edited value with its widget type. If it is never assigned, edits are dropped
     * quietly, because returnValue checks that it is initialized.
     */
    lateinit var onClipOptionChanged: (Any, DataSource.WidgetType) -> Unit
    /**
     * Receives this view's visibility constant: VISIBLE from showWidget and GONE from hideWidget.
     */
    lateinit var onClipOptionViewState: (Int) -> Unit
    private val currentSticker = MutableLiveData<Sticker>()
    /**
     * Each of these holds its default value until the first sticker is observed. The editors built
     * in getChildView read from and observe these LiveData.
     */
    private val stickerScale = MutableLiveData(0F)
    private val stickerRotation = MutableLiveData(0F)
    private val stickerAlpha = MutableLiveData(0)
    private val stickerAlignment = MutableLiveData(0)
    private val stickerFont = MutableLiveData(Font())
    private val stickerTextStyle = MutableLiveData(TextStyleDataModel())
    private val stickerBorder = MutableLiveData(BorderDataModel())
    private val stickerShadow = MutableLiveData(ShadowDataModel())
    private val stickerGradient = MutableLiveData(TextGradientDataModel())

    init {
        initViews()
    }

    private fun initViews() {
        // The layout is attached to this view directly, because attachToParent is true.
        binding = LayoutClipOptionsWidgetBinding.inflate(LayoutInflater.from(context), this, true)

        with(binding.recycler) {
            layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = ClipOptionsAdapter().apply {
                // The editor is tagged with its type before it goes into the container. If
                // getChildView's result is not a View, nothing is added and the list does not
                // scroll.
                clickListener = { type, pos ->
                    (getChildView(type) as? View)?.apply { tag = type }
                        ?.also {
                            binding.container.addChildOnly(it)
                            binding.recycler.smoothScrollToPosition(pos)
                        }
                }
            }
            addItemDecoration(RecyclerRightLeftBottomSidesMargin(15, 15, 12))
        }

        binding.done.setOnClickListener {
            hideWidget()
        }

        (context as LifecycleOwner).apply {
            // This runs on every assignment, even when the same sticker is set again, so the open
            // editor refreshes. A sticker that is not a TextSticker resets the text fields to
            // defaults, so an image sticker gives alignment 0 and a default Font().
            currentSticker.observe(this) {
                val textSticker = (it as? TextSticker)
                stickerScale.value = it.currentScale
                stickerRotation.value = it.currentAngle
                stickerAlpha.value = it.getCurrentAlpha()
                stickerAlignment.value = textSticker?.stickerAlignment ?: 0
                stickerFont.value = textSticker?.fontModel ?: Font()
                stickerTextStyle.value = textSticker?.textStyleModel ?: TextStyleDataModel()
                stickerBorder.value = textSticker?.borderModel ?: BorderDataModel()
                stickerShadow.value = textSticker?.shadowModel ?: ShadowDataModel()
                stickerGradient.value = textSticker?.textGradientModel ?: TextGradientDataModel()
            }
        }
    }

    fun showWidget(sticker: Sticker, update: Boolean = false) {
        // Only this view slides, over 350 ms. beginDelayedTransition on the parent animates the
        // visibility change below, so the view must already be inside a ViewGroup.
        val transition = Slide().apply {
            duration = 350
            addTarget(this@ClipOptionsWidget)
        }
        TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
        this@ClipOptionsWidget.visibility = View.VISIBLE
        onClipOptionViewStateUpdate()
        // The options list is only rebuilt when forced or when the sticker kind changes
        if (update || currentSticker.value == null || currentSticker.value?.javaClass != sticker.javaClass) {
            // The sticker is published before the list is rebuilt, so the per-property values
            // match the new sticker.
            currentSticker.value = sticker

            (binding.recycler.adapter as? ClipOptionsAdapter)?.apply {
                // A TextSticker gets the text option list, and any other sticker gets the image
                // option list. The first item is then selected and scrolled into view.
                setAdapterData(if (sticker is TextSticker) DataSource.WidgetType.CLIP_TEXT_OPTIONS else DataSource.WidgetType.CLIP_IMAGE_OPTIONS)
                setSelection(0)
            }
            binding.recycler.smoothScrollToPosition(0)
        } else currentSticker.value = sticker
    }

    fun hideWidget() {
        // No transition is started here, so the panel vanishes at once instead of sliding out.
        this@ClipOptionsWidget.visibility = View.GONE
        onClipOptionViewStateUpdate()

    }

    /**
     * Refreshes the bound values, for example after the sticker is moved on the canvas, without
     * changing visibility or rebuilding the option list.
     */
    fun publishSticker(sticker: Sticker) {
        this.currentSticker.value = sticker
    }

    private fun onClipOptionViewStateUpdate() {
        // This guard lets the visibility report be skipped safely when no listener is set.
        if (::onClipOptionViewState.isInitialized)
            onClipOptionViewState(visibility)
    }

    /**
     * A new editor is created on each tap, and nothing is cached. Any type not matched below gets
     * a NudgeWidget, whose direction events are reported under that same type.
     */
    private fun getChildView(type: DataSource.WidgetType): Any? = when (type) {
        DataSource.WidgetType.FONTS -> FontsWidget(context).apply {
            initWidget(stickerFont)
            setOnValueChangeListener { returnValue(it, type) }
        }
        DataSource.WidgetType.COLOR -> {
            // A text sticker, or no sticker at all, gets the gradient editor, which reports the
            // widget type it chooses itself rather than COLOR. Only a DrawableSticker gets the
            // plain color picker, which also offers a clear-color choice.
            if (currentSticker.value == null || currentSticker.value !is DrawableSticker) {
                TextGradientColorWidget(context).apply {
                    initWidget(stickerGradient)
                    onValueChangedListener = { value, widgetType -> returnValue(value, widgetType) }
                }
            } else {
                ColorWidget(context).apply {
                    showClearColor()
                    setOnColorChangedListener { returnValue(it, type) }
                }
            }
        }

        DataSource.WidgetType.TEXT_STYLE -> TextStyleWidget(context).apply {
            initWidget(stickerTextStyle)
            onValueChangeListener = { returnValue(it, type) }
        }

        DataSource.WidgetType.TEXT_ALIGNMENT -> TextAlignmentWidget(context).apply {
            initWidget(stickerAlignment)
            setOnValueChangeListener { returnValue(it, type) }
        }

        DataSource.WidgetType.BORDER_STYLE -> BorderWidget(context).apply {
            initViews(stickerBorder)
            onValueChangeListener = { returnValue(it, type) }
        }

        DataSource.WidgetType.SHADOW -> ShadowWidget(context).apply {
            initViews(stickerShadow)
            setOnShadowChangedListener {
                returnValue(it, type)
            }
        }

        DataSource.WidgetType.OVERLAY -> OverlaysWidget(context).apply {
            onOverlayClickedListener = {
                returnValue(it, type)
            }
        }

        DataSource.WidgetType.RESIZE -> {
            SizeWidget(context).apply {
                // The size editor reads and observes the scale copied from the sticker, with 29
                // passed as its minimum.
                initWidget(min = 29, observableValue = stickerScale)
                onSizeChangedListener = { returnValue(it, type) }
            }
        }

        DataSource.WidgetType.NEONS -> {
            NeonTextWidget(context).apply {
                onValueChangeListener = { returnValue(it, type) }
            }
        }

        DataSource.WidgetType.OPACITY -> SeekWidget(context).apply {
            initWidget(DataSource.WidgetType.OPACITY, stickerAlpha)
            setOnValueChangedListener { returnValue(it, type) }
        }

        // Rotation reuses SizeWidget with the flag set and the rotation LiveData, and its values
        // are reported as ROTATION.
        DataSource.WidgetType.ROTATION -> SizeWidget(context).apply {
            initWidget(true, observableValue = stickerRotation)
            onSizeChangedListener = { returnValue(it, type) }
        }

        else -> NudgeWidget(context).apply {
            onNudgeDirectionListener = { returnValue(it, type) }
        }
    }

    /**
     * This is the single exit for all editor changes, so each one reaches the host paired with its
     * widget type.
     */
    private fun returnValue(value: Any, type: DataSource.WidgetType) {
        if (::onClipOptionChanged.isInitialized)
            onClipOptionChanged(value, type)
    }
}

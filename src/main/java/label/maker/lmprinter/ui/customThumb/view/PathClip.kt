/*
 * Hosts a zoomable image inside a layout whose drawing is clipped to customPath, with a plus
 * button centered in bounds for choosing an image. Callers set bounds and customPath before
 * calling setupViews, which applies the mask and adds the button. updateImage then hides the
 * button and shows the chosen image under the mask. The image view's reset action shows the button
 * again, and its change-image action, like the button, calls onImageChooseListener with this view.
 */
package label.maker.lmprinter.ui.customThumb.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.ClipAction
import label.maker.lmprinter.extensions.generateLayoutParams
import label.maker.lmprinter.extensions.loadDrawable
import label.maker.lmprinter.extensions.toPx
import label.maker.lmprinter.ui.stickerView.CGRect
import label.maker.lmprinter.ui.stickerView.ScrollStickerView
import label.maker.lmprinter.ui.utils.ZoomImageView

class PathClip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * setupViews uses this only to size and center the plus button, so it must be set before that
     * call.
     */
    var bounds = CGRect.zero
    /**
     * The image view is lazy, but init reads it at construction, so it always exists as the first
     * child.
     */
    private val viewImage by lazy {
        ZoomImageView(context).also { imageView ->
            imageView.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            imageView.setClipActionListener {
                if (it == ClipAction.RESET) {
                    updatePlusButtonVisibility(true)
                } else if (it == ClipAction.CHANGE_IMAGE) {
                    onImageChooseListener?.invoke(this)
                }
            }
        }
    }

    init {
        addView(viewImage)
    }


    fun setupViews() {
        viewImage.setMaskingPath(customPath)
        viewImage.invalidate()
        val imgChoosePlus = AppCompatImageView(context)
        // The button starts at 60dp. If the shorter side leaves less than 60 beside it, it shrinks
        // to that side minus 60. For example, with bounds of 300x100 and 60dp equal to 150px, 100
        // - 150 < 60, so the button becomes 40x40.
        var wPlus = 60.toPx()
        var hPlus = 60.toPx()
        if (bounds.width > bounds.height) {
            if (bounds.height - hPlus < 60) {
                wPlus = (bounds.height - 60.0).toInt()
                hPlus = (bounds.height - 60.0).toInt()
            }
        } else {
            if (bounds.width - wPlus < 60) {
                wPlus = (bounds.width - 60.0).toInt()
                hPlus = (bounds.width - 60.0).toInt()
            }
        }

        // This centers the button: bounds of 300x100 with a 40x40 button give margins of 130 and
        // 30.
        val marginLeft = ((bounds.width - wPlus) / 2.0).toInt()
        val marginTop = (((bounds.height - hPlus) / 2.0)).toInt()

        imgChoosePlus.layoutParams = generateLayoutParams(
            width = wPlus,
            height = hPlus,
            marginStart = marginLeft,
            marginTop = marginTop
        )

        imgChoosePlus.setOnClickListener {
            onImageChooseListener?.invoke(this)
        }
        // Tag used to look up the plus button later
        imgChoosePlus.tag = ScrollStickerView.IMAGE_PICKER_VIEW_TAG
        imgChoosePlus.setImageResource(R.drawable.ic_plus)
        imgChoosePlus.contentDescription = context.getString(R.string.import_image)
        addView(imgChoosePlus)
    }

    fun updateImage(path: String) {
        updatePlusButtonVisibility(false)
        val drawable = context.loadDrawable(path)
        viewImage.setMaskingPath(customPath)
        viewImage.setImageDrawable(drawable)
    }

    var customPath = Path()

    var onImageChooseListener: ((PathClip) -> Unit)? = null

    fun updatePlusButtonVisibility(isPlusVisible: Boolean) {
        // The button is found by its tag, so this relies on setupViews having added it.
        findViewWithTag<AppCompatImageView>(ScrollStickerView.IMAGE_PICKER_VIEW_TAG).isVisible = isPlusVisible
    }

    override fun draw(canvas: Canvas) {
        // The clip is applied before super.draw, so both the image and the button are confined to
        // customPath.
        canvas.clipPath(customPath)
        super.draw(canvas)
    }

}

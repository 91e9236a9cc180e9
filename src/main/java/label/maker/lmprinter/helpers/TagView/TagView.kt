/*
 * Shows a single-line, centred text view whose background is rebuilt as a new GradientDrawable
 * whenever a style value or the selection changes. Each setter stores its value and then redraws,
 * so setters can be called in any order and the background always reflects the latest colours,
 * border width and radius. Selection only decides which fill colour is used. Text colour is set
 * directly on the TextView and does not follow selection.
 */
package label.maker.lmprinter.helpers.TagView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * One tag of a [TagContainerLayout]: its text on a rounded, bordered background that changes colour
 * while the tag is selected.
 */
@SuppressLint("ViewConstructor")
class TagView(context: Context, text: String) : AppCompatTextView(context) {

    /**
     * Callback set for code that hosts tags; nothing in this class calls it.
     */
    interface OnTagClickListener {
        fun onTagClick(position: Int, text: String?)
        fun onTagLongClick(position: Int, text: String?)
        fun onSelectedTagDrag(position: Int, text: String?)
        fun onTagCrossClick(position: Int)
    }

    /**
     * Changes only through selectView and deselectView, which redraw the background along with it.
     */
    var isViewSelected = false
        private set

    /**
     * All style values start at 0, so until a setter runs the fill and border use colour 0, which
     * is transparent, and the stroke has no width.
     */
    private var tagBackgroundColor = 0
    private var tagSelectedBackgroundColor = 0
    private var tagBorderColor = 0
    private var tagBorderWidth = 0f
    private var tagBorderRadius = 0f

    init {
        this.text = text
        gravity = Gravity.CENTER
        maxLines = 1
    }

    fun setTagBackgroundColor(color: Int) {
        tagBackgroundColor = color
        updateBackground()
    }

    fun setTagSelectedBackgroundColor(color: Int) {
        tagSelectedBackgroundColor = color
        updateBackground()
    }

    fun setTagBorderColor(color: Int) {
        tagBorderColor = color
        updateBackground()
    }

    fun setTagBorderWidth(width: Float) {
        tagBorderWidth = width
        updateBackground()
    }

    fun setTagBorderRadius(radius: Float) {
        tagBorderRadius = radius
        updateBackground()
    }

    fun setTagTextColor(color: Int) {
        setTextColor(color)
    }

    fun selectView() {
        isViewSelected = true
        updateBackground()
    }

    fun deselectView() {
        isViewSelected = false
        updateBackground()
    }

    /**
     * The border width is truncated to whole pixels: 1.7f gives a 1 px stroke.
     */
    private fun updateBackground() {
        background = GradientDrawable().apply {
            cornerRadius = tagBorderRadius
            setColor(if (isViewSelected) tagSelectedBackgroundColor else tagBackgroundColor)
            setStroke(tagBorderWidth.toInt(), tagBorderColor)
        }
    }
}

/*
 * Turns a list of strings into TagView children and arranges them in rows. Setting tags rebuilds
 * every child from the current styling fields. onMeasure packs the visible children into rows
 * stored in lines, and onLayout places those rows, so layout relies on the rows of the latest
 * measure pass. Selection state lives in each TagView, and the positions given to callers are
 * indices into childViews, which follows the order of tags.
 */
package label.maker.lmprinter.helpers.TagView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import label.maker.lmprinter.R

/**
 * Lays its tags out in lines that wrap at its width (attributes: styleable AndroidTagView).
 * The tag colours, sizes and the theme apply to the tags made after they are set, by [tags].
 * [theme] -1 (none) uses these colours; 0 (random), 1 (pure_cyan) and 2 (pure_teal) use a palette colour.
 * Clicks reach the listener only while the tags are clickable (attribute tag_clickable or
 * [setIsTagViewClickable]).
 */
class TagContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Gap in pixels between neighbouring tags in a row; this setter, and those of verticalInterval
     * and gravity, request a layout so the rows are recomputed.
     */
    var horizontalInterval: Float = dp(5f)
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Gap in pixels added once between each pair of consecutive rows.
     */
    var verticalInterval: Float = dp(5f)
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Only its horizontal part is used, to shift each row in onLayout; it is resolved against the
     * layout direction, so START becomes LEFT or RIGHT.
     */
    var gravity: Int = Gravity.START
        set(value) {
            field = value
            requestLayout()
        }

    var tagTextColor: Int = Color.parseColor("#FF666666")
    var tagBackgroundColor: Int = Color.parseColor("#33F44336")
    var tagBorderColor: Int = Color.parseColor("#88F44336")
    var tagBorderWidth: Float = dp(0.5f)
    var tagBorderRadius: Float = dp(15f)
    /**
     * Stored in pixels, converted here from 13sp and applied with COMPLEX_UNIT_PX, so the size is
     * not scaled a second time.
     */
    var tagTextSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics)
    /**
     * Pixel padding that is applied equally on the left and right of each tag.
     */
    var tagHorizontalPadding: Int = dp(10f).toInt()
    var tagVerticalPadding: Int = dp(8f).toInt()
    /**
     * Any value other than 0, 1 or 2 behaves like -1, because themeColors returns null for it.
     */
    var theme: Int = -1

    private var isTagViewClickable = false
    private var onTagClickListener: TagView.OnTagClickListener? = null
    /**
     * Tag views in the order of tags; click positions and selectedTagViewPositions are indices
     * into this list.
     */
    private val childViews = mutableListOf<TagView>()
    /**
     * Rows of visible children from the last onMeasure, which onLayout consumes.
     */
    private val lines = mutableListOf<List<View>>()

    var tags: List<String> = emptyList()
        set(value) {
            // toList stores a copy, so later changes to the caller's list do not reach the
            // container until tags is set again.
            field = value.toList()
            onSetTags()
        }

    val selectedTagViewPositions: MutableList<Int>
        get() = childViews.indices.filter { childViews[it].isViewSelected }.toMutableList()

    init {
        // Each attribute falls back to the current field value, so attributes that are not set
        // keep the dp and sp defaults above.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AndroidTagView, defStyleAttr, 0)
        horizontalInterval = a.getDimension(R.styleable.AndroidTagView_horizontal_interval, horizontalInterval)
        verticalInterval = a.getDimension(R.styleable.AndroidTagView_vertical_interval, verticalInterval)
        gravity = a.getInt(R.styleable.AndroidTagView_container_gravity, gravity)
        tagTextColor = a.getColor(R.styleable.AndroidTagView_tag_text_color, tagTextColor)
        tagBackgroundColor = a.getColor(R.styleable.AndroidTagView_tag_background_color, tagBackgroundColor)
        tagBorderColor = a.getColor(R.styleable.AndroidTagView_tag_border_color, tagBorderColor)
        tagBorderWidth = a.getDimension(R.styleable.AndroidTagView_tag_border_width, tagBorderWidth)
        tagBorderRadius = a.getDimension(R.styleable.AndroidTagView_tag_corner_radius, tagBorderRadius)
        tagTextSize = a.getDimension(R.styleable.AndroidTagView_tag_text_size, tagTextSize)
        tagHorizontalPadding =
            a.getDimensionPixelSize(R.styleable.AndroidTagView_tag_horizontal_padding, tagHorizontalPadding)
        tagVerticalPadding =
            a.getDimensionPixelSize(R.styleable.AndroidTagView_tag_vertical_padding, tagVerticalPadding)
        isTagViewClickable = a.getBoolean(R.styleable.AndroidTagView_tag_clickable, false)
        theme = a.getInt(R.styleable.AndroidTagView_tag_theme, theme)
        a.recycle()
    }

    fun setIsTagViewClickable(clickable: Boolean) {
        isTagViewClickable = clickable
    }

    fun setOnTagClickListener(listener: TagView.OnTagClickListener) {
        onTagClickListener = listener
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside childViews.
     */
    fun getTagView(position: Int): TagView = childViews[position]

    /**
     * Reads the text shown by the view, not the stored tags list.
     */
    fun getTagText(position: Int): String = childViews[position].text.toString()

    fun toggleSelectTagView(position: Int) {
        val tagView = childViews[position]
        if (tagView.isViewSelected) tagView.deselectView() else tagView.selectView()
    }

    private fun onSetTags() {
        // Removes every previous child first, so existing selections are lost whenever tags is
        // set.
        removeAllViews()
        childViews.clear()
        tags.forEach { text ->
            val tagView = TagView(context, text)
            // Called once per tag, so with theme 0 each tag can get a different random palette
            // colour.
            val colors = themeColors()
            tagView.setTagBackgroundColor(colors?.get(0) ?: tagBackgroundColor)
            // Without a theme, the border colour doubles as the selected background.
            tagView.setTagSelectedBackgroundColor(colors?.get(1) ?: tagBorderColor)
            tagView.setTagBorderColor(colors?.get(1) ?: tagBorderColor)
            tagView.setTagTextColor(colors?.get(2) ?: tagTextColor)
            tagView.setTagBorderWidth(tagBorderWidth)
            tagView.setTagBorderRadius(tagBorderRadius)
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize)
            tagView.setPadding(tagHorizontalPadding, tagVerticalPadding, tagHorizontalPadding, tagVerticalPadding)
            tagView.setOnClickListener {
                if (isTagViewClickable) {
                    // The position is looked up at click time from childViews.
                    onTagClickListener?.onTagClick(childViews.indexOf(tagView), tagView.text.toString())
                }
            }
            tagView.setOnLongClickListener {
                if (isTagViewClickable) {
                    onTagClickListener?.onTagLongClick(childViews.indexOf(tagView), tagView.text.toString())
                }
                // Returns true to consume the long click only while tags are clickable; otherwise
                // the event falls through to default handling.
                isTagViewClickable
            }
            childViews.add(tagView)
            addView(tagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    // background, border and text colour of a themed tag
    private fun themeColors(): IntArray? {
        // A theme uses one six-digit base with different alpha prefixes: for 00BCD4 the background
        // is #3300BCD4 and the border #8800BCD4, while the text uses the fixed grey #FF727272.
        val color = when (theme) {
            0 -> palette.random()
            1 -> "00BCD4"
            2 -> "009688"
            else -> return null
        }
        return intArrayOf(
            Color.parseColor("#33$color"),
            Color.parseColor("#88$color"),
            Color.parseColor("#FF727272")
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured first with the container's specs, so their widths are known before
        // they are packed into rows.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // With no width limit, every visible tag fits on one row.
        val available = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            Int.MAX_VALUE
        } else {
            widthSize - paddingLeft - paddingRight
        }

        lines.clear()
        var line = mutableListOf<View>()
        var lineWidth = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children take no space and stay out of lines, so onLayout never positions them.
            if (child.visibility == GONE) continue
            val childWidth = child.measuredWidth
            // A row wraps when the gap plus this child would exceed the width, but never before a
            // row's first child, so an over-wide tag gets a row to itself. With available 200, row
            // 150, gap 5 and child 60, 215 is more than 200, so the child wraps.
            if (line.isNotEmpty() && lineWidth + horizontalInterval + childWidth > available) {
                lines.add(line)
                line = mutableListOf()
                lineWidth = 0
            }
            // The gap is counted only between tags, and the Float sum is truncated to Int.
            lineWidth += if (line.isEmpty()) childWidth else (horizontalInterval + childWidth).toInt()
            widest = maxOf(widest, lineWidth)
            line.add(child)
        }
        if (line.isNotEmpty()) lines.add(line)

        // Height is the padding plus each row's tallest child plus one gap between consecutive
        // rows; rows of 40 and 50 with a gap of 5 give 95 plus padding.
        var height = paddingTop + paddingBottom
        lines.forEachIndexed { index, views ->
            height += views.maxOf { it.measuredHeight }
            if (index > 0) height += verticalInterval.toInt()
        }
        // An exact width is kept as given; otherwise the widest row plus padding is requested, and
        // resolveSize caps it to an AT_MOST limit.
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            widthSize
        } else {
            widest + paddingLeft + paddingRight
        }
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // This is the width inside the padding that the alignment offsets are computed within.
        val available = r - l - paddingLeft - paddingRight
        var top = paddingTop
        lines.forEach { views ->
            val lineWidth = views.sumOf { it.measuredWidth } + (horizontalInterval * (views.size - 1)).toInt()
            var left = paddingLeft + when (Gravity.getAbsoluteGravity(gravity, layoutDirection) and
                    Gravity.HORIZONTAL_GRAVITY_MASK) {
                // Centring splits the spare space: with 300 available and a 200-wide row the
                // offset is 50, and RIGHT uses all 100. A row wider than the space gets a negative
                // offset.
                Gravity.CENTER_HORIZONTAL -> (available - lineWidth) / 2
                Gravity.RIGHT -> available - lineWidth
                else -> 0
            }
            val lineHeight = views.maxOf { it.measuredHeight }
            views.forEach { child ->
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                left += child.measuredWidth + horizontalInterval.toInt()
            }
            // The next row starts below this row's tallest child plus the vertical gap.
            top += lineHeight + verticalInterval.toInt()
        }
    }

    /**
     * Converts density-independent pixels to pixels for the current display.
     */
    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    companion object {
        // Base colours for theme 0, from which each tag picks one at random.
        private val palette = listOf(
            "F44336", "03A9F4", "FFC107", "FF9800", "FFEB3B", "CDDC39", "2196F3",
            "3F51B5", "8BC34A", "9E9E9E", "673AB7", "009688", "00BCD4"
        )
    }
}

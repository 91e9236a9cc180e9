/*
 * Follows a RecyclerView through attachToRecyclerView. A scroll listener and an adapter data
 * observer both call update, which recomputes pageCount and currentPage, then requests layout and
 * a redraw. onMeasure sizes the view to fit the row of lines and gaps, and onDraw centres that row
 * in the view.
 */
package label.maker.lmprinter.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.ui.utils.recyclerview.layout.PagerLayoutManager
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * A row of short lines, one per page of a horizontally paged list, the current page's line highlighted.
 * The page size is the list's [PagerLayoutManager.itemsPerPage] (one item otherwise).
 */
class LinePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Sizes are converted from dp to pixels once, at construction.
     */
    private val lineWidth = dp(16f)
    private val gapWidth = dp(6f)
    private val paintUnselected = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.gray)
        strokeWidth = dp(3f)
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Copies the unselected paint, so stroke width and round caps are shared and only the colour
     * differs.
     */
    private val paintSelected = Paint(paintUnselected).apply {
        color = ContextCompat.getColor(context, R.color.primary)
    }

    private var recyclerView: RecyclerView? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var pageCount = 0
    private var currentPage = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            update()
        }
    }

    /**
     * Item count changes arrive through these three callbacks. Change and move callbacks leave the
     * count alone, so they are not handled.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            update()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            update()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            update()
        }
    }

    /**
     * The previous recycler and adapter are released first, so an earlier list stops driving this
     * view. The adapter is read only here, so set it on the RecyclerView before attaching.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        observedAdapter = recyclerView.adapter
        observedAdapter?.registerAdapterDataObserver(dataObserver)
        update()
    }

    private fun update() {
        val recycler = recyclerView ?: return
        val perPage = (recycler.layoutManager as? PagerLayoutManager)?.itemsPerPage ?: 1
        val itemCount = recycler.adapter?.itemCount ?: 0
        // Rounds up so a partial last page gets its own line. For example, 10 items at 4 per page
        // give 3 pages, and 0 items give 0.
        pageCount = ceil(itemCount / perPage.toDouble()).toInt()
        val pageWidth = recycler.width - recycler.paddingLeft - recycler.paddingRight
        // Assumes one page scrolls by the list's inner width. With a 1000px page and a scroll
        // offset of 1500, 1.5 rounds to page 2; the result is clamped to the last page.
        currentPage = if (pageWidth > 0) {
            (recycler.computeHorizontalScrollOffset() / pageWidth.toFloat()).roundToInt()
                .coerceIn(0, maxOf(0, pageCount - 1))
        } else {
            // Before layout the width is 0, so the first page is shown.
            0
        }
        // A new page count changes the measured width, so a redraw alone would not be enough.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For 3 pages this is 3×16dp + 2×6dp = 60dp plus padding. The height is the 3dp stroke
        // plus padding.
        val width = paddingLeft + paddingRight + pageCount * lineWidth + maxOf(0, pageCount - 1) * gapWidth
        val height = paddingTop + paddingBottom + paintSelected.strokeWidth
        setMeasuredDimension(
            resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize(height.toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn when there are no pages, which also avoids a negative total on the next
        // line.
        if (pageCount == 0) return
        val total = pageCount * lineWidth + (pageCount - 1) * gapWidth
        // Centres the row within the padded area.
        var left = paddingLeft + (width - paddingLeft - paddingRight - total) / 2f
        val y = height / 2f
        for (page in 0 until pageCount) {
            canvas.drawLine(left, y, left + lineWidth, y, if (page == currentPage) paintSelected else paintUnselected)
            left += lineWidth + gapWidth
        }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}

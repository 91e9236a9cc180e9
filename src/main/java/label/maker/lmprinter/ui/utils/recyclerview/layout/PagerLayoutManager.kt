/*
 * A horizontal GridLayoutManager whose spans are rows and whose item width is a fixed share of the
 * list's inner width, so that itemsPerPage items, in itemsPerPage / rows columns, fill one screen.
 * Every layout params object it creates or accepts carries that column width, so RecyclerView
 * rebuilds the params of any view whose width has gone stale when it next fetches it.
 */
package label.maker.lmprinter.ui.utils.recyclerview.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out horizontally in pages of [itemsPerPage] items, [rows] rows high: each page is as
 * wide as the list, so a page's items fill it exactly (see [PagerSnapHelper]).
 */
class PagerLayoutManager(
    val itemsPerPage: Int,
    private val rows: () -> Int
) : GridLayoutManager(null, rows(), RecyclerView.HORIZONTAL, false) {

    private val columnsPerPage: Int
        get() = maxOf(1, itemsPerPage / spanCount)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // rows() is read again on every pass and the span count is changed before super lays out,
        // so a new row count applies to this very pass.
        if (spanCount != rows()) spanCount = rows()
        super.onLayoutChildren(recycler, state)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        sized(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams =
        sized(super.generateLayoutParams(c, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        sized(super.generateLayoutParams(lp))

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean =
        super.checkLayoutParams(lp) && lp.width == columnWidth()

    /**
     * For example, 8 items per page in 2 rows on a 1080 px list with no padding gives 4 columns of
     * 270 px.
     */
    private fun columnWidth(): Int = (width - paddingLeft - paddingRight) / columnsPerPage

    private fun sized(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Before the first measure the width is 0, so the default width stays and
        // checkLayoutParams rejects it later.
        if (width > 0) lp.width = columnWidth()
        return lp
    }
}

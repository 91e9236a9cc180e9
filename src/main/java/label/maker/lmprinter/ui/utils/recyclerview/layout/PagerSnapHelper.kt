/*
 * Snaps a horizontal list to page starts, the items whose adapter position is a multiple of
 * itemsPerPage (1 for any other layout manager). findSnapView picks the attached page start
 * nearest the left padding, calculateDistanceToFinalSnap gives the horizontal scroll that brings
 * it there, and findTargetSnapPosition turns a fling into the first position of the page to settle
 * on.
 */
package label.maker.lmprinter.ui.utils.recyclerview.layout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

/**
 * Snaps a list laid out by [PagerLayoutManager] to whole pages: a fling moves one page on or back,
 * a drag settles on the nearest page.
 */
class PagerSnapHelper : SnapHelper() {

    private fun itemsPerPage(layoutManager: RecyclerView.LayoutManager): Int =
        (layoutManager as? PagerLayoutManager)?.itemsPerPage ?: 1

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray = intArrayOf(layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft, 0)

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val perPage = itemsPerPage(layoutManager)
        return (0 until layoutManager.childCount)
            .mapNotNull { layoutManager.getChildAt(it) }
            .filter { layoutManager.getPosition(it) % perPage == 0 }
            .minByOrNull { abs(layoutManager.getDecoratedLeft(it) - layoutManager.paddingLeft) }
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val perPage = itemsPerPage(layoutManager)
        val page = layoutManager.getPosition(snapView) / perPage
        val startsLeft = layoutManager.getDecoratedLeft(snapView) <= layoutManager.paddingLeft
        // With 8 per page, a snap view at position 16 (page 2) whose left is 30 px past the
        // padding, flung forward, gives page 3 and position 24. With 30 items the last page is 3,
        // so nothing goes past position 24.
        val target = when {
            velocityX > 0 && startsLeft -> page + 1
            velocityX < 0 && !startsLeft -> page - 1
            else -> page
        }
        val lastPage = (layoutManager.itemCount - 1) / perPage
        return target.coerceIn(0, maxOf(0, lastPage)) * perPage
    }
}

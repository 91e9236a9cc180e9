package label.maker.lmprinter.ui.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [allSides] pixels on every side of every item, plus [topSide], [bottomSide] and [leftSide] on those sides. */
class RecyclerAllSidesMargin(
    private val allSides: Int,
    private val topSide: Int,
    private val bottomSide: Int,
    private val leftSide: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(allSides + leftSide, allSides + topSide, allSides, allSides + bottomSide)
    }
}

package label.maker.lmprinter.ui.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [rightSide], [leftSide] and [bottomSide] pixels on those sides of every item. */
class RecyclerRightLeftBottomSidesMargin(
    private val rightSide: Int,
    private val leftSide: Int,
    private val bottomSide: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = rightSide
        outRect.left = leftSide
        outRect.bottom = bottomSide
    }
}

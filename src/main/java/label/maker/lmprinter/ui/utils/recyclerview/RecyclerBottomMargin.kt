/*
 * RecyclerView asks for each item's offsets and only the bottom is set here, so items sit
 * bottomMargin pixels apart with no other space.
 */
package label.maker.lmprinter.ui.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [bottomMargin] pixels below every item. */
class RecyclerBottomMargin(private val bottomMargin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = bottomMargin
    }
}

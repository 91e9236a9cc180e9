/*
 * Horizontal layout manager that snaps items to the centre and reports which adapter position sits
 * there. After every layout pass and every horizontal scroll it asks the LinearSnapHelper for the
 * snapped view and fires onCenterChanged only when that position changes. The Boolean passed along
 * is true for drags and the step methods and false after scrollTo, so listeners can tell
 * programmatic moves apart.
 */
package label.maker.lmprinter.ui.widgets.sizeWidget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class CGLayoutManager(
    orientation: Int = RecyclerView.HORIZONTAL,
    reverseLayout: Boolean = false,
    recycler: RecyclerView
) : LinearLayoutManager(recycler.context, orientation, reverseLayout) {
    private val snapHelper: LinearSnapHelper = LinearSnapHelper()
    /**
     * Starts at 0, so a first centred item at position 0 raises no callback.
     */
    private var currentPosition = 0
    lateinit var onCenterChanged: (Int, Boolean) -> Unit
    private var returnValue = true

    init {
        snapHelper.attachToRecyclerView(recycler)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        findCenter()
    }

    override fun scrollHorizontallyBy(
        dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State
    ): Int {
        return if (orientation == HORIZONTAL) {
            val scroll = super.scrollHorizontallyBy(dx, recycler, state)
            returnValue = true
            findCenter()
            scroll
        } else {
            0
        }
    }

    private fun findCenter() {
        val view = snapHelper.findSnapView(this)
        view?.let {
            val pos = getPosition(view)
            if (currentPosition != pos) {
                currentPosition = pos
                if (::onCenterChanged.isInitialized) onCenterChanged(pos, returnValue)
            }
        }
    }

    fun incrementValue() {
        returnValue = true
        // Steps two positions from the centred one; scrollToPosition triggers a new layout, whose
        // findCenter reports where the snap lands.
        scrollToPosition(currentPosition + 2)
    }

    fun decrementValue() {
        returnValue = true
        scrollToPosition(currentPosition - 2)
    }

    fun scrollTo(value: Int) {
        returnValue = false
        scrollToPosition(value)
    }
}

/*
 * RecyclerView that installs its own CGLayoutManager, turns the centred position into a value for
 * onValueChanged, and forwards its step and jump calls to that manager.
 */
package label.maker.lmprinter.ui.widgets.sizeWidget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CGRecyclerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attributeSet, defStyle) {
    lateinit var onValueChanged: (Int, Boolean) -> Unit
    var minimumValue = 0


    init {
        initViews()
    }

    private fun initViews() {
        val layoutManager = CGLayoutManager(recycler = this)
        setLayoutManager(layoutManager)

        // Positions are 0-based but reported values add one, so centred position 4 gives 5; a
        // position below minimumValue is smooth-scrolled back and not reported.
        layoutManager.onCenterChanged = { position, returnValue ->
            if (position < minimumValue) smoothScrollToPosition(minimumValue)
            else if (::onValueChanged.isInitialized) onValueChanged(position + 1, returnValue)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half-width padding on both sides lets the first and last items reach the centre, where
        // the snap helper picks them.
        setPadding(w / 2, 0, w / 2, 0)
    }

    fun incrementValue() {
        (layoutManager as? CGLayoutManager)?.incrementValue()
    }

    fun decrementValue() {
        (layoutManager as? CGLayoutManager)?.decrementValue()
    }

    fun setPosition(value: Int) {
        (layoutManager as? CGLayoutManager)?.scrollTo(value)
    }
}

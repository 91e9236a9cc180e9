/*
 * Adapter for a ruler-like scale: it shows count thin rounded bars that carry no data of their own
 * and marks every fifth position with a taller bar. Views are created once with the shared colour
 * background. Each bind resets the size and margins, because a recycled holder may have shown the
 * other bar type.
 */
package label.maker.lmprinter.ui.widgets.sizeWidget

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.toPx

class SizeAdapter(private val count: Int) :
    androidx.recyclerview.widget.RecyclerView.Adapter<SizeAdapter.MyViewHolder>() {
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LinearLayout(parent.context)
        val straightBar = GradientDrawable()
        straightBar.setColor(
            ColorStateList.valueOf(parent.context.resources.getColor(R.color.straightBarColor))
        )
        /**
         * GradientDrawable takes this radius in pixels; it is not converted with toPx.
         */
        straightBar.cornerRadius = 2f
        view.background = straightBar
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )

        view.layoutParams = params
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Positions 0, 5, 10 and so on get a 30-unit bar with no top margin; the rest are 24 high
        // with a 6 top margin, so both end at 30 and their bottoms line up.
        if (position % 5 == 0) {
            // Each bar is 2 wide with 2 on each side, so every item takes 6 units along the scale.
            val lp = LinearLayout.LayoutParams(2.toPx(), 30.toPx())
            lp.topMargin = 0
            lp.rightMargin = 2.toPx()
            lp.leftMargin = 2.toPx()
            holder.itemView.layoutParams = lp
        } else {
            val lp = LinearLayout.LayoutParams(2.toPx(), 24.toPx())
            lp.topMargin = 6.toPx()
            lp.rightMargin = 2.toPx()
            lp.leftMargin = 2.toPx()
            holder.itemView.layoutParams = lp
        }
    }

    override fun getItemCount(): Int = count
}

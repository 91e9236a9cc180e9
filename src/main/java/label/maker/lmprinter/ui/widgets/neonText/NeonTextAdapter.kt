/*
 * Shows numbered neon text style thumbnails and reports which one was tapped. The caller sets
 * count and itemSize, and itemSize is read only when a view holder is created. Binding and click
 * handling use the same premium rule: the first three positions are open to everyone, and the rest
 * are open only to premium users. Tapping a locked style starts the premium intent instead of
 * calling the listener.
 */
package label.maker.lmprinter.ui.widgets.neonText

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.extensions.startPremiumIntent
import label.maker.lmprinter.extensions.toPx
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.ui.stickerView.CGSize

class NeonTextAdapter(private val listener: (value: @JvmSuppressWildcards Int) -> Unit) :
    RecyclerView.Adapter<NeonTextAdapter.MyViewHolder>() {

    /**
     * Number of styles shown. It stays 0, so the list is empty, until the owner sets it and
     * refreshes.
     */
    var count: Int = 0
    /**
     * Default fixed cell size of 140 by 70 converted with toPx. A zero size means the inflated
     * layout keeps its own params.
     */
    var itemSize: CGSize = CGSize(140.toPx().toDouble(), 70.toPx().toDouble())


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_neon_text_item, parent, false)

        // A zero size, as set for the grid layout, skips the override so the layout XML decides
        // the cell size.
        if (!itemSize.isEqual(0.0, 0.0)) {
            itemView.layoutParams = ViewGroup.LayoutParams(
                itemSize.width.toInt(),
                itemSize.height.toInt()
            )
        }
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Thumbnail files are 1-based, so position 0 loads 1.png.
        holder.imgTextStyle.downloadImage("Fonts/NeonFonts/Thumbnails/${position + 1}.png")
        // The first three styles are free; the rest need premium
        val isEnable = Constants.isPremiumUser || position < 3
        holder.proIconImage.visibility = if (isEnable) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return count
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imgTextStyle = itemView.findViewById<AppCompatImageView>(R.id.imgTextStyle)!!
        val proIconImage = itemView.findViewById<AppCompatImageView>(R.id.icProIcon)!!

        init {
            itemView.setOnClickListener {
                // The listener gets position + 1 so the value matches the thumbnail number. For
                // example, position 2 sends 3.
                val position = adapterPosition
                val isEnable = Constants.isPremiumUser || position < 3
                if (isEnable) listener(position + 1) else it.context.startPremiumIntent()
            }
        }

    }

}

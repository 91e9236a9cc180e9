/*
 * Lists itemsCount thumbnails whose images are fetched by path under "Custom/Thumbnails/",
 * numbered from 1. Setting itemsCount refreshes the whole list, and taps are passed to
 * clickListener as the same 1-based number.
 */
package label.maker.lmprinter.ui.customDesign.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.downloadImage

class CustomTemplateAdapter : RecyclerView.Adapter<CustomTemplateAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage: ShapeableImageView = itemView.findViewById<ShapeableImageView>(R.id.thumbImage)

        init {
            itemView.setOnClickListener {
                // Taps that arrive before clickListener is assigned are ignored instead of
                // throwing.
                if (::clickListener.isInitialized) {
                    // Adding 1 keeps the reported number equal to the file loaded for this row, so
                    // row 0 shows 1.png and reports 1.
                    clickListener.invoke(adapterPosition + 1)
                }
            }
        }
    }

    lateinit var clickListener: ((position: Int) -> Unit)

    /**
     * Starts at 0, so no rows show until a count is assigned.
     */
    var itemsCount = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_custom_template_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.thumbImage.downloadImage("Custom/Thumbnails/${position + 1}.png", Color.BLACK)
    }

    override fun getItemCount(): Int = itemsCount
}

/*
 * Shows the template thumbnails of one category in a RecyclerView. The row count comes from
 * model.count, while each position reads its template index from itemsList. Binding paints a
 * random-colour placeholder, loads the thumbnail from a path built from
 * TabbedCategoryActivity.parentTabName and model.name, and shows or hides a premium badge by
 * index. Taps report a one-based template number to listener.
 */
package label.maker.lmprinter.ui.tabbedCategories.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import java.util.Random
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.extensions.from
import label.maker.lmprinter.ui.tabbedCategories.TabbedCategoryActivity
import label.maker.lmprinter.ui.templates.model.CategoryModel

class TabbedTemplatesAdapter(private val listener: (Int) -> Unit) :
    RecyclerView.Adapter<TabbedTemplatesAdapter.MyViewHolder>() {

    /**
     * Template indices, read by adapter position; it must hold at least model.count entries, since
     * that is the row count.
     */
    var itemsList: ArrayList<Int> = arrayListOf()

    /**
     * Setting a new category redraws every row, because both the row count and the thumbnail paths
     * depend on it.
     */
    var model: CategoryModel = CategoryModel()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage: ShapeableImageView
        val ic_premium_temp: AppCompatImageView
        var bgCard: CardView

        init {
            thumbImage = itemView.findViewById(R.id.thumbImage)
            bgCard = itemView.findViewById(R.id.bgCard)
            ic_premium_temp = itemView.findViewById(R.id.ic_premium_temp)

            itemView.setOnClickListener {
                // Rows with NO_POSITION (removed or not yet laid out) are ignored; otherwise index
                // 0 is reported as 1.
                if (adapterPosition != RecyclerView.NO_POSITION) listener.invoke(itemsList[adapterPosition] + 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_tabbed_template_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {
        val item = itemsList[pos]
        val placeholder: Int = Color.BLACK
        // Each bind draws a new opaque random colour, which shows until the thumbnail arrives.
        val rnd = Random()
        val color: Int =
            Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))

        holder.thumbImage.setImageDrawable(GradientDrawable().from(color))


        // Thumbnail files are one-based: index 4 loads Thumbnails/5.png under parentTabName and
        // model.name.
        val imagePath: String =
            TabbedCategoryActivity.parentTabName + "/" + model.name + "/Thumbnails/" + ((item + 1).toString() + ".png")
        holder.thumbImage.downloadImage(imagePath, placeholder)

        // Leading templates are free; the rest show the premium badge
        if (TabbedCategoryActivity.parentTabName == "Printables/Sublimations") {
            // Under that tab only index 0 is free; every other tab frees indices 0 to 2.
            if (item < 1) {
                holder.ic_premium_temp.visibility = View.GONE
            } else {
                holder.ic_premium_temp.visibility = View.VISIBLE
            }
        } else {
            if (item < 3) {
                holder.ic_premium_temp.visibility = View.GONE
            } else {
                holder.ic_premium_temp.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        // The row count follows model.count, not itemsList.size.
        return model.count.toInt()
    }


}

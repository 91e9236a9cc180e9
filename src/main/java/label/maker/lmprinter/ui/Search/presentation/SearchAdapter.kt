/*
 * Lists search results as thumbnail cards and passes the tapped result to the listener. setItems
 * replaces the backing list and redraws every row. Each bind loads a thumbnail from parentTabName,
 * the category name and the item number, hides the favourite icon, and shows a premium badge past
 * the free limit.
 */
package label.maker.lmprinter.ui.Search.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.extensions.update
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.Search.model.SearchModel

class SearchAdapter(private val localStorage: LocalStorage, private val listener: (SearchModel) -> Unit) : RecyclerView.Adapter<SearchAdapter.MyViewHolder>() {
    val searchList = mutableListOf<SearchModel>()
    /**
     * Only rows bound after a change use the new value in their thumbnail path.
     */
    var parentTabName = "Labels"


    fun setItems(newList: List<SearchModel>) {
        searchList.update(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_favourites_item, parent, false))
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, pos: Int) {
        // If the position is past the list end, the row keeps whatever it showed before.
        if (pos >= searchList.size) {
            return
        }
        val categoryModel = searchList[pos].categoryModel
        viewHolder.thumbImage.downloadImage(
            "$parentTabName/${categoryModel.name}/Thumbnails/${searchList[pos].position}.png",
            Color.BLACK
        )
        viewHolder.ic_fav_temp.visibility = View.GONE

        // Items below this index are free; the rest show the premium badge
        val premLimit = if (Properties.premiumLocales.contains(Properties.userCountry)) {
            3
        } else {
            (categoryModel.count / 2).toInt()
        }
        if (searchList[pos].position - 1 < premLimit) {
            // The badge is cleared explicitly because a recycled view may still show one from a
            // previous row.
            viewHolder.ic_premium_temp.setImageDrawable(null)
        } else {
            viewHolder.ic_premium_temp.setImageResource(R.drawable.ic_premium_ic)
        }
    }

    override fun getItemCount(): Int {
        return searchList.size
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage = itemView.findViewById<AppCompatImageView>(R.id.thumbImage)
        val ic_fav_temp = itemView.findViewById<AppCompatImageView>(R.id.ic_fav_temp)
        val ic_premium_temp = itemView.findViewById<AppCompatImageView>(R.id.ic_premium_temp)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 while the row has no position, and the catch then drops
                // the resulting index error, so the tap does nothing.
                try {
                    listener(searchList[adapterPosition])
                } catch (e: Exception) {
                }
            }
        }
    }
}

/*
 * Lists favourited templates, each with a random-colour placeholder, a downloaded thumbnail, a
 * heart toggle and a premium badge. Favourite state lives in LocalStorage under a key of category
 * name plus position, and each bind reads it to choose the heart icon and click handler. Tapping a
 * filled heart clears the flag, removes the row and calls deleteListener. Tapping an empty heart
 * sets the flag and rebinds the row. Tapping the row passes its FavouritesModel to listener.
 */
package label.maker.lmprinter.ui.favourites.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView

import java.util.Random

import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.extensions.from
import label.maker.lmprinter.extensions.loadDrawable
import label.maker.lmprinter.extensions.update
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.favourites.model.FavouritesModel

class FavouritesAdapter(
    private val listener: (FavouritesModel) -> Unit
) : RecyclerView.Adapter<FavouritesAdapter.MyViewHolder>() {

    val favouritesList = mutableListOf<FavouritesModel>()
    /**
     * lateinit, so it must be assigned before any heart is unfavourited, or invoking it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deleteListener: () -> Unit

    fun setValue(newList: List<FavouritesModel>) {
        favouritesList.update(newList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_favourites_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val category = favouritesList[holder.adapterPosition].categoryModel
        val rnd = Random()
        // Opaque colour with random RGB channels, shown until the download replaces it; each bind
        // picks a fresh one.
        val color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
        holder.thumbImage.setImageDrawable(
            GradientDrawable().from(color))
        // Thumbnails are numbered from 1, so position 0 loads Thumbnails/1.png.
        holder.thumbImage.downloadImage(
            "Labels/${category.name}/Thumbnails/${favouritesList[holder.adapterPosition].position + 1}.png",
            Color.BLACK
        )
        // The key is the category name directly followed by the position, e.g. name Food and
        // position 2 give Food2.
        if (holder.localStorage.getBoolean("${category.name}${favouritesList[holder.adapterPosition].position}")) {
            holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_24))
            holder.ic_fav_temp.setOnClickListener {
                // Ignores clicks that land while the row has no adapter position, such as during
                // removal.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                holder.localStorage.putBoolean(
                    "${category.name}${favouritesList[holder.adapterPosition].position}",
                    false
                )
                holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_white_24))
                favouritesList.removeAt(holder.adapterPosition)
                notifyItemRemoved(holder.adapterPosition)
                deleteListener()
            }
        } else {
            holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_white_24))
            holder.ic_fav_temp.setOnClickListener {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                holder.localStorage.putBoolean(
                    "${category.name}${favouritesList[holder.adapterPosition].position}",
                    true
                )
                // Rebinding re-runs onBindViewHolder, which now finds the flag true and installs
                // the filled-heart handler.
                notifyItemChanged(holder.adapterPosition)
            }
        }
        // Free template count is 3 in premium locales and otherwise half the category count, e.g.
        // count 9 gives 4; positions below it hide the premium badge.
        val count = if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (category.count / 2).toInt()
        if (favouritesList[holder.adapterPosition].position < count)
            holder.ic_premium_temp.visibility = View.GONE
        else
            holder.ic_premium_temp.visibility = View.VISIBLE
    }

    override fun getItemCount() = favouritesList.size

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var localStorage = LocalStorage(itemView.context)
        val thumbImage: ShapeableImageView = itemView.findViewById(R.id.thumbImage)
        val ic_fav_temp: AppCompatImageView = itemView.findViewById(R.id.ic_fav_temp)
        val ic_premium_temp: AppCompatImageView = itemView.findViewById(R.id.ic_premium_temp)

        init {
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) listener(favouritesList[adapterPosition])
            }
        }

    }

}

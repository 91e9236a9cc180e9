/*
 * Binds one grid of cover sizes. Each cell shows a cover name and an icon loaded by path, and a
 * click on the cell's background layout calls the callback with a one-based index and the cover.
 * The theme only decides whether the night variant of the icon is requested.
 */
package label.maker.lmprinter.ui.coverMaker.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.append
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.ui.coverMaker.models.CoverModel

class CoverSizeAdapter(
    private val theme: String,
    private val covers: List<CoverModel>,
    private val listener: (Int, CoverModel) -> Unit,
) : RecyclerView.Adapter<CoverSizeAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_cover_size_item, parent, false))
    }

    override fun getItemCount() = covers.size


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentModel = covers[position]
        holder.coverSizeNameText.text = currentModel.name

        // The "_night" suffix is added only when the theme equals LocalStorage.darkTheme; for
        // image "a4" in the dark theme the path is "CoverIcon/a4_night" before ".png" is appended.
        val pathS = "CoverIcon/" + currentModel.image + (if (theme == LocalStorage.darkTheme) "_night" else "")
        holder.coverSizeImg.downloadImage(pathS.append(".png"))
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coverSizeImg: AppCompatImageView = itemView.findViewById(R.id.coverSizeImg)
        var coverSizeNameText: TextView = itemView.findViewById(R.id.coverSizeName)
        var coverSizeBgLayout: ConstraintLayout = itemView.findViewById(R.id.coverSizeBgLayout)

        /**
         * The listener is set once per holder and reads adapterPosition when clicked, so it
         * follows whatever item the holder shows now; the third cell (position 2) reports id 3,
         * counted within this grid only.
         */
        init {
            coverSizeBgLayout.setOnClickListener {
                listener(adapterPosition + 1, covers[adapterPosition])
            }
        }
    }
}

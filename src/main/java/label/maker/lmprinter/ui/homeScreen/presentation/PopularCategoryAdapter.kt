/*
 * Adapts a fixed list of CategoryModel items to RecyclerView rows. Each row loads an image into
 * its thumbnail view with downloadImage, and a tap on the row hands that row's category to the
 * listener. The click listener is attached once per view holder in init, not on every bind. It
 * reads adapterPosition when the click happens, so a recycled holder reports the category it
 * currently shows.
 */
package label.maker.lmprinter.ui.homeScreen.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.databinding.LayoutPopularCategoryItemBinding
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.ui.templates.model.CategoryModel

// The popular categories on the home screen, each shown by its first template.
class PopularCategoryAdapter(
    private val categories: List<CategoryModel>,
    private val listener: (CategoryModel) -> Unit
) : RecyclerView.Adapter<PopularCategoryAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutPopularCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The path always points into the Labels folder and at thumbnail 1.png, whatever the
        // category's template count. For example, a category named Food loads
        // Labels/Food/Thumbnails/1.png.
        holder.binding.thumbImage.downloadImage("Labels/${categories[position].name}/Thumbnails/1.png", Color.BLACK)
    }

    override fun getItemCount(): Int = categories.size

    inner class MyViewHolder(val binding: LayoutPopularCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is looked up at click time because the holder may have been rebound
                // to another row since init ran.
                listener(categories[adapterPosition])
            }
        }
    }
}

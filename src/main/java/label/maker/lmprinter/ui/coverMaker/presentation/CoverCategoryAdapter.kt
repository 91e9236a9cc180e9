/*
 * Shows cover categories as a vertical list in which each row holds its own three-column grid of
 * covers. Each bind passes the row's cover list to a fresh CoverSizeAdapter, together with the
 * theme and click callback received here, so a click in any grid reaches the same callback
 * unchanged.
 */
package label.maker.lmprinter.ui.coverMaker.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.ui.coverMaker.models.CoverCategoryModel
import label.maker.lmprinter.ui.coverMaker.models.CoverModel
import android.view.View

class CoverCategoryAdapter(
    private val theme: String,
    private val coversCategories: List<CoverCategoryModel>,
    private val listener: (Int, CoverModel) -> Unit,
) : RecyclerView.Adapter<CoverCategoryAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_cover_category_item, parent, false))
    }

    override fun getItemCount() = coversCategories.size


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentCategory = coversCategories[position]
        holder.categoryName.text = currentCategory.name
        // A new inner adapter is built on every bind, so a recycled row never keeps the covers of
        // the category it showed before.
        val coversAdapter = CoverSizeAdapter(theme, currentCategory.coverList, listener)
        holder.coverSizesRecycler.apply {
            adapter = coversAdapter
            // Three cells per grid row, laid out with the row view's own context.
            layoutManager = GridLayoutManager(holder.itemView.context, 3)
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView = itemView.findViewById(R.id.coverCategoryNameText)
        var coverSizesRecycler: RecyclerView = itemView.findViewById(R.id.coverModelsRecycler)
    }
}

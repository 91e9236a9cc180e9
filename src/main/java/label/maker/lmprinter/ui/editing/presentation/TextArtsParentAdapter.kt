/*
 * Lists text-art categories for one tab, with one row per category that holds its own
 * TextArtsAdapter grid. setData replaces the categories and tab, and onBindViewHolder passes the
 * row's category and the current tab to that row's child adapter. A tap in any grid sends the file
 * path to the single listener given to this adapter.
 */
package label.maker.lmprinter.ui.editing.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.ui.editing.TextArtTab
import label.maker.lmprinter.ui.templates.model.CategoryModel

class TextArtsParentAdapter(
    private val listener: (String) -> Unit
) :
    RecyclerView.Adapter<TextArtsParentAdapter.MyViewHolder>() {
    private val categories: ArrayList<CategoryModel> = ArrayList()
    private var currentTab = TextArtTab.Duo

    /**
     * Does not notify the adapter itself, so rows redraw only after a notify call.
     */
    fun setData(items: List<CategoryModel>, tab: TextArtTab) {
        this.categories.clear()
        this.categories.addAll(items)
        currentTab = tab
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)

        /**
         * The child adapter and its 3-column grid are created once per holder. Recycled rows reuse
         * them and are only given new data in onBindViewHolder.
         */
        init {
            val elementsAdapter = TextArtsAdapter() {
                listener(it)
            }
            recyclerView.layoutManager = GridLayoutManager(itemView.context, 3)
            recyclerView.adapter = elementsAdapter
        }


    }

    lateinit var onClickListener: (CategoryModel, Int) -> Unit
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_elments_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * The child adapter must be refreshed whenever its category or tab changes, because its item
     * count and paths depend on both.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val sticker = categories[position]
        (holder.recyclerView.adapter as? TextArtsAdapter)?.apply {
            stickerModel = sticker
            currentTab = this@TextArtsParentAdapter.currentTab
            notifyDataSetChanged()
        }
    }
}

/*
 * Outer adapter with one page per CategoryModel given to setData; each page holds a 3-column grid
 * run by its own ElementsAdapter. The child adapter is created once per view holder and only
 * retargeted on bind, so a recycled page reuses it with a new category and tab. Taps from every
 * page go up to the single listener.
 */
package label.maker.lmprinter.ui.editing.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.ui.editing.ElementTab
import label.maker.lmprinter.ui.templates.model.CategoryModel

/**
 * One page per element category of the current tab; each page is a grid of the category's elements.
 */
class ElementsParentAdapter(
    private val listener: (String) -> Unit
) :
    RecyclerView.Adapter<ElementsParentAdapter.MyViewHolder>() {
    private val categories: ArrayList<CategoryModel> = ArrayList()
    private var currentTab = ElementTab.Abstract

    /**
     * setData only stores the items and the tab; the caller must notify the adapter afterwards.
     */
    fun setData(items: List<CategoryModel>, tab: ElementTab) {
        this.categories.clear()
        this.categories.addAll(items)
        currentTab = tab
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)

        init {
            val elementsAdapter = ElementsAdapter {
                listener(it)
            }
            recyclerView.layoutManager = GridLayoutManager(itemView.context, 3)
            recyclerView.adapter = elementsAdapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_elments_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val category = categories[position]
        (holder.recyclerView.adapter as? ElementsAdapter)?.apply {
            stickerModel = category
            currentTab = this@ElementsParentAdapter.currentTab
            notifyDataSetChanged()
        }
    }
}

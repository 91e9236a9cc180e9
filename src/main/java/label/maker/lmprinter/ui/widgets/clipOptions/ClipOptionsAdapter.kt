/*
 * Lists the clip options that DataSource builds for a WidgetType and keeps one selected row. A row
 * click and setSelection both store the index, redraw every row so only the matching one shows as
 * selected, then report type and index to clickListener once it is set.
 */
package label.maker.lmprinter.ui.widgets.clipOptions

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import label.maker.lmprinter.R
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.data.OptionDataModel
import label.maker.lmprinter.databinding.LayoutFlexItemBinding

class ClipOptionsAdapter : BaseQuickAdapter<OptionDataModel, BaseViewHolder>(
    R.layout.layout_flex_item,
    null
) {
    private var selectedIndex = 0
    lateinit var clickListener: (type: DataSource.WidgetType, position: Int) -> Unit

    fun setAdapterData(type: DataSource.WidgetType) {
        data.clear()
        selectedIndex = 0
        // The index resets to 0, so the first option of a new list starts out selected.
        setNewInstance(DataSource.buildDataSource(type, context).toMutableList())
    }

    fun setSelection(pos: Int) {
        selectedIndex = pos
        notifyDataSetChanged()
        // call listener
        if (::clickListener.isInitialized) {
            // pos must be inside data or this throws; with the list [A, B], setSelection(1)
            // reports B's type and 1.
            clickListener.invoke(data[pos].type, selectedIndex)
        }
    }

    override fun convert(holder: BaseViewHolder, item: OptionDataModel) {
        DataBindingUtil.bind<LayoutFlexItemBinding>(holder.itemView)?.let {
            it.data = item
            it.setSelection(selectedIndex == getItemPosition(item))
            it.executePendingBindings()
            it.root.setOnClickListener {
                selectedIndex = getItemPosition(item)
                notifyDataSetChanged()
                // call listener
                if (::clickListener.isInitialized) {
                    clickListener.invoke(item.type, selectedIndex)
                }
            }
        }
    }
}

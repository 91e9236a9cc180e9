/*
 * Shows a list of CustomTemplateDataModel rows, each with a name and a drawable image, and
 * outlines the row whose position equals selectedIndex. Tapping a row stores its position, passes
 * the item and position to the listener, and then rebinds every row so only the new choice keeps
 * the outline.
 */
package label.maker.lmprinter.ui.customDesign.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.databinding.LayoutCustomTemplateAdapterBinding
import label.maker.lmprinter.extensions.getDrawableResourceId
import label.maker.lmprinter.ui.customDesign.models.CustomTemplateDataModel

class CustomTemplateActivityAdapter(private val dataList:List<CustomTemplateDataModel>,
private val listener:(CustomTemplateDataModel,Int)->Unit): RecyclerView.Adapter<CustomTemplateActivityAdapter.MyViewHolder>() {
    /**
     * Starts at 0, so the first row is outlined before any tap.
     */
    var selectedIndex = 0
    inner class MyViewHolder(val binding: LayoutCustomTemplateAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CustomTemplateDataModel,position: Int) {
            if (selectedIndex == position) {
                binding.coverSizeBgCard.strokeWidth = 4
            } else {
                binding.coverSizeBgCard.strokeWidth = 0
            }
            binding.root.setOnClickListener {
                selectedIndex = position
                listener(item,selectedIndex)
                // A full rebind clears the old outline. For example, if row 0 is selected and row
                // 2 is tapped, selectedIndex becomes 2, row 0 gets stroke 0 and row 2 gets stroke
                // 4.
                notifyDataSetChanged()
            }
            binding.coverSizeName.text = item.name
            // item.image is a string, turned into a resource id by getDrawableResourceId on the
            // row's context.
            binding.image.setImageResource(binding.root.context.getDrawableResourceId(item.image))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutCustomTemplateAdapterBinding.inflate(LayoutInflater.from(parent.context))
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(dataList[position],position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}

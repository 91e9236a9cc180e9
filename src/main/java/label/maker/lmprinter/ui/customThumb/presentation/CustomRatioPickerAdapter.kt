/*
 * Shows a fixed list of CoverModel ratios, each with its name and a drawable looked up by the
 * item's image name. A tap on a row passes that row's CoverModel to the listener.
 */
package label.maker.lmprinter.ui.customThumb.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.databinding.LayoutRatioPickerItemBinding
import label.maker.lmprinter.extensions.getDrawableResourceId
import label.maker.lmprinter.ui.coverMaker.models.CoverModel

class CustomRatioPickerAdapter(
    private val ratioList: List<CoverModel>,
    private val listener: (CoverModel) -> Unit
) :
    RecyclerView.Adapter<CustomRatioPickerAdapter.MyViewHolder>() {
    inner class MyViewHolder(val binding: LayoutRatioPickerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The click listener is set once per holder in init. adapterPosition is read at click
            // time, so a recycled holder reports the item it shows now, not the one it was first
            // built for.
            binding.root.setOnClickListener {
                listener.invoke(ratioList[adapterPosition])
            }
        }

        fun bind(item: CoverModel) {
            binding.coverSizeName.setText(item.name)
            // item.image is a drawable resource name, not an id, so it is turned into an id
            // through the context at bind time.
            binding.image.setImageResource(binding.root.context.getDrawableResourceId(item.image))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The view is inflated without a parent; RecyclerView attaches it itself.
        val binding = LayoutRatioPickerItemBinding.inflate(LayoutInflater.from(parent.context))
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(ratioList[position])
    }

    override fun getItemCount(): Int = ratioList.size
}

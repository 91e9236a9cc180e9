/*
 * Shows a fixed set of 29 icons named by position, each tinted gray, with a premium badge on some.
 * A tap reports only the adapter position to the listener, so the caller maps positions to content
 * itself. isPremiumItem is public, so the same premium rule can be checked outside binding.
 */
package label.maker.lmprinter.ui.customThumb.presentation

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutThumbEditingItemBinding
import label.maker.lmprinter.extensions.getDrawableResourceId
import label.maker.lmprinter.extensions.loadColor

class ThumbnailEditingActivityAdapter(
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<ThumbnailEditingActivityAdapter.MyViewHolder>() {
    inner class MyViewHolder(val binding: LayoutThumbEditingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                listener.invoke(adapterPosition)
            }
        }

        fun onBind(position: Int) {
            // Drawable names are 1-based while positions are 0-based, so position 0 loads
            // ic_custom_svg_1 and position 28 loads ic_custom_svg_29.
            binding.image.setImageResource(
                binding.root.context.getDrawableResourceId("ic_custom_svg_${position + 1}")
            )
            binding.image.imageTintList = ColorStateList.valueOf(
                binding.root.context.loadColor(R.color.gray)
            )
            // The badge is set on every bind, so a recycled holder never keeps a stale badge.
            binding.icPremiumTemp.isVisible = isPremiumItem(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutThumbEditingItemBinding.inflate(LayoutInflater.from(parent.context))
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    // In every group of four items, the last two are premium.
    fun isPremiumItem(position: Int): Boolean {
        // This computes position mod 4. For example, position 6 gives i = 1 and 6 - 4 = 2, which
        // is more than 1, so it is premium; position 5 gives 1, so it is free.
        val i = position / 4
        return (position - i * 4) > 1
    }

    override fun getItemCount(): Int {
        // The count is fixed rather than taken from data, so only positions 0 to 28 are ever
        // bound.
        return 29
    }
}

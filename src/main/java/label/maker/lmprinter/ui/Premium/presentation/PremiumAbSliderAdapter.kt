/*
 * Shows each drawable as one image of the sliding strip. The adapter only binds images by position
 * and never changes the list. The list is held by reference, so the owner's changes appear only
 * after a notify call.
 */
package label.maker.lmprinter.ui.Premium.presentation

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.databinding.LayoutAbPremiumSliderItemBinding

/**
 * The strip of feature images that slides on the premium screen.
 */
class PremiumAbSliderAdapter(private val sliderImages: ArrayList<Drawable>) :
    RecyclerView.Adapter<PremiumAbSliderAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: LayoutAbPremiumSliderItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutAbPremiumSliderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The position indexes the list directly, so the list must not shrink without notifying
        // the adapter.
        holder.binding.premiumSliderImg.setImageDrawable(sliderImages[position])
    }

    override fun getItemCount(): Int = sliderImages.size
}

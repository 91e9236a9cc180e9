/*
 * Binds each feature step: its icon, its title, up to two description lines and a connecting line
 * under it. The line's drawable follows the step's fulfilled flag. Its visibility depends only on
 * whether the row is last, so the timeline stops at the final step.
 */
package label.maker.lmprinter.ui.Premium.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutPremiumFeatureItemBinding
import label.maker.lmprinter.ui.Premium.model.PremiumFeaturesModel

/**
 * The trial timeline of the premium screen: one step per feature, the line below a step
 * drawn as fulfilled or not.
 */
class PremiumFeaturesAdapter(private val features: ArrayList<PremiumFeaturesModel>) :
    RecyclerView.Adapter<PremiumFeaturesAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: LayoutPremiumFeatureItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutPremiumFeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val feature = features[position]
        holder.binding.apply {
            premiumFeatureImageView.setImageResource(feature.imgUrl)
            titleText.text = feature.title
            // A missing description reads as empty. The first line's visibility is left as laid
            // out, while the second is hidden when absent.
            description1Text.text = feature.description.getOrNull(0) ?: ""
            val secondDescription = feature.description.getOrNull(1)
            description2Text.text = secondDescription ?: ""
            description2Text.visibility = if (secondDescription == null) View.GONE else View.VISIBLE

            fulfilledLineView.setBackgroundResource(
                if (feature.fulfilled) R.drawable.premium_vertical_line else R.drawable.premium_vertical_line_unfulfilled
            )
            // The last step has nothing below it to connect to
            fulfilledLineView.visibility = if (position == features.size - 1) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int = features.size
}

/*
 * Binds every package into the sheet's rows. Selection works as in PackagesAdapter: a tap marks
 * only the tapped model isSelected, rebinds every row and passes the index to the listener. Each
 * row shows span, price, name and the per-week text from perWeekText, plus a badge carrying the
 * package type.
 */
package label.maker.lmprinter.ui.Premium.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutPremiumPackageAbItemBinding
import label.maker.lmprinter.ui.Premium.model.PremiumPackageModel

/**
 * All the packages, as the "view more packages" sheet lists them; one of them is selected at a time.
 */
class PremiumPackageAbAdapter(
    private val packages: List<PremiumPackageModel>,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<PremiumPackageAbAdapter.MyViewHolder>() {

    /**
     * This is -1 when no model starts selected.
     */
    var currentlySelectedPosition = packages.indexOfFirst { it.isSelected }

    inner class MyViewHolder(val binding: LayoutPremiumPackageAbItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // During layout changes this can be -1; no model then stays selected and the
                // listener receives -1.
                val position = adapterPosition
                currentlySelectedPosition = position
                packages.forEachIndexed { index, model -> model.isSelected = index == position }
                notifyDataSetChanged()
                listener(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutPremiumPackageAbItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = packages[position]
        holder.binding.apply {
            packageNameText.text = model.packageSpan
            packagePriceText.text = model.price
            packageOffOrExpertyText.text = model.packageName
            packagePerWeekText.text = model.perWeekText(root.context)

            // An empty package type hides the whole badge background instead of showing a blank
            // badge.
            freeTrialText.text = model.packageType
            freeTrialTextBg.visibility = if (model.packageType.isEmpty()) View.GONE else View.VISIBLE

            // Here selection changes only the border drawable; text colours stay as laid out.
            premiumItemBg.setBackgroundResource(
                if (model.isSelected) R.drawable.red_round_border_ab_premium_item
                else R.drawable.white_round_border_ab_premium_item
            )
        }
    }

    override fun getItemCount(): Int = packages.size
}

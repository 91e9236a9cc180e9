/*
 * Binds premium package models to cards and keeps a single selection by writing isSelected on the
 * models themselves, so the caller's list reflects the choice. A click marks the tapped index
 * selected and every other index not selected, rebinds the whole list, then passes the index to
 * the listener. onBindViewHolder reads isSelected to pick the card background and text colour. The
 * file also defines isYearly and perWeekText, which PremiumPackageAbAdapter uses as well.
 */
package label.maker.lmprinter.ui.Premium.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutPremiumPackageItemBinding
import label.maker.lmprinter.ui.Premium.model.PremiumPackageModel

/**
 * The packages of the subscriptions premium screen; one of them is selected at a time.
 */
class PackagesAdapter(
    private val packages: List<PremiumPackageModel>,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<PackagesAdapter.MyViewHolder>() {

    /**
     * This is -1 when no model starts selected.
     */
    var currentlySelectedPosition = packages.indexOfFirst { it.isSelected }

    inner class MyViewHolder(val binding: LayoutPremiumPackageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is -1 (NO_POSITION) while the row is not bound; then no model
                // stays selected, and the field and the listener both get -1.
                val position = adapterPosition
                currentlySelectedPosition = position
                packages.forEachIndexed { index, model -> model.isSelected = index == position }
                // The whole list is rebound, since both the old and the new selected rows change.
                notifyDataSetChanged()
                listener(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutPremiumPackageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = packages[position]
        holder.binding.apply {
            val context = root.context
            cardPackagePackagePrice.text = model.price
            cardPackagePackageSpan.text = model.packageSpan
            savePremiumText.text = model.packageName
            packagePerWeekText.text = model.perWeekText(context)

            // Only the yearly subscription comes with the free trial
            freeTrialText.text = context.getString(R.string.three_days_free_trial)
            threeDaysTrailLayout.visibility = if (model.isYearly()) View.VISIBLE else View.GONE

            cardPackageBgLayout.setBackgroundResource(
                if (model.isSelected) R.drawable.selected_premium_package_bg else R.drawable.unselected_premium_package_bg
            )
            // The same colour is applied to price, span and per-week text; the package name keeps
            // its laid-out colour.
            val textColor = ContextCompat.getColor(
                context,
                if (model.isSelected) R.color.premiumPackageSelectedTextColor else R.color.premiumPackageTextColor
            )
            cardPackagePackagePrice.setTextColor(textColor)
            cardPackagePackageSpan.setTextColor(textColor)
            packagePerWeekText.setTextColor(textColor)
        }
    }

    override fun getItemCount(): Int = packages.size
}

/**
 * Yearly means the span contains "year" in any letter case; a null span is not yearly.
 */
internal fun PremiumPackageModel.isYearly(): Boolean = packageSpan?.contains("year", ignoreCase = true) == true

/**
 * The price of a subscription per week, in the store's currency, once the store has given the price;
 * the lifetime package is paid once.
 */
internal fun PremiumPackageModel.perWeekText(context: Context): String {
    // Yearly prices are divided by 52 weeks and monthly ones by 4; any other span, including null,
    // returns the buy-once text before the price is read.
    val weeks = when {
        isYearly() -> 52.0
        packageSpan?.contains("month", ignoreCase = true) == true -> 4.0
        else -> return context.getString(R.string.buy_once_use_forever)
    }
    // Empty until both a numeric price and a currency code are known.
    val priceInDigits = packagePriceInDigits ?: return ""
    if (priceCurrencyCode.isNullOrEmpty()) return ""
    // Locale.US keeps a decimal point. For example, USD 29.99 yearly gives 29.99 / 52 = 0.5767,
    // shown as "USD 0.58 / " plus the week string.
    return String.format(
        Locale.US, "%s %.2f / %s", priceCurrencyCode, priceInDigits / weeks, context.getString(R.string.week)
    )
}

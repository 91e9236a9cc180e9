/*
 * Describes one purchasable premium package, pairing its display price text with an optional
 * numeric amount and currency code.
 */
package label.maker.lmprinter.ui.Premium.model

import java.io.Serializable

data class PremiumPackageModel(
    var price: String = "",
    var isSelected: Boolean,
    var packageName: String = "",
    var packageType: String = "",
    var packageSpan: String? = null,
    var packagePriceInDigits: Long? = 100,
    var priceCurrencyCode: String? = "",
) : Serializable

/*
 * Mutable text style settings; the Present flags record whether bold and italic have a known
 * value.
 */
package label.maker.lmprinter.ui.widgets.textStyleWidget

data class TextStyleDataModel(
    var bold: Boolean = false,
    var boldPresent: Boolean = false,
    var underline: Boolean = false,
    var italic: Boolean = false,
    var italicPresent: Boolean = false,
    //-1 for lower case - 1 for uppercase
    var capital: Int = 0
)

/*
 * Maps pager positions to element categories in declaration order.
 */
package label.maker.lmprinter.ui.editing

enum class ElementTab {
    Abstract,
    Ornaments,
    Shapes;

    companion object {
        /**
         * Throws for any position outside 0..2.
         */
        fun fromPosition(position: Int): ElementTab = entries[position]
    }
}

/*
 * Holds an overlay count that defaults to zero.
 */
package label.maker.lmprinter.ui.widgets.overlayWidget.model

data class OverlaysModel(val count: Int = 0)

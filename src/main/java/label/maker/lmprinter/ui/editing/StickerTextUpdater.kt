/*
 * Passes new text to the sticker view so that the view updates its sticker's text.
 */
package label.maker.lmprinter.ui.editing

import label.maker.lmprinter.ui.stickerView.StickerView

internal class StickerTextUpdater(private val view: StickerView) : (String) -> Unit {
	override fun invoke(text: String) {
        view.updateStickerText(text)
    }
}

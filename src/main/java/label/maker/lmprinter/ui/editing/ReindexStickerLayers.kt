/*
 * Renumbers the sticker view's stickers in list order so their indices are consecutive and the
 * last one equals the given list's size minus one, then redraws.
 */
package label.maker.lmprinter.ui.editing

import label.maker.lmprinter.ui.stickerView.Sticker

internal class ReindexStickerLayers(private val stickers: List<Sticker>, private val activity: EditingActivity) : () -> Unit {
	override fun invoke() {
        val total = stickers.size
        // With 5 given stickers and 3 in the view, the indices become 2, 3 and 4.
        val start = total - activity.binding.stickerView.stickers.size
        for (i in 0 until activity.binding.stickerView.stickers.size) {
            activity.binding.stickerView.stickers[i].index = start + i
        }
        activity.binding.stickerView.invalidate()
    }
}

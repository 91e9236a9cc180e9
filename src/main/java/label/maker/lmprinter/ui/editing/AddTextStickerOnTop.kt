/*
 * Adds a text sticker above every current one by giving it the highest existing index plus one;
 * with no stickers present it gets index 1.
 */
package label.maker.lmprinter.ui.editing

import label.maker.lmprinter.ui.stickerView.TextSticker

internal class AddTextStickerOnTop(private val activity: EditingActivity) : (TextSticker) -> Unit {
	override fun invoke(st: TextSticker) {
        val maxIndex = activity.binding.stickerView.stickers.maxByOrNull { it.index }?.index ?: 0
        st.index = maxIndex + 1
        activity.binding.stickerView.addSticker(st)
    }
}

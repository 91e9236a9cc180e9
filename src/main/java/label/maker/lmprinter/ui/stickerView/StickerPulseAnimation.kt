package label.maker.lmprinter.ui.stickerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class StickerPulseAnimation(
    private val sticker: Sticker,
    private val view: StickerView
) : suspend (CoroutineScope) -> Unit {
    // Briefly grows the sticker in three steps, then restores its original scale
    override suspend fun invoke(scope: CoroutineScope) {
        // Steps are absolute scales from start; for example 0.5 goes to 0.51, 0.52, 0.53, then
        // back to 0.5 within about 150 ms.
        val start = sticker.currentScale
        // scaleSticker acts on the view's current sticker, so the pulse shows only while this
        // sticker is current.
        view.scaleSticker(start + 0.01f)
        delay(50)
        view.scaleSticker(start + 0.02f)
        delay(50)
        view.scaleSticker(start + 0.03f)
        delay(50)
        view.scaleSticker(start)
    }
}

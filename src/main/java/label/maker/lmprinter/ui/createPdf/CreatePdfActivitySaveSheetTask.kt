package label.maker.lmprinter.ui.createPdf

import kotlinx.coroutines.CoroutineScope

import label.maker.lmprinter.extensions.createBitmap
import label.maker.lmprinter.helpers.watermark.BitmapUtils

// Renders the page preview list to a bitmap and saves it as a template
internal class CreatePdfActivitySaveSheetTask(
    private val activity: CreatePdfActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Captures the recycler as it is drawn now, then passes the result to a callback that reports
     * it on the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = activity.binding.recycler.createBitmap()
        BitmapUtils.shared.saveTemplateBitmap(bitmap, CreatePdfActivitySheetSavedCallback(scope, activity))
    }
}

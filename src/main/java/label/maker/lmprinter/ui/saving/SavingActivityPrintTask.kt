/*
 * Turns the activity's current bitmap into a PDF inside the caller's coroutine. If a file comes
 * back, it passes the file to the system print service on the main thread. A null PDF ends the
 * task without any message.
 */
package label.maker.lmprinter.ui.saving

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.helpers.pdf.PdfPrintDocumentAdapter

class SavingActivityPrintTask(private val activity: SavingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Create pdf file
        val pdfFile = activity.createPdfFromBitmap(activity.savingBitmap)
        if (pdfFile != null) {
            scope.launch(Dispatchers.Main) {
                val pm = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager

                try {
                    val printAdapter = PdfPrintDocumentAdapter(pdfFile.absolutePath)
                    pm.print("Document", printAdapter, PrintAttributes.Builder().build())
                } catch (e: Exception) {
                    // Errors from building the adapter or starting the print job go only to
                    // standard output, and the user sees nothing.
                    print(e.localizedMessage)
                }
            }
        }
    }
}

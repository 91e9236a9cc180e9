package label.maker.lmprinter.ui.saving

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.helpers.pdf.PdfPrintDocumentAdapter

class SavingActivityOnCreateClosure3x1(private val activity: SavingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Create pdf file
        val imageBit = activity.savingBitmap
        val createPdfFromBitmap = activity.createPdfFromBitmap(imageBit)
        if (createPdfFromBitmap != null) {
            scope.launch(Dispatchers.Main) {
                val pm = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager

                try {
                    val printAdapter = PdfPrintDocumentAdapter(createPdfFromBitmap.absolutePath)
                    pm.print("Document", printAdapter, PrintAttributes.Builder().build())
                } catch (e: Exception) {
                    print(e.localizedMessage)
                }
            }
        }
    }
}

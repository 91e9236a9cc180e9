/*
 * Contract for the system create-document picker that returns the picked Uri together with the
 * source path given as input. createIntent saves that path on the instance for parseResult, so
 * overlapping launches on one instance would share it.
 */
package label.maker.lmprinter.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContract
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreateDocumentContract : ActivityResultContract<Pair<String, String>, Pair<String, Uri?>>() {

    var path = ""
    override fun createIntent(context: Context, input: Pair<String, String>): Intent {
        path = input.second
        // Minutes, seconds and milliseconds, so a save at 45:12.345 gives a title like
        // name_4512345.pdf.
        val sdf = SimpleDateFormat("mmssSSS", Locale.getDefault())
        val currentDateAndTime = sdf.format(Date())
        // Takes the last three characters as the extension, so "/x/label.pdf" gives "pdf"; a path
        // shorter than three characters throws.
        val extension = input.second.substring(input.second.length - 3)
        return Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
            .putExtra(Intent.EXTRA_TITLE, input.first + "_" + currentDateAndTime + "." + extension)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Uri?> {

        if (intent != null && resultCode == Activity.RESULT_OK)
            return Pair(path, intent.data)

        return Pair(path, null)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Pair<String, String>
    ): SynchronousResult<Pair<String, Uri?>>? {
        return null
    }
}

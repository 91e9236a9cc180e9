/*
 * Builds timestamped .jpg file paths. The file goes in a named folder under the public Pictures
 * directory when external storage is mounted, and in the app's internal files directory otherwise.
 * getNewFile chooses the location through isSDAvailable and getFolderName. It returns only a File
 * object and never creates the file itself.
 */
package label.maker.lmprinter.ui.stickerView

import android.content.Context
import android.os.Environment
import android.text.TextUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtil {
    fun getFolderName(name: String): String {

        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), name
        )

        if (!file.exists()) {
            // An empty string signals that the folder could not be created, and getNewFile turns
            // it into null.
            return if (!file.mkdirs()) {
                ""
            } else file.absolutePath

        }
        return file.absolutePath
    }

    /**
     * 判断SD是否可用
     */
    private fun isSDAvailable(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    fun getNewFile(context: Context, folderName: String): File? {
        val strFormat = "yyyyMMdd_HHmmss"
        val datePattern = SimpleDateFormat(strFormat, Locale.getDefault())
        // Names have one-second resolution, so two calls within the same second produce the same
        // path.
        val fileName = datePattern.format(Date())
        var filePath = ""
        filePath = if (isSDAvailable()) {
            val folder = getFolderName(folderName)
            if (folder.isEmpty()) "" else folder + File.separator + fileName + ".jpg"
        } else {
            (context.filesDir.path + File.separator
                    + fileName + ".jpg")
        }
        return if (TextUtils.isEmpty(filePath)) {
            null
        } else File(filePath)
    }
}

package label.maker.lmprinter.ui.stickerView

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object StickerUtils {

    // Writes the bitmap to the file as PNG
    fun saveImageToGallery(file: File, bitmap: Bitmap): File {
        try {
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }

    // Lets the media scanner add the file to the gallery
    fun notifySystemGallery(context: Context, file: File) {
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/png"), null)
    }
}

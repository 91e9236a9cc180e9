package label.maker.lmprinter.helpers.newCrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Keeps the bitmaps of the current background removal (original, cropped result and its mask)
 * as PNG files in the app's cache folder; setting null removes the file.
 */
object StoreManager {

    /**
     * The names are fixed, so each set overwrites the previous file, and only one background
     * removal is kept at a time.
     */
    private const val ORIGINAL = "bg_crop_original.png"
    private const val CROPPED = "bg_crop_cropped.png"
    private const val CROPPED_MASK = "bg_crop_mask.png"

    fun setCurrentOriginalBitmap(context: Context, bitmap: Bitmap?) {
        store(context, ORIGINAL, bitmap)
    }

    fun setCurrentCroppedBitmap(context: Context, bitmap: Bitmap?) {
        store(context, CROPPED, bitmap)
    }

    fun setCurrentCroppedMaskBitmap(context: Context, bitmap: Bitmap?) {
        store(context, CROPPED_MASK, bitmap)
    }

    fun getCurrentOriginalBitmap(context: Context): Bitmap? {
        val file = File(context.cacheDir, ORIGINAL)
        // Decodes a new Bitmap on each call. decodeFile returns null for an unreadable file.
        return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    }

    private fun store(context: Context, name: String, bitmap: Bitmap?) {
        val file = File(context.cacheDir, name)
        if (bitmap == null) {
            file.delete()
            return
        }
        // PNG is lossless and keeps alpha; the quality value of 100 has no effect on it. The write
        // runs on the caller's thread.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/*
 * Groups the bitmap helpers used across the app behind one shared instance. They create plain,
 * transparent and drawable-based bitmaps, lay the watermark over an image, and write PNGs to the
 * app storage folder, the cache or the public media store. One more helper wraps a bitmap in a
 * one-page PDF. Methods without their own context argument use the application context from
 * MyApplication. Gallery saving and sharing both go through insertImage, which picks the file-path
 * route or the pending media store route by API level.
 */
package label.maker.lmprinter.helpers.watermark

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.MyApplication
import label.maker.lmprinter.helpers.Properties

class BitmapUtils {

    companion object {
        /**
         * The class holds no state of its own, only constants and a context getter, so the one
         * instance serves every caller.
         */
        val shared = BitmapUtils()

        private const val galleryFolder = "Label Maker"
        private const val draftsFolder = "Drafts"
        private const val customStickersFolder = "CustomStickers"
        private const val generatedBitmapSize = 1000
    }

    /**
     * The context is looked up on each use instead of being stored.
     */
    private val context: Context
        get() = MyApplication.instance.applicationContext

    // Copies a picked image into the cache so it can be decoded from a path
    fun createTempFileFromInputStream(inputStream: InputStream): File {
        // The file gets a random middle part in its name. The caller owns deleting it, and keeps
        // the input stream, which is read to its end but not closed here.
        val file = File.createTempFile("temp_", ".png", context.cacheDir)
        FileOutputStream(file).use { inputStream.copyTo(it) }
        return file
    }

    // Saves a draft's preview into storage/Drafts; hands back its file name
    fun saveDraftBitmap(bitmap: Bitmap, completion: (Boolean, String) -> Unit) {
        val name = "${System.currentTimeMillis()}.png"
        try {
            // If the folder cannot be made, the FileOutputStream throws, and completion receives
            // false with an empty name.
            val directory = File(Properties.storagePath, draftsFolder)
            directory.mkdirs()
            FileOutputStream(File(directory, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            completion(true, name)
        } catch (e: Exception) {
            e.printStackTrace()
            completion(false, "")
        }
    }

    // Saves an image used by a sticker into storage; hands back its path relative to the storage
    fun saveCustomStickerBitmap(bitmap: Bitmap): String {
        val directory = File(Properties.storagePath, customStickersFolder)
        directory.mkdirs()
        // The returned name includes the folder, like CustomStickers/<millis>.png. Unlike
        // saveDraftBitmap, this method lets exceptions reach the caller.
        val name = "$customStickersFolder/${System.currentTimeMillis()}.png"
        FileOutputStream(File(Properties.storagePath, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return name
    }

    fun createColorBitmap(color: Int): Bitmap {
        // Always a 1000 x 1000 square, whatever the target.
        val bitmap = Bitmap.createBitmap(generatedBitmapSize, generatedBitmapSize, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        return bitmap
    }

    fun convertDrawableToBitmap(drawable: Drawable): Bitmap {
        // Drawables without an intrinsic size report -1, for example a GradientDrawable with no
        // size set, and are drawn at 1000 px.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else generatedBitmapSize
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else generatedBitmapSize
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    fun getTransparentBitmap(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        return bitmap
    }

    // Draws the watermark layout over the given bitmap, which sets its least size
    fun getImageWaterMarkFromView(context: Context, bitmap: Bitmap, layout: Int): Bitmap? {
        val view = LayoutInflater.from(context).inflate(layout, null, false)
        // The first pass measures the layout's natural size with no limits.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Takes the larger size per axis: a 200x50 view over a 120x120 bitmap gives 200x120.
        val width = maxOf(view.measuredWidth, bitmap.width)
        val height = maxOf(view.measuredHeight, bitmap.height)
        if (width <= 0 || height <= 0) return null

        // The second pass forces that exact size before layout, so the view covers the whole
        // result.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, height)

        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // The bitmap is drawn first, at the top left, and the view is drawn over it.
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        view.draw(canvas)
        return result
    }

    // Puts the watermark in the bottom right corner of a copy of the source, a quarter of its width
    fun overlayBitmapToPosition(source: Bitmap, watermark: Bitmap): Bitmap? {
        // A mutable ARGB copy, so the source itself is not drawn on.
        val result = source.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        val canvas = Canvas(result)

        // Example: a 1200x800 source with a 100x50 watermark gives width 300, height 150 and
        // margin 30, so the watermark fills (870,620)-(1170,770). Integer division truncates each
        // value.
        val width = result.width / 4
        val height = width * watermark.height / watermark.width
        val margin = width / 10
        val right = result.width - margin
        val bottom = result.height - margin
        canvas.drawBitmap(watermark, null, Rect(right - width, bottom - height, right, bottom), null)
        return result
    }

    // A copy of the source with the app's watermark (layout_watermark), as CoverSavingActivity.buildBitmap makes it
    fun addWatermark(context: Context, source: Bitmap): Bitmap {
        // A transparent 40sdp square sets the smallest size the watermark layout is drawn at.
        val size = context.resources.getDimension(com.intuit.sdp.R.dimen._40sdp).toInt()
        // If either step throws or returns null, the !! throws and the caller gets
        // Bitmap.createBitmap(source) without a watermark.
        return try {
            val viewImage = getImageWaterMarkFromView(context, getTransparentBitmap(size, size), R.layout.layout_watermark)!!
            overlayBitmapToPosition(source, viewImage)!!
        } catch (e: Exception) {
            Bitmap.createBitmap(source)
        }
    }

    // Saves the image to the gallery; hands back its file name
    fun saveTemplateBitmap(bitmap: Bitmap?, completion: (Boolean, String) -> Unit) {
        if (bitmap == null) {
            completion(false, "")
            return
        }
        val name = "Label_${System.currentTimeMillis()}.png"
        try {
            val uri = insertImage(context.contentResolver, bitmap, name)
            // Success means the media store returned a uri. After an exception, the name is still
            // passed, but with false.
            completion(uri != null, name)
        } catch (e: Exception) {
            e.printStackTrace()
            completion(false, name)
        }
    }

    // Puts the image in the media store; hands back its content uri for sharing
    fun shareTemplateBitmap(contentResolver: ContentResolver, bitmap: Bitmap?, completion: (Boolean, String) -> Unit) {
        if (bitmap == null) {
            completion(false, "")
            return
        }
        try {
            val uri = insertImage(contentResolver, bitmap, "Label_${System.currentTimeMillis()}.png")
            // The uri string is what gets shared; it is empty when the insert failed.
            completion(uri != null, uri?.toString() ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            completion(false, "")
        }
    }

    // Writes a one page PDF of the page size (in points) with the bitmap drawn over the whole page
    fun createPdfFromBitmap(bitmap: Bitmap, pageWidth: Int, pageHeight: Int): File? {
        return try {
            val document = PdfDocument()
            try {
                val page = document.startPage(PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create())
                page.canvas.drawColor(Color.WHITE)
                // The bitmap is stretched over the whole page, so its aspect ratio is not kept.
                page.canvas.drawBitmap(bitmap, null, Rect(0, 0, pageWidth, pageHeight), null)
                document.finishPage(page)

                val file = File(context.cacheDir, "Label_${System.currentTimeMillis()}.pdf")
                FileOutputStream(file).use { document.writeTo(it) }
                file
            } finally {
                // The document is closed on success and on failure; the outer catch logs any
                // exception and returns null.
                document.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun insertImage(resolver: ContentResolver, bitmap: Bitmap, name: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }

        // Before Android Q, the PNG is written straight into the public Pictures folder and then
        // indexed through the DATA column.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), galleryFolder)
            directory.mkdirs()
            val file = File(directory, name)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            @Suppress("DEPRECATION")
            values.put(MediaStore.Images.Media.DATA, file.absolutePath)
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }

        values.put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$galleryFolder")
        // From Q on, the row is inserted as pending so other apps do not see a half-written image;
        // the flag is cleared after writing.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        try {
            val stream = resolver.openOutputStream(uri) ?: throw IOException("No stream for $uri")
            stream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            // A failed write deletes the pending row before rethrowing, so no empty entry is left
            // in the media store.
            resolver.delete(uri, null, null)
            throw e
        }
        // The update sends only IS_PENDING = 0.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        return uri
    }
}

package label.maker.lmprinter.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory

class ImageUtils {

    companion object {
        val shared = ImageUtils()

        private const val maxBackgroundSize = 2048
        private const val maxStickerSize = 1024
    }

    // Decodes a picked background, sampled down to about the largest side allowed
    fun getCompressedBitmap(path: String): Bitmap? {
        return decodeSampledBitmap(path, maxBackgroundSize, maxBackgroundSize)
    }

    // Decodes a picked image for a new sticker, sampled down to about the sticker size allowed
    fun compressNewCapturedSticker(path: String): Bitmap? {
        return decodeSampledBitmap(path, maxStickerSize, maxStickerSize)
    }

    // Decodes an image replacing a sticker's, sampled down but kept no smaller than the
    // sticker would be if it filled the editor's height
    fun compressChangeCapturedSticker(path: String, height: Int, width: Int, viewHeight: Int): Bitmap? {
        // With height 400, width 300 and a view height of 1200, the request is 900 x 1200. A
        // height of 0 gives a square request.
        val reqHeight = maxOf(viewHeight, 1)
        val reqWidth = if (height > 0) maxOf(width * reqHeight / height, 1) else reqHeight
        return decodeSampledBitmap(path, reqWidth, reqHeight)
    }

    private fun decodeSampledBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // The first pass reads only the size. An unreadable file yields no size, so nothing is
        // sampled and the final decode returns null.
        BitmapFactory.decodeFile(path, options)

        var inSampleSize = 1
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            val halfHeight = options.outHeight / 2
            val halfWidth = options.outWidth / 2
            // Picks the largest power of two that keeps both sides at least the requested size.
            // 8000x6000 against 2048 gives 2, decoding 4000x3000.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }
}

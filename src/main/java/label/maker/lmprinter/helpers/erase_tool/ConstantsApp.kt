package label.maker.lmprinter.helpers.erase_tool

import android.graphics.Bitmap

/**
 * Values the background eraser screen hands around; cleared once the image is imported.
 */
object ConstantsApp {
    var rewid: String = ""
    var uri: String = ""
    var bitmapSticker: Bitmap? = null
}

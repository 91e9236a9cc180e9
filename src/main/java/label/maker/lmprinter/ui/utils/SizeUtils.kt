/*
 * Converts between dp and pixels and reads the screen size, using the system Resources display
 * metrics rather than a context's.
 */
package label.maker.lmprinter.ui.utils

import android.content.res.Resources
import kotlin.math.roundToInt

object SizeUtils {
    val screenWidth: Double
        get() = Resources.getSystem().displayMetrics.widthPixels.toDouble()

    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Rounds to the nearest pixel: at density 2.75, 10dp gives 27.5, which becomes 28px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()
}

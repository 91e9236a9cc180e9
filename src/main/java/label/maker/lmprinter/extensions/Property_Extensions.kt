/*
 * Property forms of getPremiumIntent and getBitmap, recomputed on every read; bitmap may be null.
 */
package label.maker.lmprinter.extensions

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

val Context.premiumIntent: Intent
    get() = getPremiumIntent()

val Drawable.bitmap: Bitmap?
    get() = getBitmap()

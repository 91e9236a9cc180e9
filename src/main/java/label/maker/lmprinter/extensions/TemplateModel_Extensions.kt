/*
 * Converts template model values into Android types: color channels to a packed ARGB int,
 * alignment and content-mode strings to layout values, and clip actions to localized labels.
 */
package label.maker.lmprinter.extensions

import android.content.Context
import label.maker.lmprinter.ui.templates.model.Color

/**
 * Channels are scaled from 0..1 to 0..255 and truncated, so 0.5 becomes 127.
 */
fun Color.toSystemColor(): Int =
    android.graphics.Color.argb(
        (this.alpha.toFloat() * 255f).toInt(),
        (this.red.toFloat() * 255f).toInt(),
        (this.green.toFloat() * 255f).toInt(),
        (this.blue.toFloat() * 255f).toInt()
    )

/**
 * Any unmatched string, including "left", maps to 0.
 */
fun String.toLayoutAlignment(): Int =
    when (this) {
        "center" -> 1
        "right" -> 2
        else -> 0
    }

fun String.toContentMode(): ContentMode =
    when (this) {
        "scaleAspectFill" -> ContentMode.SCALE_ASPECT_FILL
        "scaleAspectFit" -> ContentMode.SCALE_ASPECT_FIT
        else -> ContentMode.SCALE_ASPECT_FIT
    }

/**
 * If the resource lookup throws, the enum's English text is returned instead.
 */
fun ClipAction.localized(context: Context): String {
    return try {
        context.resources.getString(this.id)
    } catch (e: Exception) {
        this.text
    }
}

/*
 * Removes all item decorations from a RecyclerView and snapshots its drawn content into a Bitmap
 * through the view drawing cache.
 */
package label.maker.lmprinter.extensions

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.removeItemDecorations(){
    while (itemDecorationCount > 0) {
        // Index 0 is always removed, so the loop runs until the count reaches zero no matter how
        // many decorations there were.
        removeItemDecorationAt(0)
    }
}

fun RecyclerView.createBitmap(): Bitmap {
    isDrawingCacheEnabled = true
    buildDrawingCache()

    // The copy is taken while caching is still enabled, because disabling it on the next line
    // destroys the cache.
    val bitmap = Bitmap.createBitmap(drawingCache)
    isDrawingCacheEnabled = false
    return bitmap
}

/*
 * Hosts a set of PathClip children, each sized and positioned from a rectangle and given a path,
 * and can render all of them together into one bitmap. addClipView builds and places each child. A
 * tap on a child stores that child's index in selectedChild, which updateImage then uses to send a
 * new image path to the same child. createBitmap hides the picker and import controls, draws the
 * whole view into an ARGB bitmap, and then shows them again.
 */
package label.maker.lmprinter.ui.customThumb.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.loadColor
import label.maker.lmprinter.extensions.onUIThread
import label.maker.lmprinter.ui.stickerView.CGRect
import label.maker.lmprinter.ui.stickerView.ScrollStickerView

class PathClipView : FrameLayout, LifecycleOwner {
    /**
     * The view acts as its own LifecycleOwner so that lifecycleScope in createBitmap has a scope
     * to launch in; nothing in this class moves the registry to another state.
     */
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = registry

    var onPathClipViewListener: PathClipViewInterface? = null

    /**
     * Index among this view's children of the clip tapped last; -1 means no clip has been chosen
     * yet.
     */
    var selectedChild = -1

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, -1)
    constructor(context: Context) : super(context, null, -1)


    /**
     * rect sets both size and position: width and height become the layout size, and x and y
     * become the start and top margins. For example, a rect of (10, 20, 100, 50) gives a 100x50
     * child placed 10 right and 20 down.
     */
    fun addClipView(path: Path, rect: CGRect) {
        val pathClip = PathClip(context)
        val layoutParams =
            LayoutParams(rect.width.toInt(), rect.height.toInt()).apply {
                marginStart = rect.x.toInt()

                topMargin = rect.y.toInt()
            }

        pathClip.layoutParams = layoutParams
        pathClip.bounds = rect
        pathClip.setBackgroundColor(context.loadColor(R.color.bg_color))
        pathClip.customPath = path

        fun add(clip:PathClip, clipView: PathClipView){
            clip.setupViews()
            clipView.addView(clip)
        }
        // The index is read from the parent at tap time, not captured at creation, so it matches
        // the child's current position.
        pathClip.onImageChooseListener = { view ->
            val clipIndex = (view.parent as ViewGroup).indexOfChild(view)

            selectedChild = clipIndex
            onPathClipViewListener?.onImageChoose(view)
        }

        // If this view has already been laid out, the child is set up and added at once; otherwise
        // the same steps are passed to onUIThread.
        if (ViewCompat.isLaidOut(this)) add(pathClip, this) else  onUIThread {
            add(pathClip, this)
        }
    }


    /**
     * Sends the path to the child at selectedChild; getChildAt returns null for an out-of-range
     * index, and the safe cast then skips the call.
     */
    fun updateImage(path: String) {
        if (selectedChild < this.childCount || selectedChild != -1) {
            (this.getChildAt(this.selectedChild) as? PathClip)?.updateImage(path)
        }
    }


    fun createBitmap(completion: (Bitmap?) -> Unit) {
        // Records which clips show their picker view now, so that only those get their plus button
        // back after rendering.
        val clipsShowingPlus = children.filter { (it as? PathClip)?.findViewWithTag<View>(ScrollStickerView.IMAGE_PICKER_VIEW_TAG)?.isVisible == true }.toList()
        this.children.forEach { child ->
            (child as? PathClip)?.updatePlusButtonVisibility(false)
        }
        lifecycleScope.launch {
            // Hide import buttons so they are not rendered into the bitmap
            this@PathClipView.children.forEach { child ->
                (child as? ScrollStickerView)?.setImportButtonVisibility(false)
            }
            // A view that has not been measured has zero size, and Bitmap.createBitmap throws for
            // zero dimensions, so the callback receives null instead.
            if (this@PathClipView.width > 0 && this@PathClipView.height > 0) {
                val finalBitmap =
                    Bitmap.createBitmap(
                        this@PathClipView.width,
                        this@PathClipView.height,
                        Bitmap.Config.ARGB_8888
                    )
                val canvas = Canvas(finalBitmap)


                // A drawing failure is only logged, so completion still receives the bitmap, which
                // may be partly drawn.
                try { this@PathClipView.draw(canvas) } catch (e: Exception) { e.printStackTrace() }
                this@PathClipView.children.forEach { child ->
                    (child as? ScrollStickerView)?.setImportButtonVisibility(true)
                }
                completion(finalBitmap)

            } else {
                completion(null)
            }
            // Runs on both branches, after completion has been called.
            clipsShowingPlus.forEach { (it as PathClip).updatePlusButtonVisibility(true) }
        }
    }

    interface PathClipViewInterface {
        fun onImageChoose(view: PathClip)
    }
}

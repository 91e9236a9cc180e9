/*
 * Holds an image for the background eraser and edits it in place on a mutable copy, while an
 * unchanged copy is kept as the base for undo. Touches in modes 1 to 4 become Change objects.
 * Brush strokes are painted while the finger moves and are recorded on release. An auto change is
 * computed on a worker thread and recorded when its result is posted back. A lasso is applied and
 * recorded on release. The lists changes and modeIndex grow and shrink together, as do redoChanges
 * and redoModes. Undo rebuilds the whole image from the first copy, while redo paints only the one
 * change on top. Touches are refused and nothing is drawn until setImageBitmap has given an image.
 */
package label.maker.lmprinter.helpers.erase_tool.eraser

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import label.maker.lmprinter.ui.editing.StickerEraseActivity

/**
 * The image being cleaned on the background eraser screen.
 *
 * Modes (setMode): 0 move (touches go to the parent's MultiTouchListener), 1 erase with the brush,
 * 2 auto (clears the connected area whose colour is within the threshold of the touched pixel),
 * 3 extract (lasso: with inside cut, the default, keeps what the drawn outline holds; else clears it),
 * 4 restore with the brush from the original image (StickerEraseActivity.patternBMPshader).
 * The brush works [offset] pixels above the finger. Every change is kept so it can be undone and
 * redone: undo replays the remaining changes on the image as it was first set.
 */
class EraseView(context: Context) : View(context) {

    /**
     * Called after every recorded change, undo and redo, with whether each list has entries and
     * how many it holds.
     */
    interface UndoRedoListener {
        fun enableUndo(enabled: Boolean, count: Int)
        fun enableRedo(enabled: Boolean, count: Int)
    }

    /**
     * onTouchEvent calls onAction(0) when a touch starts and onAction(1) when it ends, and calls
     * onActionCompleted(5) after a lasso has been applied.
     */
    interface ActionListener {
        fun onActionCompleted(action: Int)
        fun onAction(action: Int)
    }

    /** One change made to the image. */
    private sealed class Change {
        /**
         * The width is already divided by the parent scale, so a replay after zooming draws the
         * stroke at the size it had when it was made.
         */
        class Stroke(val path: Path, val width: Float, val restore: Boolean) : Change()
        /**
         * The threshold is a var so that updateThreshold can run the newest auto change again with
         * a new limit.
         */
        class Auto(val x: Int, val y: Int, var threshold: Int) : Change()
        class Lasso(val path: Path, val inside: Boolean) : Change()
    }

    /** The mode of every change made (and not undone), oldest first. */
    val modeIndex = ArrayList<Int>()
    /**
     * Kept in step with modeIndex by index, and redoChanges is kept in step with redoModes; every
     * add and remove happens in pairs.
     */
    private val changes = ArrayList<Change>()
    private val redoModes = ArrayList<Int>()
    private val redoChanges = ArrayList<Change>()

    /**
     * Created by autoChange and dismissed when the worker thread posts its result back.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * This copy is never drawn on; rebuild starts from it every time.
     */
    private var firstBitmap: Bitmap? = null
    /**
     * The editable image; all drawing reaches it through workCanvas, and onDraw shows it.
     */
    private var workBitmap: Bitmap? = null
    private var workCanvas: Canvas? = null

    private var mode = 0
    private var touchEnabled = false
    private var radius = 20
    /**
     * Given in screen pixels; onTouchEvent divides it by the parent scale to get view pixels.
     */
    private var offsetPx = 0
    private var threshold = 30
    private var insideCut = true

    val offset: Int
        get() = offsetPx

    private var eraseSView: EraseSView? = null
    private var undoRedoListener: UndoRedoListener? = null
    private var actionListener: ActionListener? = null

    /**
     * Built during one touch and set back to null on release.
     */
    private var currentPath: Path? = null
    private var strokeWidth = 0f
    private var lastX = 0f
    private var lastY = 0f
    /**
     * The actual finger point; it is drawn as a dot only when an offset moves the brush away from
     * it, while lastX and lastY hold the offset point.
     */
    private var fingerX = 0f
    private var fingerY = 0f
    private var touching = false

    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.RED
        strokeWidth = 3f
    }
    private val fingerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        // The caller's bitmap is copied, so it is never drawn on; ARGB_8888 lets cleared pixels
        // become transparent.
        firstBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, false)
        workBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
        workCanvas = workBitmap?.let { Canvas(it) }
        // The history is cleared because the old changes were made on the previous image.
        modeIndex.clear()
        changes.clear()
        redoModes.clear()
        redoChanges.clear()
        // onMeasure takes its size from the bitmap, so a new image needs a new layout pass.
        requestLayout()
        invalidate()
    }

    fun enableTouchClear(enable: Boolean) {
        touchEnabled = enable
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setOffset(offset: Int) {
        offsetPx = offset
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    fun setThreshold(threshold: Int) {
        this.threshold = threshold
    }

    fun enableInsideCut(inside: Boolean) {
        insideCut = inside
    }

    fun setEraseSView(view: EraseSView) {
        eraseSView = view
    }

    fun setUndoRedoListener(listener: UndoRedoListener) {
        undoRedoListener = listener
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    /**
     * Applies the current threshold to the last auto change, if the last change was one.
     */
    fun updateThreshold() {
        // Returns unless the newest change is an auto change; an unchanged threshold skips the
        // rebuild, which replays every flood fill on the main thread.
        val last = changes.lastOrNull() as? Change.Auto ?: return
        if (last.threshold == threshold) return
        last.threshold = threshold
        rebuild()
    }

    fun undoChange() {
        if (changes.isEmpty()) return
        // Cleared pixels cannot be drawn back, so undo moves the change to the redo lists and
        // rebuilds the image from the first copy.
        redoChanges.add(changes.removeAt(changes.size - 1))
        redoModes.add(modeIndex.removeAt(modeIndex.size - 1))
        rebuild()
        notifyUndoRedo()
    }

    fun redoChange() {
        if (redoChanges.isEmpty()) return
        val change = redoChanges.removeAt(redoChanges.size - 1)
        // The redone change becomes the newest one, so painting it on the current image gives the
        // same result as a full rebuild.
        apply(change)
        changes.add(change)
        modeIndex.add(redoModes.removeAt(redoModes.size - 1))
        invalidate()
        notifyUndoRedo()
    }

    /** The image with the changes made, or null when no image was set. */
    fun getFinalBitmap(): Bitmap? = workBitmap?.copy(Bitmap.Config.ARGB_8888, false)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val bitmap = workBitmap
        if (bitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // resolveSize uses the bitmap's size unless the parent's spec asks for an exact size
            // or sets a smaller limit.
            setMeasuredDimension(
                resolveSize(bitmap.width, widthMeasureSpec),
                resolveSize(bitmap.height, heightMeasureSpec)
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = workBitmap ?: return
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        // The overlays go on the screen canvas, not on workBitmap, so they never become part of
        // the image.
        if (!touching) return
        val scale = parentScale()
        // Dividing by the parent scale keeps the outline about 3 screen pixels wide; at scale 2 it
        // is 1.5 view pixels.
        outlinePaint.strokeWidth = 3f / scale
        if (mode == 3) {
            currentPath?.let { canvas.drawPath(it, outlinePaint) }
        } else if (mode == 1 || mode == 4) {
            canvas.drawCircle(lastX, lastY, strokeWidth / 2f, outlinePaint)
        }
        if (offsetPx != 0) {
            canvas.drawCircle(fingerX, fingerY, 6f / scale, fingerPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the gesture reach the parent: in move mode, while touch is off, or
        // before an image is set.
        if (!touchEnabled || mode == 0 || workBitmap == null) {
            return false
        }
        val scale = parentScale()
        fingerX = event.x
        fingerY = event.y
        val x = event.x
        // The offset is in screen pixels. With an offset of 100 at scale 2, the brush sits 50 view
        // pixels above the finger, which is 100 pixels on screen.
        val y = event.y - offsetPx / scale
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                actionListener?.onAction(0)
                // The radius is in screen pixels. A radius of 20 at scale 2 gives a width of 20
                // view pixels, which shows as 40 on screen.
                strokeWidth = radius * 2f / scale
                currentPath = Path().apply { moveTo(x, y) }
                if (mode == 1 || mode == 4) {
                    // Drawing a point here means a tap without any move still leaves a dot.
                    workCanvas?.drawPoint(x, y, strokePaint(strokeWidth, mode == 4))
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (mode == 1 || mode == 4 || mode == 3) {
                    currentPath?.lineTo(x, y)
                }
                if (mode == 1 || mode == 4) {
                    // Draws the segment from the point of the previous event, because lastX and
                    // lastY are only updated after this block.
                    workCanvas?.drawLine(lastX, lastY, x, y, strokePaint(strokeWidth, mode == 4))
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                val path = currentPath
                currentPath = null
                when (mode) {
                    // the stroke is already on the image, drawn as the finger moved
                    1, 4 -> if (path != null) record(Change.Stroke(path, strokeWidth, mode == 4))
                    // The flood fill starts at the offset point of the release event, truncated to
                    // whole pixels.
                    2 -> autoChange(Change.Auto(x.toInt(), y.toInt(), threshold))
                    3 -> if (path != null) {
                        // Closing the path makes the lasso an outline that can be filled.
                        path.close()
                        addChange(Change.Lasso(path, insideCut))
                        actionListener?.onActionCompleted(5)
                    }
                }
                eraseSView?.hideLoupe()
                actionListener?.onAction(1)
                invalidate()
                return true
            }
        }
        // Only reached by events other than release and cancel, because that branch returns early.
        lastX = x
        lastY = y
        workBitmap?.let {
            // Only the brush modes show their size in the loupe.
            eraseSView?.showLoupe(it, x, y, if (mode == 1 || mode == 4) strokeWidth / 2f else 0f, event.rawX, event.rawY)
        }
        invalidate()
        return true
    }

    private fun addChange(change: Change) {
        apply(change)
        record(change)
    }

    private fun record(change: Change) {
        // record does not draw; every caller has already put the change on the image itself, by
        // painting during the move, by addChange, or by setPixels in autoChange.
        changes.add(change)
        modeIndex.add(
            when (change) {
                is Change.Stroke -> if (change.restore) 4 else 1
                is Change.Auto -> 2
                is Change.Lasso -> 3
            }
        )
        // Any new change discards what could have been redone.
        redoChanges.clear()
        redoModes.clear()
        notifyUndoRedo()
    }

    private fun notifyUndoRedo() {
        undoRedoListener?.enableUndo(changes.isNotEmpty(), changes.size)
        undoRedoListener?.enableRedo(redoChanges.isNotEmpty(), redoChanges.size)
    }

    /** Puts back the first image and makes every kept change on it again. */
    private fun rebuild() {
        val first = firstBitmap ?: return
        val canvas = workCanvas ?: return
        // The canvas is cleared first so that transparent areas of the first image do not keep
        // pixels from earlier edits.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas.drawBitmap(first, 0f, 0f, null)
        changes.forEach { apply(it) }
        invalidate()
    }

    private fun apply(change: Change) {
        val canvas = workCanvas ?: return
        when (change) {
            is Change.Stroke -> canvas.drawPath(change.path, strokePaint(change.width, change.restore))
            is Change.Lasso -> {
                // Working on a copy keeps the fill type of the stored path unchanged for later
                // replays.
                val area = Path(change.path)
                // inside cut keeps what the outline holds: clear everything outside it
                area.fillType = if (change.inside) Path.FillType.INVERSE_WINDING else Path.FillType.WINDING
                // CLEAR makes every filled pixel transparent, whatever the paint's colour.
                canvas.drawPath(area, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                })
            }
            is Change.Auto -> autoClear(change.x, change.y, change.threshold)
        }
    }

    private fun strokePaint(width: Float, restore: Boolean): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = width
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        if (restore) {
            // SRC replaces the pixels under the stroke with the shader's pixels, alpha included,
            // so erased areas come back.
            shader = StickerEraseActivity.patternBMPshader
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        } else {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * Runs an auto change off the main thread behind a progress dialog, then shows and keeps it.
     */
    private fun autoChange(change: Change.Auto) {
        val bitmap = workBitmap ?: return
        val w = bitmap.width
        val h = bitmap.height
        // The pixels are read on the main thread before the worker starts, so the worker only ever
        // touches this array.
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        progressDialog = ProgressDialog.show(context, "", "Processing...", true)
        Thread {
            val changed = floodClear(pixels, w, h, change.x, change.y, change.threshold)
            Handler(Looper.getMainLooper()).post {
                progressDialog?.dismiss()
                // If setImageBitmap swapped the image while the fill ran, the result is dropped.
                // If nothing was cleared, nothing is recorded.
                if (changed && workBitmap === bitmap) {
                    bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
                    record(change)
                    invalidate()
                }
            }
        }.start()
    }

    /**
     * The synchronous version used when replaying changes in rebuild.
     */
    private fun autoClear(x: Int, y: Int, limit: Int) {
        val bitmap = workBitmap ?: return
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        if (floodClear(pixels, w, h, x, y, limit)) {
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        }
    }

    /**
     * Clears in [pixels] the area connected to (x, y) whose colour differs from the one there by at
     * most [limit] on each channel; false when there was nothing to clear.
     */
    private fun floodClear(pixels: IntArray, w: Int, h: Int, x: Int, y: Int, limit: Int): Boolean {
        if (x < 0 || y < 0 || x >= w || y >= h) return false
        val seed = pixels[y * w + x]
        // A transparent start pixel has nothing to clear, so a tap on an area already erased
        // records no change.
        if (Color.alpha(seed) == 0) return false
        val r = Color.red(seed)
        val g = Color.green(seed)
        val b = Color.blue(seed)
        // Each pixel is queued at most once, because it turns transparent when queued and
        // transparent pixels are skipped, so w*h entries are always enough.
        val queue = IntArray(w * h)
        var head = 0
        var tail = 0
        queue[tail++] = y * w + x
        pixels[y * w + x] = Color.TRANSPARENT
        while (head < tail) {
            val index = queue[head++]
            val px = index % w
            val py = index / w
            // A neighbour outside the image becomes -1. Without this check, index - 1 at the left
            // edge would wrap to the last pixel of the row above.
            for (next in intArrayOf(
                if (px > 0) index - 1 else -1,
                if (px < w - 1) index + 1 else -1,
                if (py > 0) index - w else -1,
                if (py < h - 1) index + w else -1
            )) {
                if (next < 0) continue
                val color = pixels[next]
                // Colours are compared with the start pixel, not with the neighbour, so the fill
                // cannot drift along a gradient. With a start of (200,100,50) and a limit of 30,
                // (220,90,60) differs by at most 20 and is cleared.
                if (Color.alpha(color) != 0 &&
                    max(abs(Color.red(color) - r), max(abs(Color.green(color) - g), abs(Color.blue(color) - b))) <= limit
                ) {
                    pixels[next] = Color.TRANSPARENT
                    queue[tail++] = next
                }
            }
        }
        return true
    }

    /**
     * Falls back to 1 when the parent is not a View or its scale is not positive, so the divisions
     * by scale never divide by zero.
     */
    private fun parentScale(): Float = ((parent as? View)?.scaleX ?: 1f).takeIf { it > 0f } ?: 1f
}

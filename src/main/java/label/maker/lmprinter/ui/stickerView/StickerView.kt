/*
 * A tap or gesture is claimed by onInterceptTouchEvent only when its down point hits a visible,
 * unlocked sticker; otherwise the child views receive it. onTouchEvent then moves currentSticker
 * by the finger offset from downMatrix. With two fingers it scales and rotates about their
 * midpoint, and a short tap opens the sticker's action menu. Widget edits reach only
 * currentSticker, or, when none is selected, the ScrollStickerView at selectedChild. Image loading
 * and processing run on IO coroutines of the view's own lifecycle, and the results go to task
 * classes on Main.
 */
package label.maker.lmprinter.ui.stickerView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import java.io.File

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.R
import label.maker.lmprinter.data.DataSource.WidgetType
import label.maker.lmprinter.data.Font
import label.maker.lmprinter.extensions.ClipAction
import label.maker.lmprinter.extensions.generateLayoutParams
import label.maker.lmprinter.extensions.getBitmap
import label.maker.lmprinter.extensions.loadDrawable
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.templates.model.ImageModel
import label.maker.lmprinter.ui.templates.model.ImageType
import label.maker.lmprinter.ui.utils.NewProgressBar
import label.maker.lmprinter.ui.widgets.borderWidget.BorderDataModel
import label.maker.lmprinter.ui.widgets.gradientColorWidget.TextGradientDataModel
import label.maker.lmprinter.ui.widgets.nudge.NudgeDirection
import label.maker.lmprinter.ui.widgets.shadowWidget.ShadowDataModel
import label.maker.lmprinter.ui.widgets.textStyleWidget.TextStyleDataModel

/**
 * The editor's canvas: child views hold the background (tagged 1212) and the scrollable image
 * placeholders (ScrollStickerView); the stickers (texts and images) are drawn above them and can be
 * selected, dragged, pinched, rotated and edited through their menu and the option widgets.
 */
class StickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Gesture state for onTouchEvent. Every first-finger down sets DRAG, a second finger on a
     * selected sticker sets ZOOM_WITH_TWO_FINGER, and release returns to NONE.
     */
    private object ActionMode {
        const val NONE = 0

        //When finger is dragging
        const val DRAG = 1

        //When two finger hit screen
        const val ZOOM_WITH_TWO_FINGER = 2
    }

    /**
     * Callbacks from the canvas to its host screen. The listener is optional, and each call is
     * skipped while it is unset.
     */
    interface OnStickerOperationListener {
        fun onStickerAdded(sticker: Sticker)
        fun onStickerClicked(sticker: Sticker, view: StickerView)
        fun onStickerTouchedDown(sticker: Sticker, view: StickerView)
        fun onNoneStickerClicked(view: StickerView)
        fun onStickerEditClicked(sticker: Sticker, view: StickerView)
        fun onStickerChangeData(sticker: Sticker, view: StickerView)
        fun onStickerDuplicateClicked(sticker: Sticker, view: StickerView)
        fun onStickerResetClicked(sticker: Sticker, view: StickerView)
        fun onStickerDeleteClicked(view: StickerView)
        fun onStickerRemoveBackgroundClicked(sticker: DrawableSticker, view: StickerView)
        fun onStickerValueUpdated(sticker: Sticker, view: StickerView)
        fun onStickerZoomProgress(sticker: Sticker, view: StickerView)
        fun onStickerZoomFinished(sticker: Sticker)
        fun onStickerFlipped(sticker: Sticker)
    }

    /**
     * Gives the view its own lifecycle, so lifecycleScope can run the loading coroutines below.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Drawing follows list order and hit-testing walks it backwards. The last sticker added is
     * therefore drawn on top and picked first.
     */
    val stickers: MutableList<Sticker> = mutableListOf()

    /**
     * The sticker being edited, or null when there is none. Only this class changes it, and a tap
     * on empty space clears it.
     */
    var currentSticker: Sticker? = null
        private set

    // The image (path, rect, layer) of the template's background, kept for drafts and saving
    var backgroundModel: ImageModel = ImageModel().apply { viewType = ImageType.BACKGROUND }

    /**
     * Set true by a sticker tap or by setEditing, and cleared by hideEditing along with the
     * selection.
     */
    private var editing = false
    private var selectedChildIndex = -1
    /**
     * When true, a drag keeps the sticker's mapped center inside the view.
     */
    private var constrained = false
    private var onStickerOperationListener: OnStickerOperationListener? = null

    private val borderPaint = Paint()
    /**
     * downMatrix is the sticker's matrix at gesture start, and moveMatrix is the one being
     * computed. Every move is applied to the start matrix, so rounding errors do not pile up
     * across events.
     */
    private val downMatrix = Matrix()
    private val moveMatrix = Matrix()
    /**
     * Reused work arrays that avoid allocation on each draw and touch: 8 floats hold the four
     * mapped corners, and 2 hold a point.
     */
    private val bitmapPoints = FloatArray(8)
    private val point = FloatArray(2)
    private val currentCenterPoint = PointF()
    private val tmp = FloatArray(2)
    private var midPoint = PointF()

    private var currentMode = ActionMode.NONE
    private var downX = 0f
    private var downY = 0f
    /**
     * The finger distance and angle when the second finger went down. A zoom scales by the new/old
     * distance ratio and rotates by the change in angle.
     */
    private var oldDistance = 0f
    private var oldRotation = 0f
    /**
     * Stays false until the finger moves more than 10 px from the down point, so small jitter
     * neither moves the sticker nor cancels a tap.
     */
    private var isDragging = false
    /**
     * The system's tap tolerance. A release within it, with no drag, counts as a click.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    init {
        borderPaint.apply {
            isAntiAlias = true
            color = Color.RED
            alpha = 255
            strokeWidth = 2f
        }
    }

    val isEditing: Boolean
        get() = editing

    // Index of the child ScrollStickerView being edited, -1 when none
    val selectedChild: Int
        get() = selectedChildIndex

    /**
     * The current laid-out size in pixels; it is 0x0 before the first layout.
     */
    val size: Size
        get() = Size(width, height)

    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    /**
     * Selecting a child clears the sticker selection, because widget edits go to one or the other.
     */
    fun setSelectedChild(index: Int) {
        selectedChildIndex = index
        currentSticker = null
        invalidate()
    }

    fun hideEditing() {
        editing = false
        currentSticker = null
        invalidate()
    }

    fun setConstrained(constrained: Boolean): StickerView {
        this.constrained = constrained
        return this
    }

    fun setOnStickerOperationListener(onStickerOperationListener: OnStickerOperationListener): StickerView {
        this.onStickerOperationListener = onStickerOperationListener
        return this
    }

    /**
     * Children (background and placeholders) are drawn first, so stickers and the selection border
     * always appear above them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawStickers(canvas)
    }

    private fun drawStickers(canvas: Canvas) {
        stickers.forEach {
            if (!it.isHidden) it.draw(canvas)
        }
        // The border is drawn only for a visible selected sticker. It follows the mapped corners,
        // so a rotated sticker gets a rotated outline.
        val sticker = currentSticker ?: return
        if (sticker.isHidden) return
        sticker.getMappedBoundPoints(bitmapPoints)
        val x1 = bitmapPoints[0]
        val y1 = bitmapPoints[1]
        val x2 = bitmapPoints[2]
        val y2 = bitmapPoints[3]
        val x3 = bitmapPoints[4]
        val y3 = bitmapPoints[5]
        val x4 = bitmapPoints[6]
        val y4 = bitmapPoints[7]
        // The corners come as left-top, right-top, left-bottom, right-bottom, so the lines join
        // corners 1-2, 1-3, 2-4 and 4-3. This draws the outline, not the diagonals.
        canvas.drawLine(x1, y1, x2, y2, borderPaint)
        canvas.drawLine(x1, y1, x3, y3, borderPaint)
        canvas.drawLine(x2, y2, x4, y4, borderPaint)
        canvas.drawLine(x4, y4, x3, y3, borderPaint)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The down point is stored here because findHandlingSticker reads downX and downY.
        // Returning true sends the rest of the gesture to onTouchEvent; returning false leaves it
        // with the children.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            // Stickers lie above the child views, so they take the touches that land on them
            return findHandlingSticker() != null
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onTouchDown(event)

            // A second finger starts a zoom only when a sticker is already selected. The start
            // distance, angle, midpoint and matrix then stay fixed for the rest of the gesture.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val currentSticker = this.currentSticker
                if (currentSticker != null) {
                    oldDistance = calculateDistance(event)
                    oldRotation = calculateRotation(event)
                    midPoint = calculateMidPoint(event)
                    downMatrix.set(currentSticker.matrix)
                    currentMode = ActionMode.ZOOM_WITH_TWO_FINGER
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Once dragging or zooming, every move updates the sticker; before that, a move
                // must pass 10 px on one axis. For example, after a down at (100, 100), a move to
                // (105, 108) does nothing, but a move to (112, 100) starts the drag.
                if (isDragging || currentMode == ActionMode.ZOOM_WITH_TWO_FINGER) {
                    handleCurrentMode(event)
                    invalidate()
                } else if (abs(downX - event.x) > 10f || abs(downY - event.y) > 10f) {
                    isDragging = true
                    handleCurrentMode(event)
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> onTouchUp(event)

            // Lifting either finger ends the zoom and sets the mode to NONE. The remaining finger
            // does not drag until a new down.
            MotionEvent.ACTION_POINTER_UP -> {
                val currentSticker = this.currentSticker
                if (currentMode == ActionMode.ZOOM_WITH_TWO_FINGER && currentSticker != null) {
                    onStickerOperationListener?.onStickerZoomFinished(currentSticker)
                }
                currentMode = ActionMode.NONE
            }
        }
        // Always consuming the event keeps the gesture coming to this view after the down, even
        // when no sticker was hit.
        return true
    }

    private fun onTouchDown(event: MotionEvent) {
        // Every down starts in DRAG. The hit sticker, or null, becomes the selection, so touching
        // empty space deselects.
        currentMode = ActionMode.DRAG
        isDragging = false
        downX = event.x
        downY = event.y

        val sticker = findHandlingSticker()
        currentSticker = sticker
        if (sticker != null) {
            // Selecting a sticker drops any selected placeholder child.
            selectedChildIndex = -1
            downMatrix.set(sticker.matrix)
            onStickerOperationListener?.onStickerTouchedDown(sticker, this)
        }
        invalidate()
    }

    private fun onTouchUp(event: MotionEvent) {
        val sticker = currentSticker
        // A click needs no drag and both offsets under touchSlop. For example, with a touchSlop of
        // 8, a 5 px shift still counts as a tap but a 9 px shift does not.
        val isClick = !isDragging && abs(event.x - downX) < touchSlop && abs(event.y - downY) < touchSlop
        // Only gestures still in DRAG count here. After a zoom, ACTION_POINTER_UP has already set
        // the mode to NONE, so no click or value update fires.
        if (currentMode == ActionMode.DRAG && isClick) {
            if (sticker != null) {
                onStickerOperationListener?.onStickerClicked(sticker, this)
                editing = true
                showActionMenu(sticker)
            } else {
                onStickerOperationListener?.onNoneStickerClicked(this)
            }
        } else if (currentMode == ActionMode.DRAG && sticker != null) {
            onStickerOperationListener?.onStickerValueUpdated(sticker, this)
        }
        currentMode = ActionMode.NONE
        isDragging = false
    }

    private fun handleCurrentMode(event: MotionEvent) {
        // Assigning to matrix copies the values through Sticker's setter (field.set), so the
        // sticker never shares moveMatrix.
        val currentSticker = this.currentSticker ?: return
        when (currentMode) {
            ActionMode.DRAG -> {
                moveMatrix.set(downMatrix)
                // The translation is the total offset from the down point, applied to the matrix
                // from gesture start.
                moveMatrix.postTranslate(event.x - downX, event.y - downY)
                currentSticker.matrix = moveMatrix
                if (constrained) {
                    constrainSticker(currentSticker)
                }
            }

            ActionMode.ZOOM_WITH_TWO_FINGER -> {
                val newDistance = calculateDistance(event)
                val newRotation = calculateRotation(event)
                // A zero start distance, with both fingers on one spot, would divide by zero, so
                // that move is skipped.
                if (oldDistance == 0f) return
                moveMatrix.set(downMatrix)
                // For example, fingers 100 px apart at the start and 150 px apart now give a scale
                // of 1.5 around their starting midpoint. The rotation then adds the change in the
                // angle of the line between the fingers.
                moveMatrix.postScale(
                    newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y
                )
                moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y)
                // check scaling is not exceeded a limit
                if (currentSticker.getMatrixScale(moveMatrix) <= 4f)
                    currentSticker.matrix = moveMatrix
                onStickerOperationListener?.onStickerZoomProgress(currentSticker, this)
            }
        }
    }

    /**
     * The menu is anchored at the top-left of the sticker's axis-aligned bounding box, taken as
     * the smallest x and y among the four mapped corners.
     */
    private fun showActionMenu(sticker: Sticker) {
        onStickerOperationListener?.onStickerEditClicked(sticker, this)
        sticker.getMappedBoundPoints(bitmapPoints)
        val x = minOf(bitmapPoints[0], bitmapPoints[2], bitmapPoints[4], bitmapPoints[6]).toInt()
        val y = minOf(bitmapPoints[1], bitmapPoints[3], bitmapPoints[5], bitmapPoints[7]).toInt()
        // The listener is rebound on every show, so the picked action reaches this view with this
        // sticker.
        sticker.clipActionListener = { onClipAction(sticker, it) }
        sticker.showMenu(x, y, this)
    }

    private fun onClipAction(sticker: Sticker, action: ClipAction) {
        val listener = onStickerOperationListener
        when (action) {
            ClipAction.EDIT -> listener?.onStickerEditClicked(sticker, this)
            ClipAction.CHANGE_TEXT, ClipAction.CHANGE_IMAGE -> listener?.onStickerChangeData(sticker, this)
            ClipAction.DUPLICATE -> listener?.onStickerDuplicateClicked(sticker, this)
            ClipAction.RESET -> listener?.onStickerResetClicked(sticker, this)
            ClipAction.DELETE -> deleteSticker(sticker)
            ClipAction.FLIP -> {
                // preScale mirrors about the sticker's own center in its own coordinates, so the
                // flip is horizontal relative to the sticker even when it is rotated.
                sticker.matrix.preScale(-1f, 1f, sticker.width / 2f, sticker.height / 2f)
                invalidate()
                listener?.onStickerFlipped(sticker)
            }
            ClipAction.REMOVE_BACKGROUND -> {
                // Background removal applies only to image stickers; for others the action does
                // nothing.
                if (sticker is DrawableSticker) listener?.onStickerRemoveBackgroundClicked(sticker, this)
            }
        }
    }

    /**
     * The host is told after the removal and redraw. It receives the view only, not the deleted
     * sticker.
     */
    private fun deleteSticker(sticker: Sticker) {
        stickers.remove(sticker)
        if (currentSticker == sticker) {
            currentSticker = null
        }
        invalidate()
        onStickerOperationListener?.onStickerDeleteClicked(this)
    }

    fun addSticker(sticker: Sticker) {
        // Before the view is laid out, the addition is posted and runs later on the UI thread.
        if (ViewCompat.isLaidOut(this)) {
            addStickerImmediately(sticker)
        } else {
            post { addStickerImmediately(sticker) }
        }
    }

    // Places the sticker from its tx, ty, scale and angle
    private fun addStickerImmediately(sticker: Sticker) {
        // The matrix is rebuilt from scratch: scale, then rotate about the scaled center, then
        // move by tx and ty. For example, a 200x100 sticker at scale 0.5 and angle 90 rotates
        // about (50, 25) and is then moved to (tx, ty).
        val scale = sticker.scale
        val width = sticker.width * scale
        val height = sticker.height * scale
        sticker.matrix.apply {
            setScale(scale, scale)
            postRotate(sticker.angle, width / 2, height / 2)
            postTranslate(sticker.tx, sticker.ty)
        }
        stickers.add(sticker)
        onStickerOperationListener?.onStickerAdded(sticker)
        invalidate()
    }

    // Adds a sticker whose matrix is already set (a duplicate)
    fun addStickerWithoutScale(sticker: Sticker) {
        stickers.add(sticker)
        onStickerOperationListener?.onStickerAdded(sticker)
        invalidate()
    }

    // Adds the image at path (under the storage folder) as a new sticker in the middle of the view
    fun addDrawableSticker(path: String) {
        val drawable = context.loadDrawable(path) ?: return
        // The new sticker fits inside a square of half the smaller view side and keeps the image's
        // aspect ratio. For example, an 800x600 view gives a side of 300, so a 400x200 image
        // (ratio 2) becomes 300x150 at (250, 225), centred. Missing intrinsic sizes count as ratio
        // 1.
        val side = min(width, height) / 2.0
        val ratio = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0)
            drawable.intrinsicWidth.toDouble() / drawable.intrinsicHeight else 1.0
        val w = if (ratio >= 1) side else side * ratio
        val h = if (ratio >= 1) side / ratio else side
        val rect = CGRect((width - w) / 2, (height - h) / 2, w, h)

        val sticker = DrawableSticker(context, ImageType.STICKER)
        sticker.setBounds(rect)
        sticker.drawablePath = path
        sticker.drawable = drawable
        sticker.tx = rect.x.toFloat()
        sticker.ty = rect.y.toFloat()
        // The new sticker's layer index is one above the highest existing index, or 1 when there
        // are no stickers.
        sticker.index = (stickers.maxOfOrNull { it.index } ?: 0) + 1
        sticker.storeProperties()
        addSticker(sticker)
        // The selection is set right away, even if addSticker deferred the addition; the pulse
        // animation is posted after it.
        currentSticker = sticker
        selectedChildIndex = -1
        animateSticker(sticker)
    }

    private fun animateSticker(sticker: Sticker) {
        post {
            lifecycleScope.launch(Dispatchers.Main, block = StickerPulseAnimation(sticker, this))
        }
    }

    fun addBackground(model: ImageModel) {
        backgroundModel = model
        // The background child is placed from the model's rect: its width and height give the
        // size, and its x and y give the start and top margins, all truncated to Int.
        val params = generateLayoutParams(
            width = model.rect.width.toInt(),
            height = model.rect.height.toInt(),
            marginStart = model.rect.x.toInt(),
            marginTop = model.rect.y.toInt()
        )
        // A masked background is placed among the children at its layerIndex, capped at
        // childCount. For example, a layerIndex of 5 with 3 children gives 3.
        if (model.viewType == ImageType.MASKED_BACKGROUND) {
            val index = if (model.layerIndex <= childCount) model.layerIndex else childCount
            lifecycleScope.launch(
                Dispatchers.IO,
                block = MaskedBackgroundLoadTask(Properties.storagePath + "/" + model.imagePath, this, params, index)
            )
        } else {
            lifecycleScope.launch(Dispatchers.IO, block = BackgroundLoadTask(model, this, params))
        }
    }

    // Replaces the background image (masked by the template's shape for a masked background)
    fun updateBackground(bmp: Bitmap) {
        // post waits for the view's message queue. The bitmap is written to storage on IO, and the
        // bitmap and its saved path then go to the Main task.
        post {
            lifecycleScope.launch(Dispatchers.IO) {
                val path = BitmapUtils.shared.saveCustomStickerBitmap(bmp)
                launch(Dispatchers.Main, block = BackgroundImageUpdateTask(this@StickerView, bmp, path))
            }
        }
    }

    // Same with a picture already saved under the storage folder (the background picker's choice)
    fun updateBackground(path: String) {
        post {
            lifecycleScope.launch(Dispatchers.IO) {
                // A missing or unreadable file leaves the background unchanged.
                val newBitmap = BitmapFactory.decodeFile(Properties.storagePath + "/" + path) ?: return@launch
                launch(Dispatchers.Main, block = BackgroundImageUpdateTask(this@StickerView, newBitmap, path))
            }
        }
    }

    // Replaces the image of the current image sticker, or of the selected scrollable placeholder
    fun updateStickerImage(bitmap: Bitmap) {
        val sticker = currentSticker
        // An image sticker is updated by an IO task. Without one, the bitmap goes to the selected
        // placeholder; nothing happens when selectedChildIndex is -1, because getChildAt returns
        // null out of range.
        if (sticker is DrawableSticker) {
            lifecycleScope.launch(Dispatchers.IO, block = StickerImageUpdateTask(bitmap, this, sticker))
        } else {
            (getChildAt(selectedChildIndex) as? ScrollStickerView)?.updateStickerImage(bitmap)
        }
    }

    fun updateStickerText(text: String) {
        // Only text stickers take text. resizeText runs after setText, so the bounds fit the new
        // text before the redraw.
        val sticker = currentSticker as? TextSticker ?: return
        sticker.setText(text)
        sticker.resizeText()
        invalidate()
        onStickerOperationListener?.onStickerValueUpdated(sticker, this)
    }

    // Applies a value from the option widgets to the current sticker (or the selected placeholder)
    fun updateStickerValues(value: Any, type: WidgetType) {
        val sticker = currentSticker
        // With no selected sticker, the value goes to the selected placeholder. Neither the redraw
        // nor the update callback runs here in that case.
        if (sticker == null) {
            (getChildAt(selectedChildIndex) as? ScrollStickerView)?.updateStickerValues(value, type)
            return
        }
        val textSticker = sticker as? TextSticker
        // Each value is cast to the type its widget sends, and a mismatched value is ignored.
        // Text-only options do nothing for image stickers.
        when (type) {
            WidgetType.NUDGE -> (value as? NudgeDirection)?.let { moveSticker(it) }
            // RESIZE carries a percentage, so 150 becomes an absolute scale of 1.5. ROTATION is
            // shifted by 180, so 180 means 0 degrees and 270 means 90.
            WidgetType.RESIZE -> (value as? Int)?.let { scaleSticker((it / 100.0).toFloat()) }
            WidgetType.ROTATION -> (value as? Int)?.let { rotateSticker((it - 180).toFloat()) }
            WidgetType.COLOR -> (value as? Int)?.let { sticker.setColor(it) }
            WidgetType.OPACITY -> (value as? Int)?.let { sticker.setAlpha(it) }
            WidgetType.TEXT_GRADIENT -> (value as? TextGradientDataModel)?.let { textSticker?.setTextGradient(it) }
            WidgetType.FONTS -> (value as? Font)?.let { textSticker?.setTypeface(it.path + "/" + it.regular, it) }
            WidgetType.TEXT_ALIGNMENT -> (value as? Int)?.let { textSticker?.setTextAlign(it)?.resizeText() }
            WidgetType.TEXT_STYLE -> (value as? TextStyleDataModel)?.let { textSticker?.setTextStyle(it) }
            WidgetType.BORDER_STYLE -> (value as? BorderDataModel)?.let {
                textSticker?.setTextBorder(it)
                textSticker?.resizeText()
            }
            WidgetType.SHADOW -> (value as? ShadowDataModel)?.let { textSticker?.setTextShadow(it) }
            WidgetType.OVERLAY -> (value as? String)?.let { applyOverlayToSticker(it) }
            WidgetType.NEONS -> (value as? Int)?.let { setStickerNeon(it) }
            else -> {}
        }
        // The redraw and the update callback run for every type, even when the value was ignored.
        invalidate()
        onStickerOperationListener?.onStickerValueUpdated(sticker, this)
    }

    // Fills the image sticker's shape with the overlay picture (path under the storage folder)
    private fun applyOverlayToSticker(path: String) {
        // Only an image sticker whose drawable yields a bitmap can take an overlay.
        val sticker = currentSticker as? DrawableSticker ?: return
        val source = sticker.drawable?.getBitmap() ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            val overlay = BitmapFactory.decodeFile(File(Properties.storagePath, path).absolutePath) ?: return@launch
            val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(source, 0f, 0f, null)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // SRC_ATOP paints the overlay only where the sticker already has pixels and keeps
                // its alpha, so the picture takes the sticker's shape. The overlay is stretched to
                // the sticker bitmap's size.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            }
            canvas.drawBitmap(overlay, null, Rect(0, 0, result.width, result.height), paint)
            // The blended result is saved, and drawablePath points to the new file so the
            // sticker's stored path matches what it shows.
            sticker.drawablePath = BitmapUtils.shared.saveCustomStickerBitmap(result)
            launch(Dispatchers.Main, block = ShowOverlayResultTask(this@StickerView, result, sticker))
        }
    }

    // Gives the text sticker the colours, shadow, border, gradient and font of neon style number value
    private fun setStickerNeon(value: Int) {
        if (currentSticker !is TextSticker) return
        // A progress dialog stays up while the neon template is fetched. The listener receives the
        // dialog, the style number and this view.
        val progressBar = NewProgressBar(context)
        progressBar.show(resources.getString(R.string.downloading))
        FileManager.shared.fetchNeonTemplate(value, context, ApplyNeonTemplateListener(progressBar, value, this))
    }

    /**
     * Sets an absolute scale rather than multiplying the current one. The matrix is rebuilt as
     * scale, then rotation by the current angle about the scaled center, then a move that puts
     * that center on the sticker's current mapped center. For example, scale 2 on a 100x50 sticker
     * centred at (300, 200) gives a 200x100 box translated by (200, 150).
     */
    fun scaleSticker(scale: Float) {
        val currentSticker = this.currentSticker ?: return
        this.midPoint = this.calculateMidPoint()
        downMatrix.set(currentSticker.matrix)
        val angle = currentSticker.currentAngle
        val changedWidth = scale * currentSticker.width
        val changedHeight = scale * currentSticker.height
        moveMatrix.apply {
            set(downMatrix)
            setScale(scale, scale)
            postRotate(angle, (changedWidth / 2), (changedHeight / 2))
            if (!midPoint.equals(0f, 0f)) {
                postTranslate(midPoint.x - (changedWidth / 2), midPoint.y - (changedHeight / 2))
            }
        }
        currentSticker.matrix = moveMatrix
        invalidate()
    }

    /**
     * Sets an absolute angle, not a delta. It keeps the current scale and mapped center and
     * rebuilds the rotation about the scaled center. currentScale is sqrt(scaleX² + skewY²), which
     * gives the true scale whatever the rotation.
     */
    private fun rotateSticker(angle: Float) {
        val currentSticker = this.currentSticker ?: return
        this.midPoint = this.calculateMidPoint()
        val scale = currentSticker.currentScale
        val changedWidth = scale * currentSticker.width
        val changedHeight = scale * currentSticker.height
        moveMatrix.apply {
            setScale(scale, scale)
            postRotate(angle, (changedWidth / 2), (changedHeight / 2))
            postTranslate(midPoint.x - (changedWidth / 2), midPoint.y - (changedHeight / 2))
        }
        currentSticker.matrix = moveMatrix
        invalidate()
    }

    /**
     * Each nudge moves 10 px in view coordinates, whatever the sticker's rotation or scale.
     */
    private fun moveSticker(direction: NudgeDirection) {
        val currentSticker = this.currentSticker ?: return
        val step = 10f
        when (direction) {
            NudgeDirection.LEFT -> currentSticker.matrix.postTranslate(-step, 0f)
            NudgeDirection.TOP -> currentSticker.matrix.postTranslate(0f, -step)
            NudgeDirection.RIGHT -> currentSticker.matrix.postTranslate(step, 0f)
            NudgeDirection.BOTTOM -> currentSticker.matrix.postTranslate(0f, step)
        }
        invalidate()
    }

    // Keeps the sticker's center inside the view
    private fun constrainSticker(sticker: Sticker) {
        // Only the mapped center is clamped, so up to half the sticker can leave the view. For
        // example, with a width of 500 and a center at x 520, the sticker shifts by -20.
        val deltaX = width.toFloat()
        val deltaY = height.toFloat()
        sticker.getMappedCenterPoint(currentCenterPoint, point, tmp)
        var moveX = 0f
        var moveY = 0f
        if (currentCenterPoint.x < 0) {
            moveX = -currentCenterPoint.x
        }
        if (currentCenterPoint.x > deltaX) {
            moveX = deltaX - currentCenterPoint.x
        }
        if (currentCenterPoint.y < 0) {
            moveY = -currentCenterPoint.y
        }
        if (currentCenterPoint.y > deltaY) {
            moveY = deltaY - currentCenterPoint.y
        }
        sticker.matrix.postTranslate(moveX, moveY)
    }

    // The topmost visible, movable sticker under the down point
    private fun findHandlingSticker(): Sticker? {
        // Walks from the end, so the topmost (last drawn) sticker wins when stickers overlap.
        // Hidden and locked stickers are skipped and do not block the stickers beneath them.
        for (i in stickers.indices.reversed()) {
            val sticker = stickers[i]
            if (!sticker.isHidden && !sticker.isLocked && isInStickerArea(sticker, downX, downY)) {
                return sticker
            }
        }
        return null
    }

    private fun isInStickerArea(sticker: Sticker, downX: Float, downY: Float): Boolean {
        tmp[0] = downX
        tmp[1] = downY
        return sticker.contains(tmp)
    }

    private fun calculateMidPoint(event: MotionEvent?): PointF {
        // With fewer than two pointers the midpoint falls back to (0, 0). The shared midPoint
        // object is written and returned, so callers always get the same instance.
        if (event == null || event.pointerCount < 2) {
            midPoint.set(0f, 0f)
            return midPoint
        }
        val x = (event.getX(0) + event.getX(1)) / 2
        val y = (event.getY(0) + event.getY(1)) / 2
        midPoint.set(x, y)
        return midPoint
    }

    /**
     * The selected sticker's center in view coordinates, or (0, 0) when nothing is selected.
     */
    private fun calculateMidPoint(): PointF {
        val currentSticker = this.currentSticker
        if (currentSticker == null) {
            midPoint.set(0f, 0f)
            return midPoint
        }
        currentSticker.getMappedCenterPoint(midPoint, point, tmp)
        return midPoint
    }

    private fun calculateRotation(event: MotionEvent?): Float {
        return if (event == null || event.pointerCount < 2) {
            0f
        } else calculateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
    }

    /**
     * The angle of the line from the second pointer to the first, in degrees from -180 to 180.
     * Only differences between two readings are used.
     */
    private fun calculateRotation(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val x = (x1 - x2).toDouble()
        val y = (y1 - y2).toDouble()
        val radians = atan2(y, x)
        return Math.toDegrees(radians).toFloat()
    }

    private fun calculateDistance(event: MotionEvent?): Float {
        return if (event == null || event.pointerCount < 2) {
            0f
        } else calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
    }

    private fun calculateDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val x = (x1 - x2).toDouble()
        val y = (y1 - y2).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }

    // Renders the view (without the selection border and the placeholders' import buttons)
    fun createBitmap(completion: (Bitmap) -> Unit) {
        // The selection and the placeholders' import buttons are hidden during the draw so neither
        // appears in the image. Both are restored before completion runs, synchronously on the
        // calling thread.
        val selected = currentSticker
        currentSticker = null
        children.forEach { (it as? ScrollStickerView)?.setImportButtonVisibility(false) }
        // The bitmap takes the view's pixel size, so the view must be laid out;
        // Bitmap.createBitmap rejects a width or height of 0.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        children.forEach { (it as? ScrollStickerView)?.setImportButtonVisibility(true) }
        currentSticker = selected
        completion(bitmap)
    }

    fun save(file: File) {
        // Rendering goes through createBitmap, and the file and this view go to the task that
        // receives the finished bitmap.
        createBitmap(SaveToGalleryTask(file, this))
    }
}

/*
 * Hosts a single DrawableSticker on a FrameLayout, draws it above the children and turns touches
 * and widget values into changes of its matrix. A touch that starts inside the sticker is
 * intercepted, its start point and matrix are saved in downX/downY and downMatrix, and each later
 * move rebuilds moveMatrix from that snapshot for a drag or a two-finger scale and rotate.
 * Programmatic edits through updateStickerValues rebuild the matrix around the sticker's mapped
 * centre. Results go to the OnStickerOperationListener. The view is its own LifecycleOwner so that
 * image updates can run on lifecycleScope, and its parent must be a StickerView.
 */
package label.maker.lmprinter.ui.stickerView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.MotionEventCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.R
import label.maker.lmprinter.data.DataSource.WidgetType
import label.maker.lmprinter.extensions.ClipAction
import label.maker.lmprinter.extensions.generateLayoutParams
import label.maker.lmprinter.extensions.getRotationAngle
import label.maker.lmprinter.extensions.toPx
import label.maker.lmprinter.ui.widgets.nudge.NudgeDirection

class ScrollStickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Source-retention IntDef, so these are plain Int values checked only by lint; currentMode
     * holds one of them.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        ActionMode.NONE,
        ActionMode.DRAG,
        ActionMode.ZOOM_WITH_TWO_FINGER,
        ActionMode.ICON,
        ActionMode.CLICK
    )
    internal annotation class ActionMode {
        companion object {
            const val NONE = 0

            //When finger is dragging
            const val DRAG = 1

            //When two finger hit screen
            const val ZOOM_WITH_TWO_FINGER = 2

            //When click icon of sticker,like zoom,rotate...
            const val ICON = 3

            //when user clicks on sticker
            const val CLICK = 4
        }
    }

    /**
     * Each callback receives the sticker being edited and this view, so the listener can tell
     * which layer sent it.
     */
    interface OnStickerOperationListener {
        fun onStickerResetClicked(currentSticker: Sticker, stickerView: ScrollStickerView)
        fun onStickerEditClicked(currentSticker: Sticker, stickerView: ScrollStickerView)
        fun onStickerChangeData(currentSticker: Sticker, stickerView: ScrollStickerView)
        fun onStickerValueUpdated(currentSticker: Sticker, stickerView: ScrollStickerView)
        fun onStickerZoomProgress(currentSticker: Sticker, stickerView: ScrollStickerView)
    }


    companion object {
        /**
         * An Int tag, so findViewWithTag matches it through equals on the boxed value;
         * setImportButtonVisibility finds the empty-sticker button with it.
         */
        const val IMAGE_PICKER_VIEW_TAG = 1313
    }

    /**
     * Backs the lifecycle property that lifecycleScope in updateStickerImage is tied to.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private val borderPaint = Paint()
    /**
     * Holding the start state lets each move apply the total offset from the down point instead of
     * adding up per-event deltas.
     */
    private val downMatrix =
        Matrix() // the matrix which is used during drag sticker or controller action
    /**
     * Working matrix rebuilt on every edit and then assigned to the sticker.
     */
    private val moveMatrix = Matrix()
    private val bitmapPoints = FloatArray(8)
    private val bounds = FloatArray(8)
    /**
     * Scratch arrays shared by getMappedCenterPoint and the hit test in isInStickerArea, so
     * neither may keep values across calls.
     */
    private val point = FloatArray(2)
    private val currentCenterPoint = PointF()
    private val tmp = FloatArray(2)
    /**
     * Pivot for scaling and rotation: the two-finger midpoint during a gesture, or the sticker's
     * mapped centre for programmatic edits; both calculateMidPoint overloads write into this same
     * instance.
     */
    private var midPoint = PointF()

    /**
     * When true, touches fall through to the FrameLayout defaults and the sticker is not drawn.
     */
    var isLocked = false
        private set
    private var onStickerOperationListener: OnStickerOperationListener? = null

    @ActionMode
    private var currentMode: Int

    // the first point down position
    private var downX = 0f
    private var downY = 0f
    /**
     * Baselines set on the second finger down; a zoom scales by newDistance / oldDistance, so
     * fingers 100 px apart that spread to 150 px give 1.5.
     */
    private var oldDistance = 0f
    private var oldRotation = 0f
    /**
     * Used only in onTouchUp to tell a tap from a movement.
     */
    private val touchSlop: Int
    private var lastClickTime: Long = 0

    /**
     * The only sticker this view handles; addSticker replaces it, and touch handling never picks
     * another.
     */
    var currentSticker: DrawableSticker? = null
        private set

    /**
     * Set when a down lands inside the sticker, so that the following up opens the action menu.
     */
    var showAction = false

    /**
     * When true, each drag step pulls the sticker's centre back inside the view through
     * constrainSticker.
     */
    var isConstrained = false
        private set

    /**
     * Reset on every down; becomes true once a move passes 10 px on either axis and then stays
     * true for the rest of the gesture.
     */
    var isDragging = false
        private set

    var layerIndex: Int = 0

    fun getOnStickerOperationListener(): OnStickerOperationListener? {
        return onStickerOperationListener
    }

    /**
     * Drawing after super puts the sticker above every child view.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        this.drawStickers(canvas)
    }

    private fun drawStickers(canvas: Canvas) {
        if (currentSticker != null && !isLocked) {
            currentSticker?.draw(canvas)
        }
    }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        borderPaint.apply {
            isAntiAlias = true
            color = Color.RED
            alpha = 255
        }
        currentMode = ActionMode.NONE
    }

    /**
     * Only ACTION_DOWN is examined: returning true when the down lands inside the sticker routes
     * the whole gesture to onTouchEvent, while downs elsewhere stay with the children, such as the
     * import button.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isLocked) {
            return super.onInterceptTouchEvent(ev)
        }
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isStickerAreaClicked()
            }

            else -> super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * Returns true for every handled action so the rest of the gesture keeps arriving here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isLocked) {
            return super.onTouchEvent(event)
        }
        when (MotionEventCompat.getActionMasked(event)) {
            MotionEvent.ACTION_DOWN -> if (!onTouchDown(event)) {
                return false
            }

            // A second finger resets the baselines from the first two pointers; zoom mode starts
            // only if that second finger is inside the sticker, otherwise the mode stays DRAG.
            MotionEvent.ACTION_POINTER_DOWN -> {
                oldDistance = calculateDistance(event)
                oldRotation = calculateRotation(event)
                midPoint = calculateMidPoint(event)
                val currentSticker = this.currentSticker
                if (currentSticker != null && isInStickerArea(
                        currentSticker, event.getX(1), event.getY(1)
                    )
                ) {
                    // Snapshotting here makes the zoom start from the matrix as already dragged.
                    downMatrix.set(currentSticker.matrix)
                    currentMode = ActionMode.ZOOM_WITH_TWO_FINGER
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    handleCurrentMode(event)
                    invalidate()
                } else {
                    val offsetX: Float = abs(downX - event.x)
                    val offsetY: Float = abs(downY - event.y)

                    // The threshold is a fixed 10 px, not touchSlop; a move from (100,100) to
                    // (105,112) starts the drag because 12 > 10.
                    if (offsetX > 10f || offsetY > 10f) {
                        isDragging = true
                        handleCurrentMode(event)
                        invalidate()
                    }
                }
            }

            MotionEvent.ACTION_UP -> onTouchUp(event)
            // handleCurrentMode has no NONE branch, so after a finger lifts, the remaining finger
            // moves nothing until the next down.
            MotionEvent.ACTION_POINTER_UP -> currentMode = ActionMode.NONE
        }
        return true
    }

    /**
     * Always returns true. It resets the gesture state, saves the down point and the sticker's
     * matrix, and, when the down is inside the sticker, marks this layer as selected and editing
     * in the parent StickerView.
     */
    private fun onTouchDown(event: MotionEvent): Boolean {
        currentMode = ActionMode.DRAG

        isDragging = false
        showAction = false

        downX = event.x
        downY = event.y
        // Distance and rotation from the sticker centre to the finger are only baselines;
        // ACTION_POINTER_DOWN replaces them before any zoom uses them.
        midPoint = calculateMidPoint()
        oldDistance = calculateDistance(midPoint.x, midPoint.y, downX, downY)
        oldRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY)

        currentSticker = findHandlingSticker()

        currentSticker?.let {
            downMatrix.set(currentSticker?.matrix)
        }

        invalidate()

        if (isStickerAreaClicked()) {
            showAction = true
            // Throws unless the parent is a StickerView; the index is this layer's position among
            // the parent's children.
            val index = (this.parent as ViewGroup).indexOfChild(this)
            (this.parent as StickerView).apply {
                setEditing(true)
                setSelectedChild(index)
            }
        }
        return true
    }

    /**
     * Returns the mode to NONE and opens the action menu if the gesture began inside the sticker.
     */
    private fun onTouchUp(event: MotionEvent) {
        val currentTime = SystemClock.uptimeMillis()

        // click
        if (currentMode == ActionMode.DRAG && abs(event.x - downX) < touchSlop && abs(event.y - downY) < touchSlop && currentSticker != null) {
            currentMode = ActionMode.CLICK
        }

        currentMode = ActionMode.NONE
        lastClickTime = currentTime
        // callback after sticker released
        if (showAction) {
            showActionMenu()
        }
    }

    /**
     * Each branch starts from downMatrix, so the result depends only on the current pointer
     * positions, not on earlier move events.
     */
    private fun handleCurrentMode(event: MotionEvent) {
        when (currentMode) {
            ActionMode.DRAG -> {
                if (currentSticker != null) {
                    moveMatrix.set(downMatrix)
                    // Down at (100,100) and a move to (130,90) translates the start matrix by
                    // (30,-10).
                    moveMatrix.postTranslate(event.x - downX, event.y - downY)
                    currentSticker!!.matrix = moveMatrix
                    // The clamp runs after the new matrix is set and shifts that matrix in place.
                    if (isConstrained) {
                        constrainSticker(currentSticker!!)
                    }
                }
            }

            ActionMode.ZOOM_WITH_TWO_FINGER -> {
                if (currentSticker != null) {
                    val newDistance = calculateDistance(event)
                    val newRotation = calculateRotation(event)

                    moveMatrix.set(downMatrix)
                    // The pivot is the finger midpoint saved at the second down, not the current
                    // one.
                    moveMatrix.postScale(
                        newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y
                    ) // scale
                    // The rotation delta in degrees, from the atan2 angles of the two pointers.
                    moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y) // rotate
                    currentSticker?.let {
                        // Only growth is capped: above a matrix scale of 4 the last accepted
                        // matrix is kept, yet the progress callback still fires.
                        if (it.getMatrixScale(moveMatrix) <= 4f)  // check scaling is not exceeded a limit
                            it.matrix = moveMatrix
                        onStickerOperationListener?.onStickerZoomProgress(it, this)
                    }

                }
            }
        }
    }

    /**
     * Notifies the listener, opens the sticker's menu at its translated origin and installs a
     * fresh clipActionListener each time, which maps CHANGE_IMAGE and RESET to listener calls.
     */
    private fun showActionMenu() {
        this.currentSticker?.let { currentSticker ->
            this.onStickerOperationListener?.onStickerEditClicked(currentSticker, this)
            val matrixValues = FloatArray(9)
            currentSticker.matrix.getValues(matrixValues)
            // MTRANS_X/Y give where the sticker's local origin lands on screen, truncated to whole
            // pixels.
            val x = matrixValues[Matrix.MTRANS_X].toInt()
            val y = matrixValues[Matrix.MTRANS_Y].toInt()
            currentSticker.showMenu(x, y, this)
            currentSticker.clipActionListener = {
                if (it == ClipAction.CHANGE_IMAGE) {
                    this.onStickerOperationListener?.onStickerChangeData(
                        currentSticker, this
                    )
                }
                if (it == ClipAction.RESET) {
                    this.onStickerOperationListener?.onStickerResetClicked(currentSticker, this)
                }
            }
        }
    }

    /**
     * Does nothing without a sticker; otherwise runs ScrollStickerImageUpdateTask on
     * Dispatchers.IO with the bitmap, this view and the sticker, cancelled with this view's
     * lifecycle.
     */
    fun updateStickerImage(bitmap: Bitmap) {
        val currentSticker = this.currentSticker ?: return
        lifecycleScope.launch(
            Dispatchers.IO,
            block = ScrollStickerImageUpdateTask(bitmap, this, currentSticker)
        )
    }

    /**
     * NUDGE expects a NudgeDirection and the other types expect an Int; a value of another type is
     * ignored, yet onStickerValueUpdated still fires whenever a sticker exists.
     */
    fun updateStickerValues(value: Any, type: WidgetType) {
        when (type) {
            WidgetType.NUDGE -> {
                (value as? NudgeDirection)?.let {
                    moveSticker(it)

                }
            }

            else -> {
                (value as? Int)?.let { value ->
                    if (type == WidgetType.RESIZE) {
                        // The value is a percentage; 150 becomes scale 1.5, and dividing by 100.0
                        // avoids Int truncation.
                        val scaleValue = value / 100.0
                        scaleSticker(scaleValue.toFloat())
                    }
                    if (type == WidgetType.ROTATION) {
                        // The widget range is shifted by 180, so 180 means 0°, 0 means -180° and
                        // 360 means 180°.
                        val newValue = (value - 180).toFloat()
                        rotateSticker(newValue)
                    }
                    if (type == WidgetType.COLOR) {
                        setStickerColor(value)
                    }
                    if (type == WidgetType.OPACITY) {
                        setStickerAlpha(value)
                    }
                }
            }
        }
        currentSticker?.let {
            this.onStickerOperationListener?.onStickerValueUpdated(it, this)
        }
    }

    /**
     * Sets an absolute scale that keeps the current rotation and centre: it scales, rotates about
     * the scaled centre, then moves that centre onto the old mapped centre. A 200-wide sticker at
     * scale 0.5 centred at (300,400) gets an x translation of 300 - 50 = 250.
     */
    fun scaleSticker(scale: Float) {
        val currentSticker = this.currentSticker ?: return
        this.midPoint = this.calculateMidPoint()
        downMatrix.set(currentSticker.matrix)
        val angle = downMatrix.getRotationAngle()
        val changedWidth = scale * currentSticker.width
        val changedHeight = scale * currentSticker.height
        moveMatrix.apply {
            set(downMatrix)
            setScale(scale, scale)
            postRotate(
                angle, (changedWidth / 2), (changedHeight / 2)
            )
            // When the mapped centre is exactly (0,0), the translation is skipped and the scaled
            // sticker stays at the origin.
            if (!midPoint.equals(0f, 0f)) {
                postTranslate(
                    midPoint.x - (changedWidth / 2), midPoint.y - (changedHeight / 2)
                )
            }
        }
        currentSticker.matrix = moveMatrix
        invalidate()
    }

    /**
     * Sets an absolute angle, rebuilt like scaleSticker, but it takes the scale from currentScale.
     */
    private fun rotateSticker(angle: Float) {
        val currentSticker = this.currentSticker ?: return
        this.midPoint = this.calculateMidPoint()
        downMatrix.set(currentSticker.matrix)
        val scale = currentSticker.currentScale
        val changedWidth = scale * currentSticker.width
        val changedHeight = scale * currentSticker.height
        moveMatrix.apply {
            set(downMatrix)
            setScale(scale, scale)
            postRotate(angle, (changedWidth / 2), (changedHeight / 2))
            postTranslate(
                midPoint.x - (changedWidth / 2), midPoint.y - (changedHeight / 2)
            )
        }
        currentSticker.matrix = moveMatrix
        invalidate()
    }

    /**
     * Rebuilds the matrix as in rotateSticker, then offsets the re-centring translation by 10 px
     * along the screen axis of the direction.
     */
    private fun moveSticker(value: NudgeDirection) {
        val currentSticker = this.currentSticker ?: return
        this.midPoint = this.calculateMidPoint()
        downMatrix.set(currentSticker.matrix)
        val scale = currentSticker.currentScale
        val angle = downMatrix.getRotationAngle()
        val changedWidth = scale * currentSticker.width
        val changedHeight = scale * currentSticker.height
        moveMatrix.apply {
            set(downMatrix)
            setScale(scale, scale)
            postRotate(angle, (changedWidth / 2), (changedHeight / 2))
            when (value) {
                NudgeDirection.LEFT -> {
                    postTranslate(
                        midPoint.x - (changedWidth / 2) - 10,
                        midPoint.y - (changedHeight / 2)
                    )
                }

                NudgeDirection.TOP -> {
                    postTranslate(
                        midPoint.x - (changedWidth / 2),
                        midPoint.y - (changedHeight / 2) - 10
                    )
                }

                NudgeDirection.RIGHT -> {
                    postTranslate(
                        midPoint.x - (changedWidth / 2) + 10,
                        midPoint.y - (changedHeight / 2)
                    )
                }

                NudgeDirection.BOTTOM -> {
                    postTranslate(
                        midPoint.x - (changedWidth / 2),
                        midPoint.y - (changedHeight / 2) + 10
                    )
                }
            }

        }
        currentSticker.matrix = moveMatrix
        invalidate()
    }

    private fun setStickerColor(value: Int) {
        val currentSticker = this.currentSticker ?: return
        currentSticker.setColor(value)
        invalidate()
    }

    private fun setStickerAlpha(value: Int) {
        val currentSticker = this.currentSticker ?: return
        currentSticker.setAlpha(value)
        invalidate()
    }

    /**
     * Only the centre is clamped into [0,width]×[0,height], so up to half the sticker can hang
     * outside. For width 500 and a centre x of 520, moveX is -20.
     */
    private fun constrainSticker(sticker: DrawableSticker) {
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

    /**
     * Always returns the current sticker, so a touch never changes which sticker is handled.
     */
    private fun findHandlingSticker(): DrawableSticker? {
        return this.currentSticker
    }

    /**
     * Hit-tests the saved down point against the current sticker; false when there is none.
     */
    private fun isStickerAreaClicked(): Boolean {
        // only single sticker
        currentSticker?.let {
            if (isInStickerArea(currentSticker!!, downX, downY)) {
                return true
            }
        }
        return false
    }

    /**
     * Packs the point into the shared tmp array for the sticker's contains check.
     */
    private fun isInStickerArea(sticker: DrawableSticker, downX: Float, downY: Float): Boolean {
        tmp[0] = downX
        tmp[1] = downY
        return sticker.contains(tmp)
    }

    /**
     * Average of the first two pointers; with fewer than two it is (0,0).
     */
    private fun calculateMidPoint(event: MotionEvent?): PointF {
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
     * With a sticker, its centre mapped through its matrix is written into midPoint.
     */
    private fun calculateMidPoint(): PointF {
        val currentSticker = this.currentSticker
        if (currentSticker == null) {
            midPoint.set(0f, 0f)
            midPoint.set(1f, 0f)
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
     * Angle in degrees of the vector from the second point to the first, in (-180,180]; pointers
     * at (10,10) and (0,0) give 45. With y pointing down, larger angles turn clockwise on screen.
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

    /**
     * Euclidean distance; points (0,0) and (3,4) give 5.
     */
    private fun calculateDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val x = (x1 - x2).toDouble()
        val y = (y1 - y2).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }

    /**
     * Before the first layout, the add is posted to run afterwards; returns this for chaining.
     */
    fun addSticker(sticker: DrawableSticker): ScrollStickerView {
        if (ViewCompat.isLaidOut(this)) {
            addStickerImmediately(sticker)
        } else {
            post { addStickerImmediately(sticker) }
        }
        return this
    }

    /**
     * Builds the initial matrix as scale, rotation about the scaled centre, then translation to
     * tx/ty. An empty sticker gets scale 0 plus a centred import button.
     */
    private fun addStickerImmediately(sticker: DrawableSticker) {
        val currentScale = if (sticker.isEmptySticker) {
            0f
        } else {
            sticker.scale
        }
        val width = sticker.width * currentScale
        val height = sticker.height * currentScale
        sticker.matrix.apply {
            setScale(currentScale, currentScale)
            postRotate(sticker.angle, width / 2, height / 2)
            postTranslate(sticker.tx, sticker.ty)
        }
        currentSticker = sticker
        if (sticker.isEmptySticker) {
            val emptyButton = AppCompatImageView(context)

            // The button shrinks when the sticker's shorter side would leave under 60 around it:
            // with a 60 button, a sticker 100 tall gives 40 < 60, so the button becomes 40 × 40.
            var buttonWidth = 60.toPx()
            var buttonHeight = 60.toPx()

            if (sticker.width > sticker.height) {
                if (sticker.height - buttonHeight < 60) {
                    buttonHeight = sticker.height - 60
                    buttonWidth = sticker.height - 60
                }
            } else {
                if (sticker.width - buttonWidth < 60) {
                    buttonHeight = sticker.width - 60
                    buttonWidth = sticker.width - 60
                }
            }
            // Margins that centre the button in the sticker's unscaled size.
            val vertical = (sticker.height - buttonHeight) / 2
            val horizontal = (sticker.width - buttonWidth) / 2

            emptyButton.layoutParams = this.generateLayoutParams(
                buttonWidth,
                buttonHeight,
                horizontal,
                marginTop = vertical
            )

            // The button's parent is this view and the grandparent the StickerView; a click
            // selects this layer and asks the listener for new data.
            emptyButton.setOnClickListener {
                val index = (emptyButton.parent.parent as ViewGroup).indexOfChild(
                    emptyButton.parent as ViewGroup
                )
                (emptyButton.parent.parent as StickerView).setSelectedChild(index)
                onStickerOperationListener?.onStickerChangeData(sticker, this)
            }
            emptyButton.tag = IMAGE_PICKER_VIEW_TAG
            emptyButton.setImageResource(R.drawable.ic_plus_white)
            emptyButton.contentDescription = context.getString(R.string.import_image)
            addView(emptyButton)
        }
        invalidate()
    }

    /**
     * A no-op when no import button was added, as for a non-empty sticker.
     */
    fun setImportButtonVisibility(
        isVisible: Boolean
    ) {
        val view = findViewWithTag<AppCompatImageView>(IMAGE_PICKER_VIEW_TAG)
        view?.let {
            view.visibility = if (isVisible) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    /**
     * Returns this so it can be chained with addSticker.
     */
    fun setOnStickerOperationListener(onStickerOperationListener: OnStickerOperationListener): ScrollStickerView {
        this.onStickerOperationListener = onStickerOperationListener
        return this
    }
}

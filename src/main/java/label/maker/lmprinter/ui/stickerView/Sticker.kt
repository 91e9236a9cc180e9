package label.maker.lmprinter.ui.stickerView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import kotlin.math.max
import kotlin.math.sqrt

import label.maker.lmprinter.databinding.LayoutActionItemBinding
import label.maker.lmprinter.databinding.LayoutQuickActionBinding
import label.maker.lmprinter.extensions.ClipAction
import label.maker.lmprinter.extensions.getRotationAngle
import label.maker.lmprinter.ui.templates.model.ImageLabelModel

/**
 * One item drawn by a StickerView: its content is drawn in its own bounds (0, 0, width, height)
 * and placed on the view by [matrix] (scale, rotation, translation).
 */
abstract class Sticker {

    var id: String = ""

    // Layer position among the template's views (background, scrollable views, stickers)
    var index: Int = 0

    // Initial translation and scale, applied when the sticker is added to a view
    var tx: Float = 0F
    var ty: Float = 0F
    private var stickerScale = 1F

    var isHidden = false

    // Called with the action the user picked from the sticker's menu
    var clipActionListener: ((ClipAction) -> Unit)? = null

    var matrix: Matrix = Matrix()
        set(value) {
            field.set(value)
        }

    private var menu: PopupWindow? = null
    private val matrixValues = FloatArray(9)
    private val inverseMatrix = Matrix()
    private val mappedPoint = FloatArray(2)

    val scale: Float
        get() = stickerScale

    fun setScale(scale: Float) {
        stickerScale = scale
    }

    abstract val isLocked: Boolean
    abstract val angle: Float
    abstract val width: Int
    abstract val height: Int
    abstract val x: Int
    abstract val y: Int
    abstract val draftModel: ImageLabelModel

    abstract fun draw(canvas: Canvas)
    abstract fun getView(): Drawable?
    abstract fun setAlpha(alpha: Int): Sticker
    abstract fun setColor(color: Int)
    abstract fun getCurrentAlpha(): Int
    abstract fun cloneSticker(context: Context): Sticker
    abstract fun resetSticker()

    val currentScale: Float
        get() = getMatrixScale(matrix)

    val currentAngle: Float
        get() = matrix.getRotationAngle()

    fun getMatrixValue(matrix: Matrix, valueIndex: Int): Float {
        matrix.getValues(matrixValues)
        return matrixValues[valueIndex]
    }

    fun getMatrixScale(matrix: Matrix): Float {
        val scaleX = getMatrixValue(matrix, Matrix.MSCALE_X)
        val skewY = getMatrixValue(matrix, Matrix.MSKEW_Y)
        return sqrt(scaleX * scaleX + skewY * skewY)
    }

    fun getCenterPoint(dst: PointF) {
        dst.set(width / 2F, height / 2F)
    }

    // Center of the sticker in view coordinates; src and mappedPoints are work arrays of 2
    fun getMappedCenterPoint(dst: PointF, mappedPoints: FloatArray, src: FloatArray) {
        getCenterPoint(dst)
        src[0] = dst.x
        src[1] = dst.y
        matrix.mapPoints(mappedPoints, src)
        dst.set(mappedPoints[0], mappedPoints[1])
    }

    // The four corners (left-top, right-top, left-bottom, right-bottom) in view coordinates
    fun getMappedBoundPoints(dst: FloatArray) {
        val src = floatArrayOf(
            0F, 0F,
            width.toFloat(), 0F,
            0F, height.toFloat(),
            width.toFloat(), height.toFloat()
        )
        matrix.mapPoints(dst, src)
    }

    // Whether the point (view coordinates) falls inside the sticker
    fun contains(point: FloatArray): Boolean {
        if (!matrix.invert(inverseMatrix)) {
            return false
        }
        inverseMatrix.mapPoints(mappedPoint, point)
        return mappedPoint[0] >= 0 && mappedPoint[0] <= width && mappedPoint[1] >= 0 && mappedPoint[1] <= height
    }

    fun buildMenu(context: Context, actions: MutableList<ClipAction>) {
        val inflater = LayoutInflater.from(context)
        val binding = LayoutQuickActionBinding.inflate(inflater)
        actions.forEach { action ->
            val item = LayoutActionItemBinding.inflate(inflater, binding.container, false)
            item.root.text = context.resources.getString(action.id)
            item.root.setOnClickListener {
                menu?.dismiss()
                clipActionListener?.invoke(action)
            }
            binding.container.addView(item.root)
        }
        menu = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = false
            elevation = 10F
        }
    }

    // Shows the menu above the point (x, y) of the view, or below it when there is no room above
    fun showMenu(x: Int, y: Int, view: View) {
        val menu = this.menu ?: return
        if (menu.isShowing) {
            menu.dismiss()
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        menu.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val left = location[0] + max(x, 0)
        val above = location[1] + y - menu.contentView.measuredHeight
        val top = if (above >= location[1]) above else location[1] + max(y, 0)
        try {
            menu.showAtLocation(view, Gravity.NO_GRAVITY, left, top)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

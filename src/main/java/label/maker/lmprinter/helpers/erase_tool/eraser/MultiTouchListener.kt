package label.maker.lmprinter.helpers.erase_tool.eraser

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Moves the view it is set on with one finger and zooms it with two (the eraser's move mode).
 */
class MultiTouchListener : View.OnTouchListener {

    private val minScale = 0.5f
    private val maxScale = 10f

    private var lastRawX = 0f
    private var lastRawY = 0f
    private var startDistance = 0f
    private var startScale = 1f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount == 2) {
                    startDistance = distance(event) * view.scaleX
                    startScale = view.scaleX
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2) {
                    // the points are in the view's own (scaled) space: times the scale gives screen pixels
                    val current = distance(event) * view.scaleX
                    if (startDistance > 0f) {
                        val scale = (startScale * current / startDistance).coerceIn(minScale, maxScale)
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                } else {
                    view.translationX += event.rawX - lastRawX
                    view.translationY += event.rawY - lastRawY
                }
                lastRawX = event.rawX
                lastRawY = event.rawY
            }

            MotionEvent.ACTION_POINTER_UP -> {
                startDistance = 0f
                // continue moving with the finger that stays down (screen position from its view position)
                val stays = if (event.actionIndex == 0) 1 else 0
                lastRawX = event.rawX + (event.getX(stays) - event.getX(0)) * view.scaleX
                lastRawY = event.rawY + (event.getY(stays) - event.getY(0)) * view.scaleY
            }
        }
        return true
    }

    private fun distance(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
}

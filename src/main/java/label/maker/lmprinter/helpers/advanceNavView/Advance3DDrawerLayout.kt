/*
 * Transforms the main content of a DrawerLayout as a drawer slides. Styled attributes are read
 * once in init, and a drawer listener then calls updateContent on every slide event. updateContent
 * finds the first child that is not a left or right drawer. It sets that child's pivot, scale, Y
 * rotation, horizontal shift and elevation in proportion to the slide offset, which runs from 0
 * (closed) to 1 (open). The transform depends only on the current offset, so closing the drawer
 * undoes it step by step.
 */
package label.maker.lmprinter.helpers.advanceNavView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import label.maker.lmprinter.R

/**
 * A DrawerLayout whose content, while a drawer slides open, shrinks to adl_viewScale, turns about its
 * vertical axis and moves aside with the drawer (attributes: styleable advDrawerLayout).
 */
class Advance3DDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {

    /**
     * These defaults apply when the XML omits the attributes; the rotation is fixed and is not
     * read from attributes.
     */
    private var viewScale = 0.9f
    private var viewElevation = dp(8f)
    private val viewRotation = 15f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.advDrawerLayout, defStyleAttr, 0)
        viewScale = a.getFloat(R.styleable.advDrawerLayout_adl_viewScale, viewScale)
        viewElevation = a.getDimension(R.styleable.advDrawerLayout_adl_viewElevation, viewElevation)
        drawerElevation = a.getDimension(R.styleable.advDrawerLayout_adl_drawerElevation, drawerElevation)
        // The scrim is transparent unless adl_viewScrimColor is given.
        setScrimColor(a.getColor(R.styleable.advDrawerLayout_adl_viewScrimColor, Color.TRANSPARENT))
        a.recycle()

        addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                updateContent(drawerView, slideOffset)
            }
        })
    }

    private fun updateContent(drawerView: View, slideOffset: Float) {
        // The content is the first child without left or right gravity; if every child is a
        // drawer, nothing is transformed.
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { !isDrawerView(it) } ?: return
        val fromStart = (Gravity.getAbsoluteGravity(
            (drawerView.layoutParams as LayoutParams).gravity, layoutDirection
        ) and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
        val direction = if (fromStart) 1 else -1
        // Linear shrink: with viewScale 0.9 and slideOffset 0.5, scale = 1 - 0.1 * 0.5 = 0.95.
        val scale = 1f - (1f - viewScale) * slideOffset

        // The pivot sits on the edge next to the drawer, so the content shrinks toward the drawer
        // while translationX moves it by drawer width times offset.
        content.pivotX = if (fromStart) 0f else content.width.toFloat()
        content.pivotY = content.height / 2f
        content.scaleX = scale
        content.scaleY = scale
        // A left drawer gives direction 1, so fully open the content turns -15 degrees; a right
        // drawer turns it +15.
        content.rotationY = -direction * viewRotation * slideOffset
        content.translationX = direction * drawerView.width * slideOffset
        content.elevation = viewElevation * slideOffset
    }

    /**
     * Gravity is resolved against the layout direction, so START and END drawers count as left and
     * right.
     */
    private fun isDrawerView(child: View): Boolean {
        val gravity = (child.layoutParams as LayoutParams).gravity
        return Gravity.getAbsoluteGravity(gravity, layoutDirection) and
                (Gravity.LEFT or Gravity.RIGHT) != 0
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}

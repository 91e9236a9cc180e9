/*
 * A canvas sticker that lays out and draws multi-line text inside a fixed box, shrinking the font
 * until the text fits and cutting it off with an ellipsis when even the minimum size overflows.
 * The style setters update two paints, a fill paint and a stroke paint, and resizeText rebuilds
 * the fill StaticLayout and an optional outline StaticLayout, which draw renders under the sticker
 * matrix. setBounds must run before resizeText and setTextGradient, because both read the box
 * size. setText, setTextAlign, setLineSpacing, setTextBorder, setTextShadow and setTextGradient do
 * not lay the text out again, so alignment, text and border changes appear only after the next
 * resizeText. storeProperties takes a JSON snapshot that resetSticker restores, and draftModel
 * exports the current state as a LabelModel.
 */
package label.maker.lmprinter.ui.stickerView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import kotlin.math.max

import label.maker.lmprinter.data.Font
import label.maker.lmprinter.extensions.ClipAction
import label.maker.lmprinter.extensions.checkFontExists
import label.maker.lmprinter.extensions.loadFontAsset
import label.maker.lmprinter.extensions.getRotationAngle
import label.maker.lmprinter.ui.templates.model.ImageLabelModel
import label.maker.lmprinter.ui.templates.model.LabelModel
import label.maker.lmprinter.ui.widgets.borderWidget.BorderDataModel
import label.maker.lmprinter.ui.widgets.gradientColorWidget.TextGradientDataModel
import label.maker.lmprinter.ui.widgets.shadowWidget.ShadowDataModel
import label.maker.lmprinter.ui.widgets.textStyleWidget.TextStyleDataModel

import org.json.JSONObject

class TextSticker(private val context: Context) : Sticker() {
    private var drawable: Drawable? = null

    /**
     * Fill layout built by resizeText at the fitted size; it stays null until then, and also when
     * the text is empty or the box has no area.
     */
    private var staticLayout: StaticLayout? = null

    /**
     * Outline layout drawn with borderPaint; resizeText builds it only when the border stroke
     * width is above zero, and draw paints it after the fill so the outline sits on top.
     */
    private var strokeLayout: StaticLayout? = null
    /**
     * Mapped in resizeText: 0 is left/normal, 1 is center, 2 is opposite, and any other value
     * falls back to center.
     */
    var stickerAlignment = 0
    private var stickerAngle = 0f
    private var lineSpacingExtra = 0f

    /**
     * Position and size of the sticker box; width, height, x and y read it and truncate to Int.
     */
    private var bounds: CGRect = CGRect.zero
    /**
     * Origin-based width by height box that resizeText fits the text into; only setBounds updates
     * it.
     */
    private var textRect = Rect(0, 0, 0, 0)

    /**
     * Shared with the measuring helpers: getTextHeightPixels overwrites its textSize on every
     * trial, and resizeText sets it back to the chosen size.
     */
    val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    private val borderPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    var stickerText = ""
        private set
    private var lineSpacingMultiplier = 1.0f
    var borderModel = BorderDataModel()
    var shadowModel = ShadowDataModel()
    var textStyleModel = TextStyleDataModel()
    var textGradientModel = TextGradientDataModel()
    var fontModel = Font()
    var stickerTypeface = ""
    /**
     * Snapshot written by storeProperties and read by resetSticker; until storeProperties runs it
     * is empty, so the first lookup in resetSticker throws and the reset is skipped.
     */
    private var storedJson: JSONObject = JSONObject()

    /**
     * The initializers are overwritten in init with density-scaled values, e.g. a scaledDensity of
     * 2 gives a minimum of 4px and a maximum of 264px.
     */
    var minTextSizePixels = 2f
        private set
    private var maxTextSizePixels = 132f

    init {
        minTextSizePixels = convertSpToPx(2f)
        maxTextSizePixels = convertSpToPx(132f)
        textPaint.textSize = maxTextSizePixels
        borderPaint.textSize = maxTextSizePixels
        super.buildMenu(
            context, mutableListOf(
                ClipAction.CHANGE_TEXT, ClipAction.DUPLICATE,
                ClipAction.RESET, ClipAction.DELETE
            )
        )
    }

    /**
     * Draws in three passes, all under the sticker matrix: the optional background stretched to
     * the bounds, then the fill layout, then the outline layout.
     */
    override fun draw(canvas: Canvas) {
        if (drawable != null) {
            canvas.save()
            canvas.concat(matrix)
            drawable!!.bounds = Rect(0, 0, bounds.width.toInt(), bounds.height.toInt())
            drawable!!.draw(canvas)
            canvas.restore()
        }
        canvas.save()
        canvas.concat(matrix)
        staticLayout?.let {
            // When the layout box matches the sticker width, the text is centered vertically, e.g.
            // a height of 200 and a layout height of 120 shift the text down by 40.
            if (textRect.width() == width) {
                canvas.translate(0f, (height / 2 - it.height / 2).toFloat())
            } else {
                canvas.translate(0f, 0f)
            }
            it.draw(canvas)
        }
        // Still inside the same save/restore, so the outline gets the same vertical offset as the
        // fill and stays aligned with it.
        strokeLayout?.let {
            it.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * Renders only the fill layout onto a bitmap of the sticker size, without the matrix, the
     * vertical offset, the background or the outline; returns null when either dimension is zero.
     */
    override fun getView(): Drawable? {


        if (width > 0 && height > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            staticLayout?.let {
                it.draw(canvas)

            }
            return BitmapDrawable(context.resources, bitmap)
        }

        return null
    }

    override val angle: Float get() {
        return stickerAngle
    }

    override val width: Int get() {
        return bounds.width.toInt()
    }

    override val height: Int get() {
        return bounds.height.toInt()
    }

    override val x: Int get() {
        return bounds.x.toInt()
    }

    override val y: Int get() {
        return bounds.y.toInt()
    }

    override fun getCurrentAlpha(): Int {
        return textPaint.alpha
    }

    /**
     * The alpha is applied to the fill, the outline and the background alike, so all three fade
     * together.
     */
    override fun setAlpha(alpha: Int): TextSticker {
        textPaint.alpha = alpha
        borderPaint.alpha = alpha
        drawable?.alpha = alpha
        return this
    }

    /**
     * A solid color clears any gradient shader and turns the gradient flag off, because a shader
     * would otherwise override the paint color.
     */
    override fun setColor(color: Int) {
        textPaint.color = color
        textPaint.shader = null
        textGradientModel.enable = false
    }

    /**
     * The copy gets the same box, a matrix rebuilt from the current scale, rotation and
     * translation shifted by 10px, and the same text and styling.
     */
    override fun cloneSticker(context: Context): Sticker {
        val view = TextSticker(context)
        view.setBounds(
            Rect(x, y, x + width, y + height),
            angle,
        )
        val transX = getMatrixValue(matrix, Matrix.MTRANS_X)
        val transY = getMatrixValue(matrix, Matrix.MTRANS_Y)

        view.matrix.also {
            it.setScale(
                currentScale,
                currentScale
            )
            it.postRotate(
                matrix.getRotationAngle()
            )
            // Offset the copy so it does not cover the original
            it.postTranslate(transX + 10, transY + 10)
        }
        view.setText(stickerText)
        view.stickerAlignment = stickerAlignment
        // setColor disables the gradient, so it must run before setTextGradient, which turns the
        // gradient back on from the copied model; setBounds has already run, so the gradient width
        // is known.
        view.setColor(textPaint.color)
        view.setAlpha(textPaint.alpha)
        view.setTypeface(stickerTypeface, fontModel)
        view.setTextStyle(textStyleModel)
        view.setTextGradient(textGradientModel)
        view.setTextBorder(borderModel)
        view.setTextShadow(shadowModel)
        view.resizeText()
        return view
    }

    /**
     * The matrix is rebuilt at scale 1 from the stored angle and x/y. Everything sits in one try
     * block, so the first missing or mistyped key skips all later properties. The style objects
     * are cast back directly because storeProperties put them into the JSON as objects.
     */
    override fun resetSticker() {
        try {
            setAlpha(storedJson.getInt("alpha"))
            matrix.setScale(1f, 1f)
            matrix.postRotate(storedJson.getInt("angle").toFloat())
            matrix.postTranslate(
                storedJson.getInt("x").toFloat(),
                storedJson.getInt("y").toFloat()
            )
            setText(storedJson.getString("text"))
            setColor(storedJson.getInt("color"))
            setTextBorder(storedJson.get("border") as BorderDataModel)
            setTextGradient(storedJson.get("gradient") as TextGradientDataModel)
            setTextShadow(storedJson.get("shadow") as ShadowDataModel)
            setTypeface(
                storedJson.getString("typeface"),
                (storedJson.get("font") as Font)
            )
            stickerAlignment = storedJson.getInt("alignment")
        } catch (exception: Exception) {

        }
        // Runs separately so the layout is rebuilt even when the restore stopped partway.
        try {
            resizeText()
        } catch (exception: Exception) {

        }
    }

    /**
     * Records position, size, angle, text, alignment, color, alpha, typeface and the font, border,
     * gradient and shadow models under fixed keys that resetSticker reads back.
     */
    fun storeProperties() {
        storedJson = JSONObject().also {
            it.put("x", x)
            it.put("y", y)
            it.put("width", width)
            it.put("height", height)
            it.put("angle", angle)
            it.put("text", stickerText)
            it.put("alignment", stickerAlignment)
            it.put("color", textPaint.color)
            it.put("alpha", textPaint.alpha)
            it.put("typeface", stickerTypeface)
            it.put("font", fontModel.newObject)
            it.put("border", borderModel.getNewObject())
            it.put("gradient", textGradientModel.getNewObject())
            it.put("shadow", shadowModel.newObject)
        }
    }

    /**
     * Translation and scale come from the sticker matrix, while rect is the bounds object itself.
     */
    override val draftModel: ImageLabelModel get() {
        val transX = getMatrixValue(matrix, Matrix.MTRANS_X)
        val transY = getMatrixValue(matrix, Matrix.MTRANS_Y)
        val model = LabelModel()
        model.layerIndex = index
        model.rect = bounds
        model.tx = transX
        model.ty = transY
        model.scale = currentScale
        model.angle = stickerAngle
        model.text = stickerText
        model.alignment = stickerAlignment
        model.color = textPaint.color
        model.alpha = textPaint.alpha
        model.typeface = stickerTypeface
        model.font = fontModel.newObject
        model.border = borderModel.getNewObject()
        model.gradient = textGradientModel.getNewObject()
        model.shadow = shadowModel.newObject
        return model
    }

    override val isLocked: Boolean get() {
        return false
    }

    /**
     * Resets textRect to a zero-origin box of the same size. Nothing is laid out again, so
     * resizeText must follow before new text appears.
     */
    fun setBounds(rect: CGRect, angle: Float = 0f) {
        bounds = rect
        textRect = Rect(0, 0, width, height)
        stickerAngle = angle
    }

    fun setBounds(rect: Rect, angle: Float = 0f) {
        bounds = CGRect(
            rect.left.toDouble(),
            rect.top.toDouble(), rect.width().toDouble(),
            rect.height().toDouble()
        )
        textRect = Rect(0, 0, width, height)
        stickerAngle = angle
    }

    /**
     * Copies the font fields into this sticker's own fontModel, loads the typeface by its full
     * name into both paints, sets the bold and italic flags from the loaded face and the
     * availability flags from whether the font lists bold or italic file names, then lays the text
     * out again.
     */
    fun setTypeface(typeface: String, font: Font): TextSticker {
        fontModel.path = font.path
        fontModel.regular = font.regular
        fontModel.bold = font.bold
        fontModel.italic = font.italic
        fontModel.boldItalic = font.boldItalic

        fontModel.isPro = font.isPro
        fontModel.sequenceID = font.sequenceID
        fontModel.fontFamily = font.fontFamily

        stickerTypeface = typeface
        val face = loadFontAsset(context, stickerTypeface)
        textPaint.typeface = face
        borderPaint.typeface = face
        textStyleModel.bold = face?.isBold ?: false
        textStyleModel.boldPresent = font.bold.isNotEmpty()
        textStyleModel.italic = face?.isItalic ?: false
        textStyleModel.italicPresent = font.italic.isNotEmpty()
        resizeText()
        return this
    }

    /**
     * The radius is divided by 25, e.g. 50 becomes a 2px blur. The shadow is set only on the fill
     * paint, so the outline casts none.
     */
    fun setTextShadow(shadow: ShadowDataModel) {
        shadowModel.radius = shadow.radius
        shadowModel.dx = shadow.dx
        shadowModel.dy = shadow.dy
        shadowModel.color = shadow.color
        shadowModel.opacity = shadow.opacity
        textPaint.setShadowLayer(
            shadow.radius / 25f,
            shadow.dx.toFloat(),
            shadow.dy.toFloat(),
            shadow.color
        )
    }

    /**
     * The stroke width is the value divided by 25, e.g. 75 gives 3px; a width of 0 means the next
     * resizeText builds no outline layout.
     */
    fun setTextBorder(value: BorderDataModel) {
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = value.width / 25f
        borderPaint.color = value.color
        borderModel.width = value.width
        borderModel.color = value.color
    }

    /**
     * Picks the closest available face: bold+italic falls back to bold and then regular, bold
     * falls back to regular, and italic falls back to regular. The model flags are then set to
     * what was actually loaded rather than what was requested.
     */
    fun setTextStyle(value: TextStyleDataModel) {
        textStyleModel.bold = value.bold
        textStyleModel.italic = value.italic
        textStyleModel.underline = value.underline
        textStyleModel.capital = value.capital


        if (value.bold && value.italic) {
            var face: Typeface? = null
            if (checkFontExists(context, fontModel.path, fontModel.boldItalic)) {
                textStyleModel.bold = true
                textStyleModel.italic = true
                face = loadFontAsset(
                    context,
                    "${fontModel.path}/${fontModel.boldItalic}"
                )
            } else if (checkFontExists(context, fontModel.path, fontModel.bold)) {
                textStyleModel.bold = true
                textStyleModel.italic = false
                face = loadFontAsset(
                    context,
                    "${fontModel.path}/${fontModel.bold}"
                )
            } else {
                textStyleModel.bold = false
                textStyleModel.italic = false
                face = loadFontAsset(
                    context,
                    "${fontModel.path}/${fontModel.regular}"
                )
            }

            textPaint.typeface = face
            borderPaint.typeface = face
        } else if (value.bold) {
            var face: Typeface? = null
            if (checkFontExists(context, fontModel.path, fontModel.bold)) {
                textStyleModel.bold = true
                textStyleModel.italic = false
                face = loadFontAsset(
                    context,
                    "${fontModel.path}/${fontModel.bold}"
                )
            } else {
                textStyleModel.bold = false
                textStyleModel.italic = false
                face = loadFontAsset(
                    context,
                    "${fontModel.path}/${fontModel.regular}"
                )
            }
            textPaint.typeface = face
            borderPaint.typeface = face
        } else if (value.italic) {
            var face: Typeface? = null
            if (checkFontExists(context, fontModel.path, fontModel.italic)) {
                textStyleModel.bold = false
                textStyleModel.italic = true
                face = loadFontAsset(
                    context,
                    "${fontModel.path}/${fontModel.italic}"
                )
            } else {
                textStyleModel.bold = false
                textStyleModel.italic = false
                face = loadFontAsset(
                    context,
                    "${fontModel.path}/${fontModel.regular}"
                )
            }
            textPaint.typeface = face
            borderPaint.typeface = face
        } else {
            textStyleModel.bold = false
            textStyleModel.italic = false

            if (checkFontExists(context, fontModel.path, fontModel.regular)) {

                val face = loadFontAsset(
                    context,
                    "${fontModel.path}/${fontModel.regular}"
                )
                textPaint.typeface = face
                borderPaint.typeface = face
            }
        }

        textPaint.isUnderlineText = value.underline
        borderPaint.isUnderlineText = value.underline
        // 1 uppercases and -1 lowercases the text. setText then classifies the case again, so the
        // stored capital value can differ from the one requested.
        if (value.capital != 0) {
            if (value.capital == 1) {
                setText(stickerText.uppercase())
            }
            if (value.capital == -1) {
                setText(stickerText.lowercase())
            }
        }

        resizeText()
    }

    /**
     * Horizontal gradient across the sticker width, moved by progress: diff is width/50, e.g.
     * width 200 gives diff 4; progress 30 stops it at 200-4*20=120, progress 80 starts it at
     * 4*30=120, and 50 spans the full width.
     */
    fun setTextGradient(value: TextGradientDataModel) {
        textGradientModel.enable = value.enable
        textGradientModel.progress = value.progress
        textGradientModel.startColor = value.startColor
        textGradientModel.endColor = value.endColor
        if (textGradientModel.enable) {
            val percent: Int = textGradientModel.progress
            val diff: Float = width / 50f
            var startPosition = 0f
            var stopPosition: Float = width.toFloat()
            if (percent < 50) {
                stopPosition = stopPosition - diff * (50 - percent)
            } else if (percent > 50) {
                startPosition = diff * (percent - 50)
            }

            var tempStartColor = 0
            var tempEndColor = 0
            // At 0 or 100 the gradient would collapse to a zero-length span, so a single color is
            // used for both ends instead.
            if (percent == 0) {
                tempStartColor = textGradientModel.endColor
                tempEndColor = textGradientModel.endColor
            } else if (percent == 100) {
                tempStartColor = textGradientModel.startColor
                tempEndColor = textGradientModel.startColor
            } else {
                tempStartColor = textGradientModel.startColor
                tempEndColor = textGradientModel.endColor

            }

            textPaint.shader = LinearGradient(
                startPosition, 0f, stopPosition, 0f,
                tempStartColor,
                tempEndColor,
                Shader.TileMode.CLAMP
            )
        } else {
            textPaint.shader = null
        }
    }

    fun setTextAlign(alignment: Int): TextSticker {
        stickerAlignment = alignment
        return this
    }

    /**
     * Updates the paint size as well, so the next fit starts from this size; setMinTextSize only
     * stores its bound.
     */
    fun setMaxTextSize(size: Float): TextSticker {
        textPaint.textSize = convertSpToPx(size)
        maxTextSizePixels = textPaint.textSize
        return this
    }

    fun setMinTextSize(minTextSizeScaledPixels: Float): TextSticker {
        minTextSizePixels = convertSpToPx(minTextSizeScaledPixels)
        return this
    }

    fun setLineSpacing(add: Float, multiplier: Float): TextSticker {
        lineSpacingMultiplier = multiplier
        lineSpacingExtra = add
        return this
    }

    /**
     * The case flag is set from the text: "ABC" gives 1, "abc" gives -1 and "Abc" gives 0. Text
     * with no letters equals both forms and gets 1. No layout is done here.
     */
    fun setText(text: String): TextSticker {
        stickerText = text
        textStyleModel.capital =
            if (text == text.uppercase()) {
                1
            } else if (text == text.lowercase()) {
                -1
            } else {
                0
            }
        return this
    }

    /**
     * Starts at the maximum size and steps down 2px at a time until the wrapped height fits the
     * box or the minimum size is reached. If the text still overflows, it is cut to fit with an
     * ellipsis, and then the fill and outline layouts are built at the chosen size with the chosen
     * alignment.
     */
    fun resizeText(): TextSticker {
        if (staticLayout != null) {
            staticLayout = null
        }
        if (strokeLayout != null) {
            strokeLayout = null
        }
        val oldViewHeight = textRect.height()
        val targetWidth = textRect.width()
        val text: CharSequence = stickerText

        // An early return leaves both layouts null, so draw then paints only the background.
        if (text.isEmpty() || oldViewHeight <= 0 || targetWidth <= 0 || maxTextSizePixels <= 0) {
            return this
        }

        var targetTextSizePixels = maxTextSizePixels
        var targetTextHeightPixels =
            getTextHeightPixels(text, targetWidth, targetTextSizePixels)

        // Until we either fit within our text view or we had reached our min text size, incrementally try smaller sizes
        while ((targetTextHeightPixels > oldViewHeight) && (targetTextSizePixels > minTextSizePixels)) {
            // The max clamps the size at exactly the minimum, which the equality test after the
            // loop depends on.
            targetTextSizePixels = max(targetTextSizePixels - 2, minTextSizePixels)
            targetTextHeightPixels = getTextHeightPixels(text, targetWidth, targetTextSizePixels)
        }

        // Okay, we picked the smallest text size we can, now if our text still didn't fit we
        // cropped it
        if (targetTextSizePixels == minTextSizePixels && targetTextHeightPixels > oldViewHeight) {
            // Make a copy of the original TextPaint object for measuring
            val textPaintCopy = TextPaint(textPaint)
            textPaintCopy.textSize = targetTextSizePixels

            val staticLayout: StaticLayout = StaticLayout(
                text, textPaintCopy, targetWidth,
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false
            )

            // The cut is measured on a copy of the paint so the shared paint keeps its size until
            // the final layout.
            if (staticLayout.lineCount > 0) {
                // Cut off characters from the end of the text until the string fits the target size
                val lastLine = staticLayout.getLineForVertical(oldViewHeight) - 1

                if (lastLine >= 0) {
                    val startOffset = staticLayout.getLineStart(lastLine)
                    var endOffset = staticLayout.getLineEnd(lastLine)
                    var lineWidth = staticLayout.getLineWidth(lastLine)
                    val ellipsisWidth = textPaintCopy.measureText(mEllipsis)

                    // Trim characters off until we have enough room to draw the ellipsis
                    while (targetWidth < lineWidth + ellipsisWidth) {
                        endOffset--
                        lineWidth = textPaintCopy.measureText(
                            text.subSequence(
                                startOffset,
                                endOffset + 1
                            ).toString()
                        )
                    }

                    // This replaces stickerText itself, so the cut text and its ellipsis stay
                    // after the fit, and setText also recomputes the case flag. A failure leaves
                    // the text unchanged.
                    try {
                        setText(text.subSequence(0, endOffset).toString() + mEllipsis)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        val alignment = when (stickerAlignment) {
            0 -> Layout.Alignment.ALIGN_NORMAL
            1 -> Layout.Alignment.ALIGN_CENTER
            2 -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_CENTER
        }
        textPaint.textSize = targetTextSizePixels
        // Built from stickerText after any cut, with padding included and the user alignment; the
        // measuring layouts above always use left alignment.
        staticLayout = StaticLayout(
            stickerText,
            textPaint,
            textRect.width(),
            alignment,
            lineSpacingMultiplier,
            lineSpacingExtra,
            true
        )
        // The outline uses the same text, width, size and alignment as the fill, so its glyphs
        // line up with it exactly.
        if (borderPaint.strokeWidth > 0.0f) {
            borderPaint.textSize = targetTextSizePixels
            strokeLayout = StaticLayout(
                stickerText,
                borderPaint,
                textRect.width(),
                alignment,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true
            )
        }
        return this
    }

    /**
     * Changes textPaint.textSize as a side effect; resizeText relies on setting it again before
     * building the final layout.
     */
    private fun getTextHeightPixels(
        source: CharSequence,
        availableWidthPixels: Int,
        textSizePixels: Float
    ): Int {
        textPaint.textSize = textSizePixels
        val staticLayout = StaticLayout(
            source, textPaint, availableWidthPixels,
            Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true
        )
        return staticLayout.getHeight()
    }

    /**
     * Measures with whatever size textPaint currently holds, which is the last fitted or measured
     * size, and returns a box of the given width and the wrapped height.
     */
    fun getTextRect(source: CharSequence, availableWidthPixels: Int): Rect {
        val staticLayout = StaticLayout(
            source, textPaint, availableWidthPixels,
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra,
                true
        )
        return Rect(0, 0, availableWidthPixels, staticLayout.height)
    }

    /**
     * Same measurement as above with a caller-supplied paint, so the sticker paint's size is not
     * touched.
     */
    fun getTextRect(
        source: CharSequence,
        paint: TextPaint,
        availableWidthPixels: Int
    ): Rect {
        val staticLayout = StaticLayout(
            source, paint, availableWidthPixels,
            Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra,
            true
        )
        return Rect(0, 0, availableWidthPixels, staticLayout.height)
    }

    private fun loadFontAsset(context: Context, name: String): Typeface? = context.loadFontAsset(name)

    private fun checkFontExists(context: Context, path: String, name: String): Boolean = context.checkFontExists(path, name)

    /**
     * Multiplies by the display's scaledDensity, e.g. a factor of 3 turns 132sp into 396px.
     */
    private fun convertSpToPx(scaledPixels: Float): Float {
        return scaledPixels * context.resources.displayMetrics.scaledDensity
    }

    companion object {
        private const val mEllipsis = "\u2026"
    }
}

/*
 * Draws an image drawable as a sticker through the sticker's transform matrix, sizing it from a
 * stored rectangle according to a content mode, and keeps enough state to reset, copy or export
 * it. Bounds given to setBounds feed draw and the width, height, x and y getters. storeProperties
 * snapshots position, path, tint and alpha into a JSON object that resetSticker later reads back,
 * so it must run first; otherwise reset only logs an exception. cloneSticker and draftModel read
 * translation, scale and rotation from the live matrix.
 */
package label.maker.lmprinter.ui.stickerView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Size

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.extensions.ClipAction
import label.maker.lmprinter.extensions.ContentMode
import label.maker.lmprinter.extensions.getRotationAngle
import label.maker.lmprinter.extensions.toContentMode
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.templates.model.ImageLabelModel
import label.maker.lmprinter.ui.templates.model.ImageModel
import label.maker.lmprinter.ui.templates.model.ImageType

import org.json.JSONObject

class DrawableSticker(context: Context, type: ImageType): Sticker() {

    val stickerViewType = type
    /**
     * Parsed by toContentMode on every draw. Only SCALE_ASPECT_FILL stretches the drawable over
     * the whole rect; every other mode goes through the ratio comparison.
     */
    var stickerContentMode = "scaleAspectFill"
    /**
     * Resolved against Properties.storagePath when resetSticker reloads the image. An empty path
     * is what isEmptySticker reports as empty.
     */
    var drawablePath: String = ""
    /**
     * Null until setColor runs. Snapshots and exports write it as 0, and setColor treats 0 as no
     * tint.
     */
    var stickerTintColor: Int? = null


    var drawable: Drawable? = null
        set(value) {
            field = value
        }

    /**
     * draw reads only width and height from this, because placement on the canvas comes from the
     * matrix.
     */
    private var rect: CGRect = CGRect.zero

    private var stickerAngle = 0F
    private var storedJson = JSONObject()

    init {
        // SCROLLABLE stickers get only change-image and reset. Every other type also gets
        // duplicate, delete and remove-background.
        buildMenu(
            context,
            (if (stickerViewType == ImageType.SCROLLABLE) mutableListOf(
                                        ClipAction.CHANGE_IMAGE,
                                        ClipAction.RESET)
                        else mutableListOf(
                                        ClipAction.CHANGE_IMAGE,
                                        ClipAction.DUPLICATE,
                                        ClipAction.RESET,
                                        ClipAction.DELETE,
                                        ClipAction.REMOVE_BACKGROUND))
        )

    }

    val isEmptySticker: Boolean
        get() = drawablePath.isEmpty()

    /**
     * Only stores the values; nothing is redrawn. The angle kept here is what the angle getter
     * reports, while cloneSticker and draftModel take rotation from the matrix.
     */
    fun setBounds(rect: CGRect, angle: Float = 0F) {
        this.rect = rect
        this.stickerAngle = angle
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // Concatenating the matrix lets the drawable be laid out in local coordinates starting at
        // (0,0). restore at the end undoes this for later drawing on the same canvas.
        canvas.concat(matrix)
        drawable?.let {
            val contentMode = stickerContentMode.toContentMode()
            if (contentMode == ContentMode.SCALE_ASPECT_FILL) {
                drawable?.setBounds(Rect(0, 0, rect.width.toInt(), rect.height.toInt()))
            } else {
                // Ratios are compared only after rounding to whole numbers, so 1.6 and 2.4 both
                // count as 2 and get the full bounds. A NaN ratio, such as 0/0, or a failed
                // rounding becomes 0.
                val containerAspectRatio = rect.width.toFloat() / rect.height.toFloat()
                val ratio = drawable!!.intrinsicWidth.toFloat() / drawable!!.intrinsicHeight
                val roundedContainerRatio: Int = if (containerAspectRatio.isNaN()) 0 else try {
                    containerAspectRatio.roundToInt()
                } catch (e: Exception) {
                    0
                }
                val roundedImageRatio: Int = if (ratio.isNaN()) 0 else try {
                    ratio.roundToInt()
                } catch (e: Exception) {
                    0
                }

                // Same rounded aspect ratio: fill the whole bounds
                if (roundedContainerRatio == roundedImageRatio) {
                    drawable?.setBounds(Rect(0, 0, rect.width.toInt(), rect.height.toInt()))
                } else {
                    // Example: a 200x100 rect and a 100x100 image round to ratios 2 and 1. resize
                    // then returns (0, -50, 200, 150), so the image spans the full width and
                    // overflows 50 pixels above and below.
                    val fitRect = resize(Size(rect.width.toInt(), rect.height.toInt()), Size(drawable!!.intrinsicWidth, drawable!!.intrinsicHeight))

                    // The third and fourth values from resize are already far-edge coordinates, so
                    // they are passed as right and bottom.
                    drawable?.setBounds(Rect(fitRect.x.toInt(),
                                        fitRect.y.toInt(),
                                        fitRect.width.toInt(),
                                        fitRect.height.toInt()))
                }
            }

            // Exceptions while drawing are swallowed so that canvas.restore still runs.
            try {
                drawable?.draw(canvas)
            } catch (e: Exception) {

            }
        }
        canvas.restore()
    }

    override fun getView(): Drawable? = drawable

    /**
     * Keeps inner's longer side and derives the other side from outer's aspect ratio, then centres
     * that side with an offset that can be negative. The third and fourth fields hold offset plus
     * length, not plain lengths.
     */
    private fun resize(inner: Size, outer: Size): CGRect  {
        val aspectRatio = outer.width.toDouble() / outer.height
        val result: CGRect
        if (inner.width > inner.height) {
            val newHeight = inner.width / aspectRatio
            val yOffset = (inner.height - newHeight) / 2
            result = CGRect(0.0, yOffset, inner.width.toDouble(), newHeight + yOffset)
        } else {
            val newWidth = inner.height * aspectRatio
            val xOffset = (inner.width - newWidth) / 2
            result = CGRect(xOffset, 0.0, newWidth + xOffset, inner.height.toDouble())
        }
        return result
    }

    override fun setAlpha(alpha: Int): DrawableSticker {
        drawable?.alpha = alpha
        return this
    }

    override fun setColor(color: Int) {
        stickerTintColor = color
        // A color of 0 removes the tint list instead of tinting with transparent.
        drawable?.setTintList(if (color == 0) null else ColorStateList.valueOf(color) )
    }



    /**
     * Any type other than STICKER reports locked.
     */
    override val isLocked: Boolean
        get() = stickerViewType != ImageType.STICKER

    override val angle: Float
        get() = stickerAngle

    override val width: Int
        get() = rect.width.toInt()

    override val height: Int
        get() = rect.height.toInt()

    override val x: Int
        get() = rect.x.toInt()

    override val y: Int
        get() = rect.y.toInt()

    override fun getCurrentAlpha(): Int {
        // Falls back to 255, fully opaque, when there is no drawable.
        return drawable?.alpha ?: 255
    }

    override fun cloneSticker(context: Context): Sticker {
        val s = DrawableSticker(context, stickerViewType)

        s.setBounds(CGRect(this.x.toDouble(), this.y.toDouble(), this.width.toDouble(), this.height.toDouble()), this.angle)
        s.id = id
        // newDrawable followed by mutate gives the copy its own state, so the setAlpha and
        // setColor calls below do not change this sticker's drawable.
        s.drawable = drawable?.constantState?.newDrawable()?.mutate()
        s.drawablePath = drawablePath
        s.stickerContentMode = stickerContentMode
        s.setAlpha(drawable?.alpha ?: 255)
        s.setColor(stickerTintColor ?: 0)

        val dx = getMatrixValue(matrix, Matrix.MTRANS_X)
        val dy = getMatrixValue(matrix, Matrix.MTRANS_Y)

        // The copy's matrix is rebuilt from scale, rotation and translation, shifted 10 pixels
        // right and down so the copy does not sit exactly on the original.
        s.matrix.setScale(this.currentScale, this.currentScale)
        s.matrix.postRotate(this.matrix.getRotationAngle())
        s.matrix.postTranslate(dx + 10f, dy + 10f)

        return s

    }

    override fun resetSticker() {
        try {
            // Scale goes back to 1. Scrollable stickers return to the origin instead of the stored
            // x and y.
            this.matrix.setScale(1F, 1F)
            // The angle was stored as a float, and getInt truncates it, so 45.7 comes back as 45.
            this.matrix.postRotate(storedJson.getInt("angle").toFloat())
            this.matrix.postTranslate((if (stickerViewType == ImageType.SCROLLABLE) 0F else storedJson.getInt("x").toFloat()),
                                (if (stickerViewType == ImageType.SCROLLABLE) 0F else storedJson.getInt("y").toFloat()))

            drawablePath = storedJson.getString("path")
            if (drawablePath.isNotEmpty()) {
                // The file is decoded on the IO dispatcher and swapped in on the main thread.
                // Until that happens, the old drawable stays in place.
                CoroutineScope(Dispatchers.IO).launch {
                    val resultImage = Properties.storagePath + "/" + drawablePath
                    val loaded = Drawable.createFromPath(resultImage)
                    // the stored colour and alpha belong on the drawable that is shown
                    launch(Dispatchers.Main) {
                        drawable = loaded
                        setColor(storedJson.getInt("color"))
                        setAlpha(storedJson.getInt("alpha"))
                    }
                }
            }

            // Applied at once to the current drawable. They are applied again after the reload,
            // because the freshly loaded drawable starts without them.
            setColor(storedJson.getInt("color"))
            setAlpha(storedJson.getInt("alpha"))
        } catch (jse: Exception) {
            jse.printStackTrace()
        }
    }

    /**
     * Replaces any earlier snapshot. A null tint is saved as 0, and a missing drawable as alpha
     * 255.
     */
    fun storeProperties() {
        storedJson = JSONObject()
        storedJson.put("x", x)
        storedJson.put("y", y)
        storedJson.put("width", width)
        storedJson.put("height", height)
        storedJson.put("angle", angle)
        storedJson.put("path", drawablePath)
        storedJson.put("contentMode", stickerContentMode)
        storedJson.put("color", stickerTintColor ?: 0)
        storedJson.put("alpha", drawable?.alpha ?: 255)
    }

    override val draftModel: ImageLabelModel
        get() {
            // Translation comes from the matrix, not from rect. The angle also comes from the
            // matrix rotation, not from the value given to setBounds.
            val dx = getMatrixValue(matrix, Matrix.MTRANS_X)
            val dy = getMatrixValue(matrix, Matrix.MTRANS_Y)

            val model = ImageModel()
            model.layerIndex = index
            model.rect = this.rect
            model.tx = dx
            model.ty = dy
            model.layerIndex = index
            model.viewType = stickerViewType
            model.scale = currentScale
            model.angle = matrix.getRotationAngle()

            model.imagePath = drawablePath
            model.contentMode = stickerContentMode
            model.tintColor = stickerTintColor ?: 0
            model.alpha = drawable?.alpha ?: 255

            return model
        }
}

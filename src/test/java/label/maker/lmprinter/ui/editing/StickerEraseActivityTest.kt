/*
 * Tests StickerEraseActivity with native graphics, so pixel reads show real drawing. It is reached
 * from the editor's sticker menu and from the home eraser button, and each tool is tried on small
 * generated bitmaps. The image goes in through StickerEraseActivity.mainBitmap, and after a save
 * it is read from EditingActivity.bgErasedBitmap. Touches are given in image pixels and mapped by
 * toView into the erase view, and alphaAt reads back through the same mapping. tearDown clears the
 * static bitmaps, the OutputFlows state and the model download state.
 */
package label.maker.lmprinter.ui.editing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import label.maker.lmprinter.MainActivity
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.erase_tool.ImageUtils
import label.maker.lmprinter.ui.homeScreen.HomeFragment
import label.maker.lmprinter.ui.saving.ImageSavingActivity
import label.maker.lmprinter.ui.saving.OutputFlows
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
import label.maker.lmprinter.ui.stickerView.DrawableSticker
import label.maker.lmprinter.ui.templates.model.ImageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J20: the background eraser, from the editor and from home, and the rules of its tools. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerEraseActivityTest {

    /**
     * A getter, so each test reads its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        OutputFlows.reset()
        EditingActivity.bgErasedBitmap = null
        HomeFragment.bgErasedBitmap = null
        // The editor test sets "done" itself, and the home test waits for it.
        Constants.bgModelDownloadState = "not"
    }

    @Test
    fun removeBackgroundInTheEditorReplacesTheStickerImage() {
        val editor = OutputFlows.openEditor("Kitchen", "Labels")
        Constants.bgModelDownloadState = "done" // as MainActivity sets it once the stand-in model is downloaded
        val stickerView = OutputFlows.stickerView(editor)
        // The first drawable of type STICKER, not any other image type.
        val sticker = stickerView.stickers.filterIsInstance<DrawableSticker>().first { it.stickerViewType == ImageType.STICKER }
        val centre = PointF().also { sticker.getMappedCenterPoint(it, FloatArray(2), FloatArray(2)) }
        // Down at time 0 and up 50 ms later on the centre, a tap that opens the sticker's popup
        // menu.
        stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
        stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
        withText(shadowOf(app).latestPopupWindow.contentView, "Remove background").performClick()

        // Waits until the erase screen is started and returns its intent; receiveResult later
        // answers this same request.
        val request = startedFrom(editor, StickerEraseActivity::class.java)
        val erase = eraser(request)
        erase.findViewById<View>(R.id.rel_auto_btn).performClick()
        erase.touch(4f to 4f) // the plain-coloured sticker is all cleared
        // modeIndex grows by one for each change applied and shrinks on undo, so size 1 means the
        // auto erase is done.
        waitUntil("the auto erase") { erase.eraseView!!.modeIndex.size == 1 }
        erase.findViewById<View>(R.id.save_image_btn).performClick()
        // Save sets RESULT_OK and finishes; the editor's result handler then takes the erased
        // image.
        assertEquals(Activity.RESULT_OK, shadowOf(erase).resultCode)
        assertTrue(erase.isFinishing)
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null)

        // The path moves under CustomStickers once the editor stores the erased image, whose
        // centre pixel is then transparent.
        waitUntil("the sticker's new image") { sticker.drawablePath.startsWith("CustomStickers/") }
        val image = (sticker.drawable as BitmapDrawable).bitmap
        assertEquals(0, Color.alpha(image.getPixel(image.width / 2, image.height / 2)))
    }

    @Test
    fun removeBackgroundFromHomeCropsErasesAndSavesTheImage() {
        ShadowChoreographer.setPaused(true) // home's shine animation loops forever: frames run only as the test lets time pass
        LocalStorage(app).setOnboardingDone()
        // Collects what is saved to the gallery; single later checks that one image was saved.
        val gallery = OutputFlows.catchGallery()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Here the test waits on the download MainActivity starts, rather than setting the state
        // as the editor test does.
        waitUntil("the eraser model download") { Constants.bgModelDownloadState == "done" }
        main.findViewById<View>(R.id.backgroundEraserLayBtn).performClick()

        // the user picks and crops a picture: white, with a blue square
        val crop = startedFrom(main, CropImageActivity::class.java)
        // A 60 px white picture with a blue square from 20 to 39 on each axis, written as a PNG to
        // the cache.
        val picked = Uri.fromFile(File(app.cacheDir, "picked.png").apply {
            outputStream().use { squareOn(Color.WHITE, Color.BLUE, 60).compress(Bitmap.CompressFormat.PNG, 100, it) }
        })
        // The crop keeps the whole 60 by 60 picture.
        val cropped = CropImage.ActivityResult(picked, picked, null, FloatArray(8), Rect(0, 0, 60, 60), 0, Rect(0, 0, 60, 60), 1)
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))

        val request = startedFrom(main, StickerEraseActivity::class.java)
        // The erase screen is told it was opened from home.
        assertEquals("home", request.getStringExtra("openFrom"))
        val erase = eraser(request)
        erase.findViewById<View>(R.id.rel_auto_btn).performClick()
        // Pixel (5, 5) lies on the white, so the auto erase clears the white background.
        erase.touch(5f to 5f)
        waitUntil("the auto erase") { erase.eraseView!!.modeIndex.size == 1 }
        erase.findViewById<View>(R.id.save_image_btn).performClick()
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)

        // After the eraser, home starts ImageSavingActivity, and saveLow saves to the gallery.
        val saving = Robolectric.buildActivity(ImageSavingActivity::class.java, startedFrom(main, ImageSavingActivity::class.java)).setup().get()
        saving.findViewById<View>(R.id.saveLow).performClick()
        waitUntil("the saved toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Saving successful", ShadowToast.getTextOfLatestToast())
        val saved = OutputFlows.decode(gallery.single())
        // Saved at the crop's 60 px width; the white at (5, 5) is cleared and the square's (30,
        // 30) keeps its blue.
        assertEquals(60, saved.width)
        assertEquals("background removed", 0, Color.alpha(saved.getPixel(5, 5)))
        assertEquals(Color.BLUE, saved.getPixel(30, 30))
    }

    @Test
    fun autoClearsTheTouchedPlainColourWithinTheThreshold() {
        val grey = Color.rgb(235, 235, 235) // 20 from white
        val image = squareOn(Color.WHITE, grey, 100)
        // A red block on the white, beside the grey square, which spans 33 to 65 on each axis.
        for (x in 70 until 90) for (y in 40 until 60) image.setPixel(x, y, Color.RED)
        val erase = eraserOn(image)
        erase.findViewById<View>(R.id.rel_auto_btn).performClick()
        erase.touch(5f to 5f)
        waitUntil("the auto erase") { erase.eraseView!!.modeIndex.size == 1 }

        // Pixel (5, 5) is white, the colour touched.
        assertEquals(0, erase.alphaAt(5, 5))
        assertEquals("grey is within the first threshold (30)", 0, erase.alphaAt(50, 50))
        assertEquals("red is not", 255, erase.alphaAt(80, 50))

        erase.findViewById<SeekBar>(R.id.threshold_seekbar).progress = 0 // threshold 10, applied to the last auto change
        // The lower threshold is applied to the same change again: white is still cleared, while
        // grey, 20 from white, is now past 10 and comes back.
        assertEquals(0, erase.alphaAt(5, 5))
        assertEquals(255, erase.alphaAt(50, 50))

        erase.findViewById<View>(R.id.save_image_btn).performClick()
        val result = EditingActivity.bgErasedBitmap!!
        // The result keeps the full 100 px size, and the pixels kept keep their colour.
        assertEquals(100, result.width)
        assertEquals(0, Color.alpha(result.getPixel(5, 5)))
        assertEquals(grey, result.getPixel(50, 50))
        assertEquals(Color.RED, result.getPixel(80, 50))
    }

    @Test
    fun extractKeepsOrClearsTheOutlinedAreaAndUndoRedoReplayTheChanges() {
        val erase = eraserOn(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        // A square outline from 30 to 70, closed by repeating its first point.
        val outline = arrayOf(30f to 30f, 70f to 30f, 70f to 70f, 30f to 70f, 30f to 30f)
        erase.findViewById<View>(R.id.rel_lasso_btn).performClick()
        // Lasso mode with inside cut keeps what the outline encloses and clears the rest.
        erase.findViewById<View>(R.id.inside_cut_lay).performClick()
        erase.touch(*outline)
        assertEquals("inside cut keeps the outlined area", 255, erase.alphaAt(50, 50))
        assertEquals(0, erase.alphaAt(10, 10))

        // The undo empties modeIndex and brings the cleared pixels back.
        erase.findViewById<View>(R.id.undoBtn).performClick()
        waitUntil("the undo") { erase.eraseView!!.modeIndex.isEmpty() }
        assertEquals(255, erase.alphaAt(10, 10))

        erase.findViewById<View>(R.id.outside_cut_lay).performClick()
        erase.touch(*outline)
        assertEquals("outside cut clears it", 0, erase.alphaAt(50, 50))
        assertEquals(255, erase.alphaAt(10, 10))

        erase.findViewById<View>(R.id.undoBtn).performClick()
        waitUntil("the undo") { erase.eraseView!!.modeIndex.isEmpty() }
        assertEquals(255, erase.alphaAt(50, 50))
        // One undone change is waiting to be redone.
        assertEquals("1", erase.findViewById<TextView>(R.id.redoNumber).text.toString())
        erase.findViewById<View>(R.id.redoBtn).performClick()
        waitUntil("the redo") { erase.eraseView!!.modeIndex.size == 1 }
        assertEquals(0, erase.alphaAt(50, 50))

        erase.findViewById<View>(R.id.save_image_btn).performClick()
        val result = EditingActivity.bgErasedBitmap!!
        assertEquals(0, Color.alpha(result.getPixel(50, 50)))
        // The saved result follows the redone outside cut.
        assertEquals(Color.BLUE, result.getPixel(10, 10))
    }

    @Test
    fun eraseClearsAlongTheFingerAndRestorePaintsItBack() {
        val erase = eraserOn(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        // A horizontal stroke at y 50 from x 20 to 80.
        val stroke = arrayOf(20f to 50f, 50f to 50f, 80f to 50f)
        erase.findViewById<View>(R.id.rel_erase_btn).performClick()
        erase.touch(*stroke)
        assertEquals(0, erase.alphaAt(50, 50))
        assertEquals("away from the stroke", 255, erase.alphaAt(50, 10))

        erase.findViewById<View>(R.id.rel_restore_btn).performClick()
        // Restore paints back along the same stroke.
        erase.touch(*stroke)
        assertEquals(255, erase.alphaAt(50, 50))
    }

    private fun squareOn(background: Int, square: Int, size: Int): Bitmap =
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
            eraseColor(background)
            for (x in size / 3 until size * 2 / 3) for (y in size / 3 until size * 2 / 3) setPixel(x, y, square)
        }

    /** Opens the erase screen on [image] as the editor does (the image in StickerEraseActivity.mainBitmap). */
    private fun eraserOn(image: Bitmap): StickerEraseActivity {
        StickerEraseActivity.mainBitmap = image
        return eraser(Intent(app, StickerEraseActivity::class.java))
    }

    private fun eraser(intent: Intent): StickerEraseActivity {
        val erase = Robolectric.buildActivity(StickerEraseActivity::class.java, intent).setup().get()
        waitUntil("the image on the erase screen") { erase.eraseView != null }
        return erase
    }

    /** Where the image's pixel (x, y) is shown in the erase view: the image sits in a 42dp margin, scaled to fit. */
    private fun StickerEraseActivity.toView(x: Float, y: Float): PointF {
        // The final bitmap holds the image with a margin on each side, and the scale is its width
        // over that total. For example, a 100 px image, a 42 px margin and a 368 px final bitmap
        // give 368/184 = 2, so pixel (5, 5) maps to (94, 94).
        val margin = ImageUtils.dpToPx(this, 42f)
        val scale = eraseView!!.getFinalBitmap()!!.width.toFloat() / (orgBitWidth + 2 * margin)
        return PointF((x + margin) * scale, (y + margin) * scale)
    }

    /** A finger going through the image's points, held eraseView.offset below them (the tools work above the finger). */
    private fun StickerEraseActivity.touch(vararg points: Pair<Float, Float>) {
        val view = points.map { toView(it.first, it.second) }
        view.forEachIndexed { i, p ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                else -> MotionEvent.ACTION_MOVE
            }
            // Points are 20 ms apart: DOWN at the first and MOVE at each one after it.
            eraseView!!.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, action, p.x, p.y + eraseView!!.offset, 0))
        }
        val last = view.last()
        // UP at the last point, one step after the final move.
        eraseView!!.dispatchTouchEvent(MotionEvent.obtain(0, view.size * 20L, MotionEvent.ACTION_UP, last.x, last.y + eraseView!!.offset, 0))
    }

    /** The alpha of the image's pixel (x, y) as the erase view shows it now. */
    private fun StickerEraseActivity.alphaAt(x: Int, y: Int): Int {
        val p = toView(x.toFloat(), y.toFloat())
        // toInt truncates, so the pixel read is the one the mapped point falls in.
        return Color.alpha(eraseView!!.getFinalBitmap()!!.getPixel(p.x.toInt(), p.y.toInt()))
    }

    private fun startedFrom(activity: Activity, screen: Class<*>): Intent {
        var found: Intent? = null
        waitUntil("${screen.simpleName} to start") {
            // Drains the started-activity queue until it finds the wanted class; activities
            // started before it are dropped, and a miss polls again.
            found = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            found != null
        }
        return found!!
    }

    /**
     * Depth-first search for a TextView with exactly this text. runCatching turns a failed
     * branch's AssertionError into null so the search goes on, and the outermost call throws if
     * nothing matches.
     */
    private fun withText(view: View, text: String): View =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { runCatching { withText(g.getChildAt(it), text) }.getOrNull() } }
            ?: throw AssertionError("no view with text $text")
}

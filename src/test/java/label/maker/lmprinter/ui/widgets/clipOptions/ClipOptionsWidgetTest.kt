/*
 * Robolectric tests for the options widget that opens when a sticker in the editor is tapped. Each
 * test opens the editor and taps a text or image sticker, which sets the StickerView's current
 * sticker. For one option type, option() clicks its row, locating the row through DataSource's
 * order, and returns the panel shown in the container. The helpers then click list items, press
 * SeekBar keys or scroll rulers, and the test reads the result back from the sticker's fields.
 * Constants.isPremiumUser is shared static state, so it is reset after every test.
 */
package label.maker.lmprinter.ui.widgets.clipOptions

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.data.DataSource.WidgetType
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.Premium.PremiumActivityWSubsAB
import label.maker.lmprinter.ui.editing.ContentTestSupport.app
import label.maker.lmprinter.ui.editing.ContentTestSupport.centre
import label.maker.lmprinter.ui.editing.ContentTestSupport.clickItem
import label.maker.lmprinter.ui.editing.ContentTestSupport.find
import label.maker.lmprinter.ui.editing.ContentTestSupport.idle
import label.maker.lmprinter.ui.editing.ContentTestSupport.openEditor
import label.maker.lmprinter.ui.editing.ContentTestSupport.tap
import label.maker.lmprinter.ui.editing.ContentTestSupport.waitFor
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.stickerView.DrawableSticker
import label.maker.lmprinter.ui.stickerView.StickerView
import label.maker.lmprinter.ui.stickerView.TextSticker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** J13: the option widgets of a tapped sticker, on the stand-in template Labels/Wedding/1. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real Paint alpha
class ClipOptionsWidgetTest {

    /**
     * These three are set by open(), which every tap helper calls first, so a test must tap before
     * using option(), part() or list().
     */
    private lateinit var editor: EditingActivity
    private lateinit var stickerView: StickerView
    private lateinit var widget: ClipOptionsWidget

    @After
    fun unsetPremium() {
        // proFontOpensPremiumUnlessPremium sets this flag to true, and without this reset the
        // following tests would see pro items as unlocked.
        Constants.isPremiumUser = false
    }

    @Test
    fun textOptionsRestyleTheTappedText() {
        val title = tapText()
        assertEquals(View.VISIBLE, widget.visibility)

        // Index 1 is used because item 0 is not a font. The typeface is downloaded before it is
        // applied, so the test polls and only then checks that the file exists under the storage
        // path.
        clickItem(list(option(WidgetType.FONTS)), 1) // DejaVu Sans, downloaded first
        waitFor { title.fontModel.fontFamily == "DejaVu Sans" }
        assertEquals("Fonts/DejaVuSans/DejaVuSans.ttf", title.stickerTypeface)
        assertTrue(File(Properties.storagePath, title.stickerTypeface).exists())

        clickItem(list(option(WidgetType.COLOR)), 3) // after the picker: black, white, red
        assertEquals(Color.parseColor("#F44336"), title.textPaint.color)

        val op = option(WidgetType.OPACITY)
        // A single left-arrow press moves the SeekBar one step down. The assertion fixes that step
        // at 13 alpha units, so full opacity 255 becomes 242.
        pressLeft(op)
        assertEquals(255 - 13, title.getCurrentAlpha())

        option(WidgetType.TEXT_ALIGNMENT).findViewById<View>(R.id.rightAlign).performClick()
        // Clicking rightAlign stores alignment code 2 on the sticker.
        assertEquals(2, title.stickerAlignment)

        option(WidgetType.TEXT_STYLE).findViewById<View>(R.id.underlineStyle).performClick()
        assertTrue(title.textPaint.isUnderlineText)

        val shadow = option(WidgetType.SHADOW)
        shadow.findViewById<View>(R.id.tv_shadow_color).performClick()
        // The shadow panel's colour list only appears after tv_shadow_color is clicked, so that
        // click has to come before the list is searched.
        clickItem(list(shadow.findViewById(R.id.container)), 1) // black, shown opaque
        assertEquals(Color.BLACK, title.shadowModel.color)

        // The right key acts on the first SeekBar found in the border panel, which is width, and
        // moves it to 5.
        pressRight(option(WidgetType.BORDER_STYLE)) // the width comes first
        assertEquals(5, title.borderModel.width)
    }

    @Test
    fun imageOptionsMoveTurnSizeTintFadeAndOverlayTheTappedImage() {
        val image = tapImage()
        val start = centre(image)

        option(WidgetType.NUDGE).findViewById<View>(R.id.right).performClick()
        // One click on the nudge's right arrow shifts the image's centre 10 pixels to the right,
        // allowing half a pixel for rounding.
        assertEquals(start.x + 10f, centre(image).x, 0.5f)

        val rotation = option(WidgetType.ROTATION)
        drag(rotation, 2)
        assertTrue(image.currentAngle > 0f)
        // The angle label shows degrees with a ° suffix, and the sticker's angle must match the
        // shown number.
        assertEquals(shown(rotation).removeSuffix("°").toFloat(), image.currentAngle, 0.5f)

        val size = option(WidgetType.RESIZE)
        drag(size, 4)
        assertTrue(image.currentScale > 1f)
        // The size label shows a percentage, for example 120%, which must equal a scale of 1.2
        // within 0.005.
        assertEquals(shown(size).removeSuffix("%").toFloat() / 100, image.currentScale, 0.005f)

        val colors = list(option(WidgetType.COLOR))
        clickItem(colors, 2) // after the picker and the clear item: black
        assertEquals(Color.BLACK, image.stickerTintColor)
        clickItem(colors, 1) // clear
        // The clear item removes the tint, leaving stickerTintColor at 0.
        assertEquals(0, image.stickerTintColor)

        pressLeft(option(WidgetType.OPACITY))
        assertEquals(255 - 13, image.getCurrentAlpha())

        val overlays = list(option(WidgetType.OVERLAY))
        // Overlay items load asynchronously, so the test waits until both are listed before
        // clicking the bgCard inside item 0.
        waitFor { overlays.adapter?.itemCount == 2 }
        val before = image.drawable
        clickItem(overlays, 0, R.id.bgCard)
        // Applying an overlay replaces the drawable object, so an identity check shows the change.
        // The overlay file and the new drawable's file must both exist afterwards.
        waitFor { image.drawable !== before }
        assertTrue(File(Properties.storagePath, "Overlays/1/1.jpg").exists())
        assertTrue(File(Properties.storagePath, image.drawablePath).exists())
    }

    @Test
    fun gradientTurnsOnAndOffAndASolidColourEndsIt() {
        val title = tapText()
        val colour = option(WidgetType.COLOR)
        // The gradient panel only opens after gradientBtn is clicked, and idle() lets its views
        // settle before enableBtn is searched.
        colour.findViewById<View>(R.id.gradientBtn).performClick()
        idle()
        val enable = colour.findViewById<View>(R.id.enableBtn)

        enable.performClick()
        idle()
        assertTrue(title.textGradientModel.enable)
        assertNotNull(title.textPaint.shader)

        enable.performClick()
        idle()
        assertFalse(title.textGradientModel.enable)
        assertNull(title.textPaint.shader)

        // Gradient is switched back on here, and then choosing a solid colour (item 2, white) has
        // to switch it off again and remove the shader.
        enable.performClick()
        colour.findViewById<View>(R.id.solidBtn).performClick()
        clickItem(list(colour), 2)
        assertFalse(title.textGradientModel.enable)
        assertNull(title.textPaint.shader)
        assertEquals(Color.WHITE, title.textPaint.color)
    }

    @Test
    fun proFontOpensPremiumUnlessPremium() {
        val title = tapText()
        val fonts = list(option(WidgetType.FONTS))

        clickItem(fonts, 2) // DejaVu Sans Mono, pro
        // Without premium, clicking the pro font starts the premium screen and keeps the previous
        // font, DejaVu Serif.
        assertEquals(PremiumActivityWSubsAB::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        assertEquals("DejaVu Serif", title.fontModel.fontFamily)

        Constants.isPremiumUser = true
        clickItem(fonts, 2)
        waitFor { title.fontModel.fontFamily == "DejaVu Sans Mono" }
        // With premium the same click applies the font, and nextStartedActivity is null because no
        // further activity was started.
        assertNull(shadowOf(editor).nextStartedActivity)
    }

    private fun open() {
        editor = openEditor()
        stickerView = editor.findViewById(R.id.sticker_view)
        widget = editor.findViewById(R.id.options_widget)
    }

    private fun tapText(): TextSticker {
        open()
        // If there are several text stickers, the first one is taken. The tap lands on its centre
        // so that it becomes the current sticker.
        val title = stickerView.stickers.filterIsInstance<TextSticker>().first()
        tap(stickerView, centre(title))
        return title
    }

    private fun tapImage(): DrawableSticker {
        open()
        // single() makes the test fail unless the template holds exactly one image sticker.
        val image = stickerView.stickers.filterIsInstance<DrawableSticker>().single()
        tap(stickerView, centre(image))
        return image
    }

    // Clicks the option of that type in the widget's list and hands back the view it shows
    private fun option(type: WidgetType): View {
        val sticker = stickerView.currentSticker
        // Text and image stickers show different option lists. The row index is looked up in the
        // same DataSource list the widget builds, so the click follows any change in its order.
        val kind = if (sticker is TextSticker) WidgetType.CLIP_TEXT_OPTIONS else WidgetType.CLIP_IMAGE_OPTIONS
        clickItem(part(R.id.recycler) as RecyclerView, DataSource.buildDataSource(kind, app).indexOfFirst { it.type == type })
        return (part(R.id.container) as ViewGroup).getChildAt(0)
    }

    /**
     * Only the direct children of the widget's first child are searched, and first() throws if
     * none has the id.
     */
    private fun part(id: Int) = (widget.getChildAt(0) as ViewGroup).children.first { it.id == id }

    /**
     * The !! fails at once when the panel holds no RecyclerView.
     */
    private fun list(view: View) = find(view, RecyclerView::class.java)!!

    // Drags the ruler by that many marks, as a finger does
    private fun drag(view: View, marks: Int) {
        val ruler = view.findViewById<RecyclerView>(R.id.recycler)
        // The gap between the left edges of the first two marks is one mark. For example, a
        // 20-pixel gap with 2 marks scrolls 40 pixels. idle() lets the ruler report its new value.
        ruler.scrollBy(marks * ruler.getChildAt(1).let { it.left - ruler.getChildAt(0).left }, 0)
        idle()
    }

    private fun shown(view: View) = view.findViewById<TextView>(R.id.valueText).text.toString()

    private fun pressLeft(view: View) = press(view, KeyEvent.KEYCODE_DPAD_LEFT)

    private fun pressRight(view: View) = press(view, KeyEvent.KEYCODE_DPAD_RIGHT)

    private fun press(view: View, key: Int) {
        val seek = find(view, SeekBar::class.java)!!
        // A key-down and key-up pair is sent as one press. The idle() after it runs any posted
        // updates before the test asserts.
        seek.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        seek.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        idle()
    }
}

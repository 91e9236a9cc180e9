package label.maker.lmprinter.ui.widgets.clipOptions

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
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
import java.io.File

/** J13: the option widgets of a tapped sticker, on the stand-in template Labels/Wedding/1. */
@RunWith(RobolectricTestRunner::class)
class ClipOptionsWidgetTest {

    private lateinit var editor: EditingActivity
    private lateinit var stickerView: StickerView
    private lateinit var widget: ClipOptionsWidget

    @After
    fun unsetPremium() {
        Constants.isPremiumUser = false
    }

    @Test
    fun proFontOpensPremiumUnlessPremium() {
        val title = tapText()
        val fonts = list(option(WidgetType.FONTS))

        clickItem(fonts, 2) // DejaVu Sans Mono, pro
        assertEquals(PremiumActivityWSubsAB::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        assertEquals("DejaVu Serif", title.fontModel.fontFamily)

        Constants.isPremiumUser = true
        clickItem(fonts, 2)
        waitFor { title.fontModel.fontFamily == "DejaVu Sans Mono" }
        assertNull(shadowOf(editor).nextStartedActivity)
    }

    private fun open() {
        editor = openEditor()
        stickerView = editor.findViewById(R.id.sticker_view)
        widget = editor.findViewById(R.id.options_widget)
    }

    private fun tapText(): TextSticker {
        open()
        val title = stickerView.stickers.filterIsInstance<TextSticker>().first()
        tap(stickerView, centre(title))
        return title
    }

    private fun tapImage(): DrawableSticker {
        open()
        val image = stickerView.stickers.filterIsInstance<DrawableSticker>().single()
        tap(stickerView, centre(image))
        return image
    }

    // Clicks the option of that type in the widget's list and hands back the view it shows
    private fun option(type: WidgetType): View {
        val sticker = stickerView.currentSticker
        val kind = if (sticker is TextSticker) WidgetType.CLIP_TEXT_OPTIONS else WidgetType.CLIP_IMAGE_OPTIONS
        clickItem(part(R.id.recycler) as RecyclerView, DataSource.buildDataSource(kind, app).indexOfFirst { it.type == type })
        return (part(R.id.container) as ViewGroup).getChildAt(0)
    }

    private fun part(id: Int) = (widget.getChildAt(0) as ViewGroup).children.first { it.id == id }

    private fun list(view: View) = find(view, RecyclerView::class.java)!!

    private fun pressLeft(view: View) = press(view, KeyEvent.KEYCODE_DPAD_LEFT)

    private fun pressRight(view: View) = press(view, KeyEvent.KEYCODE_DPAD_RIGHT)

    private fun press(view: View, key: Int) {
        val seek = find(view, SeekBar::class.java)!!
        seek.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        seek.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        idle()
    }
}

/*
 * Checks that TemplateModel.fromJson turns the test.json asset, read through the Robolectric
 * application, into a template whose root view is 600 wide, names one custom font, and has three
 * layered subviews. The test expects them in this order: a background image the size of the root
 * view, a sticker image turned 15, and a label carrying a font family, an ARGB colour, a gradient
 * and a shadow offset.
 */
package label.maker.lmprinter.ui.templates.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TemplateModelTest {

    /**
     * Each call opens and parses the asset again, so the second call at the font check works on a
     * separate copy.
     */
    private fun sample(): TemplateModel {
        val json = RuntimeEnvironment.getApplication().assets.open("test.json").bufferedReader().use { it.readText() }
        return TemplateModel.fromJson(json)
    }

    @Test
    fun templateJsonParsesIntoLayeredTextsImagesAndBackground() {
        val view = sample().document.objects.view
        assertEquals("600", view.rect.width)
        assertEquals("Pacifico-Regular.ttf", sample().document.customFonts.array.single().key)

        val layers = view.subviews.layeredSubviews()
        assertEquals(3, layers.size)
        val background = layers[0] as ImageView
        assertEquals("background", background.image)
        assertEquals(view.rect, background.rect)
        val sticker = layers[1] as ImageView
        assertEquals("flower", sticker.image)
        assertEquals(15, sticker.angle)

        val label = layers[2] as Label
        assertEquals("Homemade Jam", label.text)
        assertEquals("Pacifico", label.fontDescription?.family)
        // Color.argb packs the four channels into one Int, so the parsed colour must be that same
        // packed value.
        assertEquals(android.graphics.Color.argb(255, 204, 25, 51), label.textColor)
        assertTrue(label.gradient.enable)
        assertEquals(3, label.shadow.dx)
        assertEquals(4, label.shadow.dy)
    }
}

package label.maker.lmprinter.helpers.svg

import android.content.res.AssetManager
import android.graphics.Path
import android.graphics.RectF
import android.util.Xml
import androidx.core.graphics.PathParser
import java.io.FileNotFoundException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the shapes of an SVG layout (customSvg assets): every `<path d="...">` becomes a Path and
 * the `viewBox` (or `width`/`height`) of the `<svg>` element gives the bounds they are laid out in.
 */
class SVGBuilder {

    class PathPaintLength(val path: Path)

    class SVGPaths(val pathPaintLengths: List<PathPaintLength>, val bounds: RectF)

    var paths = SVGPaths(emptyList(), RectF())
        private set

    fun readFromAsset(assets: AssetManager, fileName: String): SVGBuilder {
        // a layout that is not shipped for this size reads as one without shapes
        paths = try {
            assets.open(fileName).use { parse(it) }
        } catch (e: FileNotFoundException) {
            SVGPaths(emptyList(), RectF())
        }
        return this
    }

    private fun parse(input: InputStream): SVGPaths {
        val parser = Xml.newPullParser()
        parser.setInput(input, null)
        val list = mutableListOf<PathPaintLength>()
        val bounds = RectF()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "svg" -> {
                    val viewBox = parser.getAttributeValue(null, "viewBox")
                    if (viewBox != null) {
                        val v = viewBox.trim().split(Regex("[\\s,]+")).map { it.toFloat() }
                        bounds.set(v[0], v[1], v[0] + v[2], v[1] + v[3])
                    } else {
                        bounds.set(0f, 0f, number(parser.getAttributeValue(null, "width")), number(parser.getAttributeValue(null, "height")))
                    }
                }

                "path" -> parser.getAttributeValue(null, "d")?.let {
                    list.add(PathPaintLength(PathParser.createPathFromPathData(it)))
                }
            }
        }
        return SVGPaths(list, bounds)
    }

    private fun number(value: String?): Float = value?.replace(Regex("[^0-9.]"), "")?.toFloatOrNull() ?: 0f
}

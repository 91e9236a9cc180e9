/*
 * A function object that gives a font's exists flag, for use wherever a (Font) -> Boolean filter
 * is wanted.
 */
package label.maker.lmprinter

import label.maker.lmprinter.data.Font

object FontExists : (Font) -> Boolean {
    override fun invoke(font: Font): Boolean = font.exists
}

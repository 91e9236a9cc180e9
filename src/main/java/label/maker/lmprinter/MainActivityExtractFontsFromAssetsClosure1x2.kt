package label.maker.lmprinter

import label.maker.lmprinter.data.Font

object MainActivityExtractFontsFromAssetsClosure1x2 : (Font) -> Boolean {
    override fun invoke(m: Font): Boolean = m.exists
}

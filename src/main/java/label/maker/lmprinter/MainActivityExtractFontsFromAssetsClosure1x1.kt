package label.maker.lmprinter

import label.maker.lmprinter.data.FontDownloader
import label.maker.lmprinter.data.FontModel

internal class MainActivityExtractFontsFromAssetsClosure1x1(private val activity: MainActivity) : (Boolean) -> Unit {

    /**
     * Stores the extraction result and downloads the fonts that are not present yet.
     */
    override fun invoke(resourceFonts: Boolean) {
        activity.localStorage.putBoolean("fontsExtracted", resourceFonts)

        val fonts = FontModel.load(false)
        fonts.removeAll { m -> m.exists }
        FontDownloader().downloadFonts(activity, fonts)
    }
}

package label.maker.lmprinter

import label.maker.lmprinter.data.FontDownloader
import label.maker.lmprinter.data.FontModel

internal class MainActivityDownloadMissingFontsTask(private val activity: MainActivity) : (Boolean) -> Unit {

    /**
     * Stores the extraction result and downloads the fonts that are not present yet.
     */
    override fun invoke(extracted: Boolean) {
        // Stored even when false, so the asset copy is retried next launch.
        activity.localStorage.putBoolean("fontsExtracted", extracted)

        val fonts = FontModel.load(false)
        // Only the fonts whose file is missing are downloaded.
        fonts.removeAll(FontExists)
        FontDownloader().downloadFonts(activity, fonts)
    }
}

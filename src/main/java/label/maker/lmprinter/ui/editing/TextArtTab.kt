package label.maker.lmprinter.ui.editing

/**
 * The text art kinds of the text art picker, in the order of its segmented button.
 *
 * @param path                 the folder of the kind, in the bucket (LabelMaker/Fonts/<path>) and in storage (TextArts/<path>)
 * @param fileExtension        the file the editor opens: a text template (json) or a monogram image (png)
 * @param downloadingExtension the file that is downloaded: a zip holding <n>/<n><fileExtension>, or the json itself
 */
enum class TextArtTab(val path: String, val fileExtension: String, val downloadingExtension: String) {
    Duo("DueFonts", ".json", ".zip"),
    Neon("NeonFonts", ".json", ".json"),
    Monograms("Monograms", ".png", ".zip");
}

package label.maker.lmprinter.ui.editing.data

import java.io.Serializable
import label.maker.lmprinter.ui.templates.model.CategoryModel

/**
 * A data class to handle the models coming from the firebase realtime database
 */
data class TextArtModel(
    val dueFonts:MutableList<CategoryModel> = mutableListOf(),
    val neonFonts: MutableList<CategoryModel> =mutableListOf(),
    val monograms: MutableList<CategoryModel> = mutableListOf(),
) : Serializable

/*
 * Describes one cover by name, image string, width and height; Serializable, so it can be stored
 * in a Bundle.
 */
package label.maker.lmprinter.ui.coverMaker.models

import java.io.Serializable

data class CoverModel(
    val name: String,
    val image: String,
    val width: Int,
    val height: Int
): Serializable

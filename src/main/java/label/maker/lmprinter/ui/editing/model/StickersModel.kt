package label.maker.lmprinter.ui.editing.model

import java.io.Serializable

/**
 * A sticker category, as the stickers tabs show it.
 */
data class StickersModel(
    val displayName: String = "",
) : Serializable

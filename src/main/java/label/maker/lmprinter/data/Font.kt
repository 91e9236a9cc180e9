/*
 * Serializable font record with a copy helper and an on-disk existence check for its path.
 */
package label.maker.lmprinter.data

import java.io.File
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import label.maker.lmprinter.helpers.Properties

/**
 * Every field has a default, so keys missing on decode fall back to empty text, false or -1.
 */
@Serializable
data class Font(
    var path: String = "",
    var regular: String = "",
    var bold: String = "",
    var italic: String = "",
    var boldItalic: String = "",
    var isPro: Boolean = false,
    @SerialName("sequenceId")
    var sequenceID: Int = -1,
    var fontFamily: String = ""
) {
    /**
     * Each read builds a new Font with the same values, so changing its vars leaves this one
     * untouched.
     */
    val newObject: Font
        get() = Font(
            path,
            regular,
            bold,
            italic,
            boldItalic,
            isPro,
            sequenceID,
            fontFamily
        )

    /**
     * Resolves path under Properties.storagePath and checks the filesystem again on every read.
     */
    val exists: Boolean
        get() = File(Properties.storagePath, path).exists()
}

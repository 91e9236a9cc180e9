/*
 * Immutable holder for the three fields read from the update-config snapshot.
 */
package label.maker.lmprinter.helpers

data class UpdateAppModel(
    val status: Boolean,
    val softUpdate: Boolean,
    val version: String
)

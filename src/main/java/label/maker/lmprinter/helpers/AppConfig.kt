/*
 * Immutable value holding the single showUnlockDialog flag, with data-class equality and copy.
 */
package label.maker.lmprinter.helpers

data class AppConfig(
    val showUnlockDialog: Boolean
)

/*
 * Holds a home-screen tab's display name and its Int image value.
 */
package label.maker.lmprinter.ui.homeScreen.model

data class TabModel(
    val name: String,
    val image: Int,
)

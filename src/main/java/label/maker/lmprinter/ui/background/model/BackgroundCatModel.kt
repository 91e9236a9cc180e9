/*
 * The default values give the no-argument constructor that snapshot conversion needs.
 */
package label.maker.lmprinter.ui.background.model

import java.io.Serializable

data class BackgroundCatModel(val count: Int = 0, val displayName: String = "", val name: String = "") :
    Serializable

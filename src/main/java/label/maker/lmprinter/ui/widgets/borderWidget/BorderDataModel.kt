/*
 * Serializable, mutable border width and colour, both defaulting to 0. getNewObject returns a
 * separate copy.
 */
package label.maker.lmprinter.ui.widgets.borderWidget

import kotlinx.serialization.Serializable

@Serializable
data class BorderDataModel(var width: Int = 0, var color: Int = 0){

    fun getNewObject(): BorderDataModel {
        return BorderDataModel(width, color)
    }
}

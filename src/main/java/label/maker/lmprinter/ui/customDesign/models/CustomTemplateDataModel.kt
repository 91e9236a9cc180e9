/*
 * Holds one template's name, image, width and height as strings, and is serializable.
 */
package label.maker.lmprinter.ui.customDesign.models

import java.io.Serializable

data class CustomTemplateDataModel(
    val name:String,
    val image:String,
    val width:String,
    val height:String,
):Serializable

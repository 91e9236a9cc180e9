/*
 * Serializable image layer that adds display settings and a role to the inherited placement
 * fields.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
class ImageModel : ImageLabelModel() {

    /**
     * 图片的填充模式
     */
    var contentMode: String = "scaleAspectFill"
    var imagePath: String = ""
    var tintColor: Int = 0

    /**
     * 取值范围 0~255
     */
    var alpha: Int = 255
    var viewType = ImageType.STICKER
}

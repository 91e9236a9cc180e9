/*
 * Sealed serializable base holding the transform and stacking fields its subtypes inherit.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable
import label.maker.lmprinter.ui.stickerView.CGRect

@Serializable
sealed class ImageLabelModel {
    var rect: CGRect = CGRect.zero
    var tx: Float = 0f
    var ty: Float = 0f
    /**
     * Starts at 1, so a new label is unscaled, unlike the zero defaults around it.
     */
    var scale: Float = 1f
    var angle: Float = 0f
    var id: String = ""
    var layerIndex: Int = 0
}

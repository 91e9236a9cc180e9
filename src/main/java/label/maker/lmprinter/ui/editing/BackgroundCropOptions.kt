/*
 * Locks the cropper to the template's width-to-height ratio so a cropped background matches the
 * label shape.
 */
package label.maker.lmprinter.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.setAspectRatio

internal class BackgroundCropOptions(private val activity: EditingActivity) :
    (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        // toInt truncates, so a 2.9 by 1.5 size gives a 2:1 ratio.
        val width: Int = activity.templateModel.size.width.toInt()
        val height: Int = activity.templateModel.size.height.toInt()
        options.setAspectRatio(width, height)
    }
}

/*
 * Crop-options block that forces a square 1:1 aspect ratio on the options it receives.
 */
package label.maker.lmprinter.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.setAspectRatio

internal object SquareCropOptions : (CropImageContractOptions) -> Unit {
    override fun invoke(opts: CropImageContractOptions) {
        opts.setAspectRatio(1, 1)
    }
}

/*
 * Sets up crop options for re-cropping an existing sticker, allowing both gallery and camera
 * sources and locking the ratio to the sticker's shape.
 */
package label.maker.lmprinter.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.setAspectRatio
import com.canhub.cropper.setImageSource
import label.maker.lmprinter.ui.stickerView.Sticker

internal class StickerCropOptions(private val sticker: Sticker) : (CropImageContractOptions) -> Unit {
	override fun invoke(opts: CropImageContractOptions) {
		opts.setImageSource(true, true)
		// Width comes first, so a 300 by 100 sticker gives a 3:1 crop.
		opts.setAspectRatio(sticker.width, sticker.height)
	}
}

package label.maker.lmprinter.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.setAspectRatio

internal object EditingActivityAddEmojiStickerFlowClosure1x1 : (CropImageContractOptions) -> Unit {
    override fun invoke(opts: CropImageContractOptions) {
        opts.setAspectRatio(1, 1)
    }
}

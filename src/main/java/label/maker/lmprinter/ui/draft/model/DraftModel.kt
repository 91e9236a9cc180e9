package label.maker.lmprinter.ui.draft.model

import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.ImageLabelModel

class DraftModel {
    var id:Int? = null
    var category:CategoryTemplatedModel? = null
    var image: String = ""
    var size: CGSize = CGSize.zero
    var stickers: MutableList<ImageLabelModel> = mutableListOf()
}

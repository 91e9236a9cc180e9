/*
 * Carries what a template save needs: the category, a size and a max size (both 0 by 0 unless
 * given), and a bitmap and sticker list set later.
 */
package label.maker.lmprinter.ui.saving.model

import android.graphics.Bitmap
import android.util.Size
import label.maker.lmprinter.ui.stickerView.Sticker
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel

class SaveTemplateModel(val category: CategoryTemplatedModel, val size: Size = Size(0, 0), val maxSize: Size = Size(0, 0)) {

    var bitmap: Bitmap? = null
    var stickers: MutableList<Sticker> = mutableListOf()
}

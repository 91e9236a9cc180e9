/*
 * Room entity for the draft_template table that describes a saved draft: its category, image file
 * name, canvas size and stickers, with DraftConverters handling the non-primitive fields.
 */
package label.maker.lmprinter.ui.draft.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.ImageLabelModel

@Entity(tableName = "draft_template")
@TypeConverters(DraftConverters::class)
class DraftModel {
    @PrimaryKey(autoGenerate = true)
    var id:Int? = null
    var category:CategoryTemplatedModel? = null
    var image: String = ""
    var size: CGSize = CGSize.zero
    var stickers: MutableList<ImageLabelModel> = mutableListOf()
}

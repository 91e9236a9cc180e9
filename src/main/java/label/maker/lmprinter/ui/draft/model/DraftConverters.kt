/*
 * Room column converters that turn a draft's category, size and sticker list into JSON text and
 * back with one shared Json instance. Each from/to pair must stay symmetric, because Room writes a
 * column with one and reads it with the other.
 */
package label.maker.lmprinter.ui.draft.model

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.ImageLabelModel

// Stores the draft's category, size and stickers as JSON text columns
class DraftConverters {
    /**
     * Keys that the current models lack are skipped on decode, so stored JSON with extra fields
     * still loads.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val stickersSerializer = ListSerializer(ImageLabelModel.serializer())

    /**
     * Only the category may be null; null is stored as a null column and read back as null.
     */
    @TypeConverter
    fun fromCategory(value: CategoryTemplatedModel?): String? =
        value?.let { json.encodeToString(CategoryTemplatedModel.serializer(), it) }

    @TypeConverter
    fun toCategory(value: String?): CategoryTemplatedModel? =
        value?.let { json.decodeFromString(CategoryTemplatedModel.serializer(), it) }

    @TypeConverter
    fun fromSize(value: CGSize): String = json.encodeToString(CGSize.serializer(), value)

    @TypeConverter
    fun toSize(value: String): CGSize = json.decodeFromString(CGSize.serializer(), value)

    @TypeConverter
    fun fromStickers(value: MutableList<ImageLabelModel>): String = json.encodeToString(stickersSerializer, value)

    /**
     * The decoded list is copied into a mutable one so callers can edit the stickers.
     */
    @TypeConverter
    fun toStickers(value: String): MutableList<ImageLabelModel> = json.decodeFromString(stickersSerializer, value).toMutableList()
}

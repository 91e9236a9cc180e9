/*
 * Lists the edit actions offered on a clip, each pairing a string resource id with an English
 * label that localized falls back to when the resource lookup fails.
 */
package label.maker.lmprinter.extensions

import label.maker.lmprinter.R

enum class ClipAction(val id: Int, val text: String) {
    EDIT(R.string.edit, "Edit"),
    CHANGE_TEXT(R.string.change_text, "Change Text"),
    CHANGE_IMAGE(R.string.change_image, "Change Image"),
    DELETE(R.string.delete, "Delete"),
    DUPLICATE(R.string.duplicate, "Duplicate"),
    RESET(R.string.reset, "Reset"),
    FLIP(R.string.flip, "Flip"),
    REMOVE_BACKGROUND(R.string.remove_background, "Remove Background"),
}

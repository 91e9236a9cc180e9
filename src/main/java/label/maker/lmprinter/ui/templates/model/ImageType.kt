/*
 * Roles an ImageModel layer can take, stored in its viewType field.
 */
package label.maker.lmprinter.ui.templates.model

enum class ImageType {
    BACKGROUND,
    MASKED_BACKGROUND,
    SCROLLABLE,
    STICKER
}

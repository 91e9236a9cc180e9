/*
 * Turns a parsed template document into an editor model that fits the screen, and does this for
 * two document shapes. Each factory fits the root view's rect to the screen with its aspect ratio
 * kept. It then sends every layered subview rect through EditingUtils.resizeRect, with the root
 * rect and the fitted frame, and builds an ImageModel or a LabelModel for it. Images are sorted
 * into background, scrollable, masked or plain kinds. Labels get their text, colour, alignment,
 * matched font, border, shadow and gradient.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable
import label.maker.lmprinter.data.FontModel
import label.maker.lmprinter.extensions.append
import label.maker.lmprinter.extensions.toLayoutAlignment
import label.maker.lmprinter.extensions.toPx
import label.maker.lmprinter.ui.editing.util.EditingUtils
import label.maker.lmprinter.ui.stickerView.CGRect
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.utils.SizeUtils
import label.maker.lmprinter.ui.widgets.borderWidget.BorderDataModel

@Serializable
class TemplateViewModel {
    /**
     * lateinit, so reading it before assignment throws; both factories set it first.
     */
    lateinit var category: CategoryTemplatedModel
    var draftId: Int? = null
    /**
     * Holds the document's unscaled root size, not the fitted frame size.
     */
    var size = CGSize.zero
    /**
     * Only the LabelTemplateModel factory sets this; otherwise it stays zero.
     */
    var childSize = CGSize.zero
    /**
     * Filled in the order layeredSubviews yields, with images and labels interleaved.
     */
    var views = mutableListOf<ImageLabelModel>()

    companion object {
        fun fromTemplate(model: TemplateModel, category: CategoryTemplatedModel): TemplateViewModel {
            val origin = CGRect(model.document.objects.view.rect)
            // Fit the template into the screen while keeping its aspect ratio
            val frame: CGRect
            // Portrait case: start from screen height less 160.toPx(), then shrink both sides if
            // the width overflows. Example: screenHeight 2000 and an offset of 400 give h 1600;
            // for a 100x120 origin, w ≈ 1333, which is over a 1080 width, so h ≈ 1296 and w =
            // 1080.
            if (origin.height > origin.width) {
                var h = SizeUtils.screenHeight.toDouble() - 160.toPx()
                var w = h * (origin.width / origin.height)
                if (w > SizeUtils.screenWidth) {
                    h *= SizeUtils.screenWidth / w
                    w = SizeUtils.screenWidth
                }
                frame = CGRect(0.0, 0.0, w, h)
            } else {
                // Landscape or square: take the full screen width and derive the height from the
                // ratio. Example: width 1080 and a 600x300 origin give h 540.
                val w = SizeUtils.screenWidth
                val h = w / (origin.width / origin.height)
                frame = CGRect(0.0, 0.0, w, h)
            }
            val template = TemplateViewModel().apply {
                this.category = category
                this.size = CGSize(model.document.objects.view.rect)
            }
            val views = mutableListOf<ImageLabelModel>()
            model.document.objects.view.subviews.layeredSubviews().forEach { v ->
                if (v is ImageView) {
                    // Every subview is passed the same root rect and fitted frame.
                    val newRect = EditingUtils.resizeRect(origin, frame, CGRect(v.rect))
                    val imageModel = ImageModel().apply {
                        this.rect = newRect
                        // The translation starts at the rescaled rect's origin.
                        this.tx = newRect.x.toFloat()
                        this.ty = newRect.y.toFloat()
                        this.angle = v.angle.toFloat()
                        this.id = v.id
                        this.layerIndex = v.layerIndex
                        this.contentMode = v.contentMode
                        // An empty image name leaves imagePath unset; otherwise the path is
                        // category name, file name, then the image name run through
                        // append(".png").
                        if (v.image.isNotEmpty()) {
                            this.imagePath = "/${category.categoryName}/${category.fileName}/${v.image.append(".png")}"
                        }
                    }
                    // Branch order matters. BACKGROUND needs an unmasked, non-scrollable layer 0
                    // whose rect equals the root rect. A view that is both scrollable and masked
                    // ends up SCROLLABLE. The final branch keeps ImageModel's default viewType.
                    if (!v.isMasked && !v.isScrollable && origin.isRectSame(CGRect(v.rect)) && v.layerIndex == 0) {
                        imageModel.viewType = ImageType.BACKGROUND
                        views.add(imageModel)
                    } else if (v.isScrollable) {
                        // Scrollable images reset tx and ty to zero, while rect keeps the rescaled
                        // position.
                        imageModel.tx = 0f
                        imageModel.ty = 0f
                        imageModel.viewType = ImageType.SCROLLABLE
                        views.add(imageModel)
                    } else if (v.isMasked) {
                        imageModel.viewType = ImageType.MASKED_BACKGROUND
                        views.add(imageModel)
                    } else {
                        views.add(imageModel)
                    }
                }

                if (v is Label) {
                    val newRect = EditingUtils.resizeRect(origin, frame, CGRect(v.rect))
                    val labelModel = LabelModel().apply {
                        this.rect = newRect
                        this.tx = newRect.x.toFloat()
                        this.ty = newRect.y.toFloat()
                        this.angle = v.angle.toFloat()
                        this.id = v.id
                        this.layerIndex = v.layerIndex
                        this.alignment = v.textAlignment.toLayoutAlignment()
                        this.text = v.text
                        this.color = getTextColor(v)
                    }
                    // FontModel.load() runs once per label; the family is trimmed before
                    // comparison.
                    val font = FontModel.load()
                        .find { f -> f.fontFamily == v.fontDescription?.family?.trim() }
                    // The custom font entry is matched on the description name, and its key
                    // supplies the typeface file name.
                    val customFont = model.document.customFonts.array.find { it.string == v.fontDescription?.name }

                    // Both matches are required; if either is missing, typeface and font keep
                    // their defaults.
                    if (font != null && customFont != null) {
                        var typefaceName = customFont.key
                        // Any key containing Aileron-Heavy is swapped for the Aileron-Black.otf
                        // file name.
                        if (typefaceName.contains("Aileron-Heavy")) typefaceName = "Aileron-Black.otf"

                        labelModel.typeface = "${font.path}/$typefaceName"
                        labelModel.font = font
                    }
                    // Border width is multiplied by 25, so a width of 2 becomes 50.
                    labelModel.border = BorderDataModel(v.borderWidth * 25, v.borderColor)
                    labelModel.shadow = v.shadow
                    labelModel.gradient = v.gradient
                    views.add(labelModel)
                }
            }
            // Views are attached only after the whole loop, in iteration order.
            template.views.addAll(views)
            return template
        }

        // Same conversion for documents whose content sits in one nested view under the root.
        // Differences: subviews are read one level deeper, childSize is recorded, and the
        // background test has no layer 0 requirement.
        fun fromTemplate(model: LabelTemplateModel, category: CategoryTemplatedModel): TemplateViewModel {
            val origin = CGRect(model.document.objects.view.rect)
            // Fit the template into the screen while keeping its aspect ratio
            val frame: CGRect
            if (origin.height > origin.width) {
                var h = SizeUtils.screenHeight.toDouble() - 160.toPx()

                var w = h * (origin.width / origin.height)
                if (w > SizeUtils.screenWidth) {
                    h *= SizeUtils.screenWidth / w
                    w = SizeUtils.screenWidth
                }
                frame = CGRect(0.0, 0.0, w, h)
            } else {
                val w = SizeUtils.screenWidth
                val h = w / (origin.width / origin.height)
                frame = CGRect(0.0, 0.0, w, h)
            }

            // The nested view's rect is rescaled from the root rect into the fitted frame; only
            // its width and height are kept, as childSize.
            val imageRect = CGRect(model.document.objects.view.subviews.view.rect)
            val childFrame = EditingUtils.resizeRect(CGRect(model.document.objects.view.rect), frame, imageRect)

            val template = TemplateViewModel().apply {
                this.category = category
                this.size = CGSize(model.document.objects.view.rect)
                this.childSize = CGSize(childFrame.width, childFrame.height)
            }
            val views = mutableListOf<ImageLabelModel>()
            // The nested view's children are still resized against the root rect, not against the
            // nested view's rect.
            model.document.objects.view.subviews.view.subviews.layeredSubviews().forEach { v ->
                if (v is ImageView) {
                    val newRect = EditingUtils.resizeRect(origin, frame, CGRect(v.rect))
                    val imageModel = ImageModel().apply {
                        this.rect = newRect
                        this.tx = newRect.x.toFloat()
                        this.ty = newRect.y.toFloat()
                        this.angle = v.angle.toFloat()
                        this.id = v.id
                        this.layerIndex = v.layerIndex
                        this.contentMode = v.contentMode
                        if (v.image.isNotEmpty()) {
                            this.imagePath = "/${category.categoryName}/${category.fileName}/${v.image.append(".png")}"
                        }
                    }
                    // Any unmasked, non-scrollable image whose rect equals the root rect becomes
                    // BACKGROUND, whatever its layerIndex.
                    if (!v.isMasked && !v.isScrollable && origin.isRectSame(CGRect(v.rect))) {
                        imageModel.viewType = ImageType.BACKGROUND
                        views.add(imageModel)
                    } else if (v.isScrollable) {
                        // As in the other factory, scrollable images drop their translation but
                        // keep the rescaled rect.
                        imageModel.tx = 0f
                        imageModel.ty = 0f
                        imageModel.viewType = ImageType.SCROLLABLE
                        views.add(imageModel)
                    } else if (v.isMasked) {
                        imageModel.viewType = ImageType.MASKED_BACKGROUND
                        views.add(imageModel)
                    } else {
                        views.add(imageModel)
                    }
                }

                if (v is Label) {
                    val newRect = EditingUtils.resizeRect(origin, frame, CGRect(v.rect))
                    val labelModel = LabelModel().apply {
                        this.rect = newRect
                        this.tx = newRect.x.toFloat()
                        this.ty = newRect.y.toFloat()
                        this.angle = v.angle.toFloat()
                        this.id = v.id
                        this.layerIndex = v.layerIndex
                        this.alignment = v.textAlignment.toLayoutAlignment()
                        this.text = v.text
                        this.color = getTextColor(v)
                    }
                    // Font lookup, typeface naming and border scaling match the other factory.
                    val font = FontModel.load()
                        .find { f -> f.fontFamily == v.fontDescription?.family?.trim() }
                    val customFont = model.document.customFonts.array.find { it.string == v.fontDescription?.name }

                    if (font != null && customFont != null) {
                        var typefaceName = customFont.key
                        if (typefaceName.contains("Aileron-Heavy")) typefaceName = "Aileron-Black.otf"

                        labelModel.typeface = "${font.path}/$typefaceName"
                        labelModel.font = font
                    }
                    labelModel.border = BorderDataModel(v.borderWidth * 25, v.borderColor)
                    labelModel.shadow = v.shadow
                    labelModel.gradient = v.gradient
                    views.add(labelModel)
                }
            }
            // The finished list is attached once, preserving the nested view's layered order.
            template.views.addAll(views)
            return template
        }
    }
}

/*
 * Builds in-memory lists that feed the editor screens: option rows for each WidgetType, shape
 * templates, aspect-ratio presets and cover categories with pixel sizes. No state is kept, and
 * every builder creates new lists and models on each call, so a caller can change what it gets
 * back without affecting later calls. Labels that come from a Context's string resources follow
 * that Context's configuration, while others are fixed English literals.
 */
package label.maker.lmprinter.data

import android.content.Context
import label.maker.lmprinter.R
import label.maker.lmprinter.ui.coverMaker.models.CoverCategoryModel
import label.maker.lmprinter.ui.coverMaker.models.CoverModel
import label.maker.lmprinter.ui.customDesign.models.CustomTemplateDataModel

// helper function to safely return a copy of a list
fun <T> List<T>.newList(): List<T> {
    // The copy is a new MutableList holding the same element references in the same order; the
    // elements themselves are shared with the source.
    val list = mutableListOf<T>()
    list.addAll(this)
    return list
}

/**
 * A singleton with no fields. Its builders return only freshly built data and depend on nothing
 * but their arguments.
 */
object DataSource {

    /**
     * Picks the list that buildDataSource returns and tags each clip option with its panel type.
     * Only 8 of the 19 values have a list; NEONS, RESIZE, OPACITY, COLOR, ROTATION, NUDGE,
     * TEXT_GRADIENT, SHADOW, SHADOW_OFFSET, ANY and OVERLAY get an empty list.
     */
    enum class WidgetType {
        NEONS,
        FONTS,
        RESIZE,
        OPACITY,
        TEXT_ALIGNMENT,
        TEXT_STYLE,
        EDIT_SCREEN,
        BORDER_STYLE,
        COLOR,
        ROTATION,
        NUDGE,
        BACKGROUND,
        TEXT_GRADIENT,
        SHADOW,
        CLIP_TEXT_OPTIONS,
        CLIP_IMAGE_OPTIONS,
        SHADOW_OFFSET,
        ANY,
        OVERLAY
    }

    /**
     * Three entries in the fixed order left, center, right, with no WidgetType attached.
     */
    private fun textAlignmentSource(context: Context): MutableList<OptionDataModel> = mutableListOf(
        OptionDataModel(context.resources.getString(R.string.left), R.drawable.ic_option_left),
        OptionDataModel(context.resources.getString(R.string.center), R.drawable.ic_option_center),
        OptionDataModel(context.resources.getString(R.string.right), R.drawable.ic_option_right)
    )

    /**
     * Five style entries; lowercase reuses the capital icon, so only the label tells those two
     * apart.
     */
    private fun textStyleDataSource(context: Context): MutableList<OptionDataModel> = mutableListOf(
        OptionDataModel(context.resources.getString(R.string.bold), R.drawable.ic_option_bold),
        OptionDataModel(context.resources.getString(R.string.underline), R.drawable.ic_option_underline),
        OptionDataModel(context.resources.getString(R.string.italic), R.drawable.ic_option_italic),
        OptionDataModel(context.resources.getString(R.string.capital), R.drawable.ic_option_capital),
        OptionDataModel(context.resources.getString(R.string.lowercase), R.drawable.ic_option_capital)
    )

    /**
     * Two border sub-options, colour first and width second.
     */
    private fun borderDataSource(context: Context): MutableList<OptionDataModel> = mutableListOf(
        OptionDataModel(context.resources.getString(R.string.border_color), R.drawable.ic_option_border_color),
        OptionDataModel(context.resources.getString(R.string.border_width), R.drawable.ic_option_border_width)
    )

    /**
     * Seven background categories; every entry after the first reuses the gradient icon.
     */
    private fun backgroundDataSource(context: Context): MutableList<OptionDataModel> = mutableListOf(
        OptionDataModel(context.resources.getString(R.string.colors), R.drawable.ic_option_color),
        OptionDataModel(context.resources.getString(R.string.gradients), R.drawable.ic_option_gradient),
        OptionDataModel(context.resources.getString(R.string.thanksgiving), R.drawable.ic_option_gradient),
        OptionDataModel(context.resources.getString(R.string.birthday), R.drawable.ic_option_gradient),
        OptionDataModel(context.resources.getString(R.string.bokeh), R.drawable.ic_option_gradient),
        OptionDataModel(context.resources.getString(R.string.brick), R.drawable.ic_option_gradient),
        OptionDataModel(context.resources.getString(R.string.chevron), R.drawable.ic_option_gradient)
    )

    /**
     * Twelve font slots labelled from font_1 to font_12, all sharing one icon.
     */
    private fun fontsDataSource(context: Context): MutableList<OptionDataModel> = mutableListOf(
        OptionDataModel(context.resources.getString(R.string.font_1), R.drawable.ic_option_fonts),
        OptionDataModel(context.resources.getString(R.string.font_2), R.drawable.ic_option_fonts),
        OptionDataModel(context.resources.getString(R.string.font_3), R.drawable.ic_option_fonts),
        OptionDataModel(context.resources.getString(R.string.font_4), R.drawable.ic_option_fonts),
        OptionDataModel(context.resources.getString(R.string.font_5), R.drawable.ic_option_fonts),
        OptionDataModel(context.resources.getString(R.string.font_6), R.drawable.ic_option_fonts),
        OptionDataModel(context.resources.getString(R.string.font_7), R.drawable.ic_option_fonts),
        OptionDataModel(context.resources.getString(R.string.font_8), R.drawable.ic_option_fonts),
        OptionDataModel(context.resources.getString(R.string.font_9), R.drawable.ic_option_fonts),
        OptionDataModel(context.resources.getString(R.string.font_10), R.drawable.ic_option_fonts),
        OptionDataModel(context.resources.getString(R.string.font_11), R.drawable.ic_option_fonts),
        OptionDataModel(context.resources.getString(R.string.font_12), R.drawable.ic_option_fonts)
    )

    /**
     * Ten entries for the text clip bar, each tagged with a WidgetType so that a selection can be
     * routed by type rather than by label or position; shadow reuses the border-width icon.
     */
    private fun clipTextDataSource(context: Context): MutableList<OptionDataModel> = mutableListOf(
        OptionDataModel(context.resources.getString(R.string.fonts), R.drawable.ic_option_fonts, WidgetType.FONTS),
        OptionDataModel(context.resources.getString(R.string.resize), R.drawable.ic_option_resize, WidgetType.RESIZE),
        OptionDataModel(context.resources.getString(R.string.rotation), R.drawable.ic_option_rotate_text, WidgetType.ROTATION),
        OptionDataModel(context.resources.getString(R.string.color), R.drawable.ic_option_font_color, WidgetType.COLOR),
        OptionDataModel(context.resources.getString(R.string.opacity), R.drawable.ic_option_opacity, WidgetType.OPACITY),
        OptionDataModel(context.resources.getString(R.string.text_alignment), R.drawable.ic_option_text_alignment, WidgetType.TEXT_ALIGNMENT),
        OptionDataModel(context.resources.getString(R.string.text_styles), R.drawable.ic_option_text_style, WidgetType.TEXT_STYLE),
        OptionDataModel(context.resources.getString(R.string.shadow), R.drawable.ic_option_border_width, WidgetType.SHADOW),
        OptionDataModel(context.resources.getString(R.string.borders), R.drawable.ic_option_borders, WidgetType.BORDER_STYLE),
        OptionDataModel(context.resources.getString(R.string.nudge), R.drawable.ic_option_nudge, WidgetType.NUDGE)
    )

    /**
     * Six entries for the image clip bar, adding OVERLAY. None of these six types has its own list
     * here, so passing one back to buildDataSource yields an empty list.
     */
    private fun clipImageDataSource(context: Context): MutableList<OptionDataModel> = mutableListOf(
        OptionDataModel(context.resources.getString(R.string.resize), R.drawable.ic_option_resize, WidgetType.RESIZE),
        OptionDataModel(context.resources.getString(R.string.rotation), R.drawable.ic_option_rotate_text, WidgetType.ROTATION),
        OptionDataModel(context.resources.getString(R.string.color), R.drawable.ic_option_font_color, WidgetType.COLOR),
        OptionDataModel(context.resources.getString(R.string.overlay), R.drawable.ic_baseline_overlays_24, WidgetType.OVERLAY),
        OptionDataModel(context.resources.getString(R.string.opacity), R.drawable.ic_option_opacity, WidgetType.OPACITY),
        OptionDataModel(context.resources.getString(R.string.nudge), R.drawable.ic_option_nudge, WidgetType.NUDGE)
    )

    /**
     * The four top-level editor sections; like the other plain lists, they carry no WidgetType.
     */
    private fun editScreenDataSource(context: Context): MutableList<OptionDataModel> = mutableListOf(
        OptionDataModel(context.resources.getString(R.string.neons), R.drawable.ic_neons),
        OptionDataModel(context.resources.getString(R.string.text), R.drawable.ic_text),
        OptionDataModel(context.resources.getString(R.string.background), R.drawable.ic_background),
        OptionDataModel(context.resources.getString(R.string.elements), R.drawable.ic_stickers)
    )

    /**
     * Dispatches on type and builds a new list on every call. For example,
     * buildDataSource(WidgetType.SHADOW, ctx) falls to the else branch and returns an empty list,
     * while WidgetType.FONTS returns 12 entries.
     */
    fun buildDataSource(type: WidgetType, context: Context): List<OptionDataModel> = when (type) {
        WidgetType.FONTS -> fontsDataSource(context)
        WidgetType.TEXT_ALIGNMENT -> textAlignmentSource(context)
        WidgetType.TEXT_STYLE -> textStyleDataSource(context)
        WidgetType.BORDER_STYLE -> borderDataSource(context)
        WidgetType.BACKGROUND -> backgroundDataSource(context)
        // newList copies a list that was just built, so the contents are the same as calling
        // clipTextDataSource directly.
        WidgetType.CLIP_TEXT_OPTIONS -> clipTextDataSource(context).newList()
        WidgetType.CLIP_IMAGE_OPTIONS -> clipImageDataSource(context).newList()
        WidgetType.EDIT_SCREEN -> editScreenDataSource(context)
        else -> mutableListOf<OptionDataModel>()
    }

    /**
     * Four shape templates whose width and height are decimal strings with no unit stated.
     * Rectangle is 10.24 by 3.44, about 2.98:1. Square and Circle share 10.24 by 10.24, and Oval
     * is taller than it is wide at 5.82 by 9.0. The image is a name string, not an R.drawable id.
     */
    fun buildCustomThumbnailActivityDataSource(): List<CustomTemplateDataModel> {
        return mutableListOf(

            CustomTemplateDataModel(
                name = "Rectangle",
                image = "custom_rectangle",
                width = "10.24",
                height = "3.44"
            ),
            CustomTemplateDataModel(
                name = "Square",
                image = "custom_square",
                width = "10.24",
                height = "10.24"
            ),
            CustomTemplateDataModel(
                name = "Oval",
                image = "custom_oval",
                width = "5.82",
                height = "9.0"
            ),
            CustomTemplateDataModel(
                name = "Circle",
                image = "custom_circle",
                width = "10.24",
                height = "10.24"
            )
        )
    }

    /**
     * Aspect-ratio presets in which width and height are ratio terms, not pixels. For example,
     * "Shared Image" 40:21 is about 1.90:1 and "Cover Photo" 205:78 is about 2.63:1. Several
     * entries repeat a ratio, and some also repeat an icon, as with "YouTube" and "Cover Photos",
     * which both use 16:9 and ic_custom_thumb_169. All labels are fixed English text.
     */
    fun buildCustomThumbDataSource(): List<CoverModel> {
        return mutableListOf(
            CoverModel("YouTube", "ic_custom_thumb_169", 16, 9),
            CoverModel("Standard Pin", "ic_custom_thumb_23", 2, 3),
            CoverModel("Google Post", "ic_custom_thumb_43", 4, 3),
            CoverModel("Cover Photos", "ic_custom_thumb_169", 16, 9),
            CoverModel("Twitter Post", "ic_custom_thumb_23", 2, 3),
            CoverModel("Shared Image", "ic_custom_thumb_4021", 40, 21),
            CoverModel("Timeline Photo", "ic_custom_thumb_21", 2, 1),
            CoverModel("Instagram Photo", "ic_custom_thumb_11", 1, 1),
            CoverModel("Header Photo", "ic_custom_thumb_31", 3, 1),
            CoverModel("Cover Photo", "ic_custom_thumb_20578", 205, 78),
            CoverModel("Background Photo", "ic_custom_thumb_41", 4, 1),
            CoverModel("Cover Image", "ic_custom_thumb_21a", 2, 1),
            CoverModel("3:4", "ic_custom_thumb_34", 3, 4),
            CoverModel("16:9", "ic_custom_thumb_169a", 16, 9),
            CoverModel("3:2", "ic_custom_thumb_32", 3, 2),
            CoverModel("5:4", "ic_custom_thumb_54", 5, 4)
        )
    }

     /**
      * Returns six categories in insertion order: YouTube, Instagram, Facebook, Twitter, Pinterest
      * and the resource-named general group. Each category holds CoverModels with pixel sizes, and
      * a category's entries keep the order in which they are added.
      */
     fun buildCoversDataSource(context: Context): List<CoverCategoryModel> {
        val coversList = mutableListOf<CoverCategoryModel>()

        // The only category built with the named coverList argument; the others pass it by
        // position.
        coversList.add(
            CoverCategoryModel(
                "YouTube",
                coverList = mutableListOf<CoverModel>().apply {
                    // 2560 by 1440 is 16:9, exactly twice the thumbnail's 1280 by 720 on each
                    // side.
                    add(
                        CoverModel(
                            context.resources.getString(R.string.cover),
                            "youtube_1",
                            2560,
                            1440
                        )
                    )

                    add(
                        CoverModel(
                            context.resources.getString(R.string.thumbnail),
                            "youtube_2",
                            1280,
                            720
                        )
                    )

                    // 1855 by 423 gives a wide strip of about 4.39:1.
                    add(
                        CoverModel(
                            context.resources.getString(R.string.display),
                            "youtube_3",
                            1855,
                            423
                        )
                    )

                    // 2048 by 1125 is about 1.82:1, close to but not exactly 16:9.
                    add(
                        CoverModel(
                            context.resources.getString(R.string.banner),
                            "youtube_4",
                            2048,
                            1125
                        )
                    )
                }
            )
        )

        // Labels here are literals, and "Insta Post" appears twice; only the image name and size
        // tell those two entries apart.
        coversList.add(
            CoverCategoryModel(
                "Instagram",
                mutableListOf<CoverModel>().apply {
                    // 1080 by 1080 is square.
                    add(
                        CoverModel("Insta Post", "insta_1", 1080, 1080)
                    )
                    // 1080 by 1350 is a 4:5 portrait.
                    add(
                        CoverModel("Insta Second", "insta_2", 1080, 1350)
                    )
                    // 1080 by 556 is about 1.94:1.
                    add(
                        CoverModel("Insta Post", "insta_3", 1080, 556)
                    )
                }
            )
        )

        // Post is added before cover even though the image names run fb_2 then fb_1; the list
        // order, not the name, decides position.
        coversList.add(
            CoverCategoryModel(
                "Facebook",
                mutableListOf<CoverModel>().apply {

                    // 940 by 788 is about 1.19:1.
                    add(
                        CoverModel(
                            context.resources.getString(R.string.post),
                            "fb_2",
                            940,
                            788
                        )
                    )

                    // 851 by 315 is about 2.70:1.
                    add(
                        CoverModel(
                            context.resources.getString(R.string.cover),
                            "fb_1",
                            851,
                            315
                        )
                    )
                }
            )
        )

        // Both Twitter entries are 1500 by 600 (5:2) and differ only in label and image name.
        coversList.add(
            CoverCategoryModel(
                "Twitter",
                mutableListOf<CoverModel>().apply {

                    add(
                        CoverModel(
                            context.resources.getString(R.string.cover),
                            "twitter_1",
                            1500,
                            600
                        )
                    )

                    add(
                        CoverModel(
                            context.resources.getString(R.string.post),
                            "twitter_2",
                            1500,
                            600
                        )
                    )
                }
            )
        )

        // A single entry whose label is a literal, at 1000 by 1500, which is 2:3 portrait.
        coversList.add(
            CoverCategoryModel(
                "Pinterest",
                mutableListOf<CoverModel>().apply {

                    add(
                        CoverModel(
                            "Pinterest",
                            "pin_1",
                            1000,
                            1500
                        )
                    )
                }
            )
        )

        // The only category whose title comes from string resources; the other titles are fixed
        // literals.
        coversList.add(
            CoverCategoryModel(
                context.resources.getString(R.string.general),
                mutableListOf<CoverModel>().apply {

                    // 1280 by 800 is 16:10.
                    add(
                        CoverModel(
                            context.resources.getString(R.string.desktop),
                            "desktop_1",
                            1280,
                            800
                        )
                    )

                    // 2560 by 1440 is the same size as the YouTube cover.
                    add(
                        CoverModel(
                            context.resources.getString(R.string.tv),
                            "tv_1",
                            2560,
                            1440
                        )
                    )

                    // 1546 by 423 is about 3.65:1.
                    add(
                        CoverModel(
                            context.resources.getString(R.string.mobile),
                            "mobile_1",
                            1546,
                            423
                        )
                    )

                    // 1024 by 768 is 4:3.
                    add(
                        CoverModel(
                            context.resources.getString(R.string.presentation),
                            "presentation_1",
                            1024,
                            768
                        )
                    )
                }
            )
        )

        // The list is built fresh on each call, so callers may reorder or edit it freely.
        return coversList
    }
}

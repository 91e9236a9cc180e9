/*
 * Pairs an option name and image with a widget type, ANY by default.
 */
package label.maker.lmprinter.data

data class OptionDataModel(
    val name: String,
    val image: Int,
    val type: DataSource.WidgetType = DataSource.WidgetType.ANY
)

/*
 * Flattens a template's decoded image views and labels into one list ordered by layer index,
 * scanning each index from 0 to the highest layer found and keeping at most one view per index.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Subviews(
    @Serializable(with = ImageViewDecoder::class)
    val imageView: MutableList<ImageView> = mutableListOf(),
    @SerialName("label")
    @Serializable(with = LabelDecoder::class)
    val normalLabel: MutableList<Label> = mutableListOf(),
    @SerialName("view")
    @Serializable(with = LabelDecoder::class)
    val circularLabel: MutableList<Label> = mutableListOf(),
) {
    // Subviews ordered by layer index; image views win over labels on the same layer.
    fun layeredSubviews(): List<Any> {
        val subviews = mutableListOf<Any>()
        val maxLayerIndex = getMaxLayerIndex()
        // Gaps are skipped, so layers 0 and 2 give a two-item list. Negative layer indices are
        // never visited.
        for (index in 0..maxLayerIndex) {
            val view = findLayeredView(index) ?: continue
            subviews.add(view)
        }
        return subviews
    }

    private fun findLayeredView(index: Int): Any? {
        // Only the first match per index is returned, so other views sharing that layer are
        // dropped.
        imageView.find { it.layerIndex == index }?.let { return it }
        label.find { it.layerIndex == index }?.let { return it }
        return null
    }

    private fun getMaxLayerIndex(): Int {
        // An empty list counts as 0, so with no views the loop checks only index 0 and returns an
        // empty list.
        val maxImageViewIndex = imageView.maxByOrNull { it.layerIndex }?.layerIndex ?: 0
        val maxLabelIndex = label.maxByOrNull { it.layerIndex }?.layerIndex ?: 0
        return maxOf(maxImageViewIndex, maxLabelIndex)
    }
}

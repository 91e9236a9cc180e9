/*
 * Merges separately decoded image views and labels into one list ordered by layer index, walking
 * each index from 0 to the highest found and keeping at most one view per index; negative indices
 * are never reached.
 */
package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class FluffySubviews(
    @Serializable(with = ImageViewDecoder::class)
    val imageView: List<ImageView> = emptyList(),
    @Serializable(with = LabelDecoder::class)
    val label: List<Label> = emptyList()
) {

    // An image view wins over a label that shares the same layer index.
    private fun findLayeredView(index: Int): Any? {
        val iv = imageView.firstOrNull { it.layerIndex == index }
        if (iv != null) return iv
        return label.firstOrNull { it.layerIndex == index }
    }

    private fun getMaxLayerIndex(): Int {
        // An empty list counts as 0, so with no views index 0 is still scanned and an empty list
        // results.
        val maxImageViewIndex = imageView.maxByOrNull { it.layerIndex }?.layerIndex ?: 0
        val maxLabelIndex = label.maxByOrNull { it.layerIndex }?.layerIndex ?: 0

        return maxImageViewIndex.coerceAtLeast(maxLabelIndex)
    }

    fun layeredSubviews(): List<Any> {
        val list = mutableListOf<Any>()
        for (i in 0..getMaxLayerIndex()) {
            val overlay = findLayeredView(i)
            overlay?.let { list.add(it) }
        }

        return list
    }
}

/*
 * A kotlinx-serializable tag set; getList ignores its language argument and returns en.
 */
package label.maker.lmprinter.ui.Search.model

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val en: List<String>
) {
    fun getList(language: String): List<String> {
        return en
    }
}

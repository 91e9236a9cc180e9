package label.maker.lmprinter.data

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import label.maker.lmprinter.helpers.MyApplication

/**
 * The font catalogue: every font the editor offers, bundled (assets fonts/) or downloadable.
 * It is read from assets/fonts/fonts.json, a JSON array of [Font]; a font's files live in
 * Properties.storagePath/<path>/ once extracted from the assets or downloaded ([Font.exists]).
 */
object FontModel {

    private const val catalogueFile = "fonts/fonts.json"
    private val json = Json { ignoreUnknownKeys = true }
    private var fonts: List<Font>? = null

    /**
     * @param useCache false reads the catalogue again instead of using the one read before
     * @return a new list of copies, sorted by sequence id
     */
    fun load(useCache: Boolean = true): MutableList<Font> {
        val list = fonts.takeIf { useCache } ?: read().also { fonts = it }
        return list.map { it.newObject }.toMutableList()
    }

    private fun read(): List<Font> {
        val text = MyApplication.instance.applicationContext.assets.open(catalogueFile)
            .bufferedReader(Charsets.UTF_8).use { it.readText() }
        return json.decodeFromString(ListSerializer(Font.serializer()), text).sortedBy { it.sequenceID }
    }
}

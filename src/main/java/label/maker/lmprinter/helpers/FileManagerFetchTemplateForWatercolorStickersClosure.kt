package label.maker.lmprinter.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FileManagerFetchTemplateForWatercolorStickersClosure(
    private val listener: FileManager.StorageFileListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reports completion right away and once more on the main thread
        listener.onCompletion(true)

        scope.launch(Dispatchers.Main) {
            listener.onCompletion(true)
        }
    }
}

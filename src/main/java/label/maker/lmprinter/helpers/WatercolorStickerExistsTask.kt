/*
 * Suspend task that reports success to its storage listener from a new coroutine that runs on the
 * main dispatcher.
 */
package label.maker.lmprinter.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WatercolorStickerExistsTask(
    private val listener: FileManager.StorageFileListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reports completion on the main thread
        scope.launch(Dispatchers.Main) {
            listener.onCompletion(true)
        }
    }
}

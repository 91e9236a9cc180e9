/*
 * Suspend task that reports success to its storage listener when invoked; the scope goes unused.
 */
package label.maker.lmprinter.helpers

import kotlinx.coroutines.CoroutineScope

internal class BgEraserModelReadyTask(
    private val listener: FileManager.StorageFileListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listener.onCompletion(true)
    }
}

/*
 * Suspend task that passes the result fixed at construction to the storage listener when invoked.
 */
package label.maker.lmprinter.helpers

import kotlinx.coroutines.CoroutineScope

internal class ReportCompletionTask(
    private val listener: FileManager.StorageFileListener,
    private val result: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.onCompletion(result)
    }
}

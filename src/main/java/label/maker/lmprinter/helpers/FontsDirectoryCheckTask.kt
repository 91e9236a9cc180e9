/*
 * Checks whether a fonts folder exists under the storage path and, if so, reports success to the
 * listener on the main thread.
 */
package label.maker.lmprinter.helpers

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FontsDirectoryCheckTask(
    private val listener: FileManager.StorageFileListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val directory = File(Properties.storagePath + "/fonts")
        // If the folder is missing or is a plain file, no callback is made, and false is never
        // reported.
        if (directory.exists() && directory.isDirectory) {
            scope.launch(Dispatchers.Main) { listener.onCompletion(true) }
        }
    }
}

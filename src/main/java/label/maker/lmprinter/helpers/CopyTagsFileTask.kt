/*
 * Copies the bundled tags.zip asset into the storage path, asks FileManager to extract it, and
 * reports the boolean outcome to the listener on the main thread.
 */
package label.maker.lmprinter.helpers

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CopyTagsFileTask(
    private val context: Context,
    private val manager: FileManager,
    private val listener: FileManager.TagsExtractionListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val file = File(Properties.storagePath, "tags.zip")
        // runCatching covers failure to open the asset. The inner catch handles copy or extraction
        // errors, and both paths report false.
        runCatching {
            context.assets.open("tags.zip").use { input ->
                try {
                    // Copy file
                    FileOutputStream(file).use { output ->
                        input.copyTo(output, 1024)
                    }
                    // Unzip file
                    val result = manager.extractFile(file)
                    // The callback is launched on Dispatchers.Main, so the listener runs on the UI
                    // thread rather than on the task's dispatcher.
                    scope.launch(Dispatchers.Main) { listener.onCompletion(result) }
                } catch (_: Exception) {
                    scope.launch(Dispatchers.Main) { listener.onCompletion(false) }
                }
            }
        }.onFailure { scope.launch(Dispatchers.Main) { listener.onCompletion(false) } }
    }
}

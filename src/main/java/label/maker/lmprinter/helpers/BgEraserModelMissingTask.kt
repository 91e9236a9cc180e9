/*
 * Coroutine task that looks up the localized network-error title and message and passes them to
 * the listener's onError; it ignores the scope it is given.
 */
package label.maker.lmprinter.helpers

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import label.maker.lmprinter.R

internal class BgEraserModelMissingTask(
    private val listener: FileManager.StorageFileListener,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val title = context.resources.getString(R.string.network_error)
        val message = context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
        listener.onError(title, message)
    }
}

package label.maker.lmprinter.helpers

import kotlinx.coroutines.CoroutineScope

internal class FileManagerFetchTemplateForOtherCategoriesClosure1x1(
    private val listener: FileManager.StorageFileListener,
    private val result: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.onCompletion(result)
    }
}

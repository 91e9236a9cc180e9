/*
 * A suspend function object that dismisses the given progress bar, for passing as a coroutine
 * launch block.
 */
package label.maker.lmprinter.ui.saving

import kotlinx.coroutines.CoroutineScope
import label.maker.lmprinter.ui.utils.NewProgressBar

internal class DismissProgressTask(
    private val progress: NewProgressBar
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progress.dismiss()
    }
}

/*
 * Ignores its Boolean argument and checks permission on the activity again. Only when that check
 * passes does it log analytics and start saving with false.
 */
package label.maker.lmprinter.ui.saving

class CoverSavingActivitySaveLowQualityTask(
    private val activity: CoverSavingActivity
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (!activity.checkPermission()) {
            activity.askPermission()
        } else {
            activity.logAnalytics()
            activity.startSavingImage(false)
        }
    }
}

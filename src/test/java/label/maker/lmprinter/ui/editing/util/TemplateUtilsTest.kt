/*
 * Drives TemplateUtils.loadTemplate end to end under Robolectric, starting from a
 * MainContainerActivity on the main screen, and checks four outcomes. A free template is
 * downloaded, extracted and handed to the editor through the shared Constants.templateModel. A
 * stored template whose fonts cannot be fetched offline ends in a toast. A premium template goes
 * straight to the premium screen. A failed download ends in the error dialog. Each test waits on
 * background work with waitUntil, which idles the main looper in steps. A non-null templateModel
 * is how a test sees that the editor was reached.
 */
package label.maker.lmprinter.ui.editing.util

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.widget.TextView
import label.maker.lmprinter.R
import label.maker.lmprinter.data.FontModel
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.homeScreen.MainContainerActivity
import label.maker.lmprinter.ui.saving.OutputFlows.waitUntil
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.ImageModel
import label.maker.lmprinter.ui.templates.model.ImageType
import label.maker.lmprinter.ui.templates.model.LabelModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TemplateUtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Downloads in these tests go through AWSClient.shared, so it is set up before every test
        // rather than relying on an earlier test having done it.
        AWSClient.shared.initClient(app) // as MainActivity does on start
        // Cleared so that a model left by an earlier test cannot satisfy the waits on
        // templateModel != null.
        Constants.templateModel = null
    }

    /**
     * Builds the activity with the main-screen extra and runs it through setup, giving
     * loadTemplate a live activity to start the next screen from.
     */
    private fun activity(): MainContainerActivity {
        val intent = Intent(app, MainContainerActivity::class.java)
            .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.MAIN_SCREEN)
        return Robolectric.buildActivity(MainContainerActivity::class.java, intent).setup().get()
    }

    @Test
    fun aFreeTemplateIsDownloadedAndOpensInTheEditor() {
        val activity = activity()
        File(Properties.storagePath, "Kitchen/1.zip").delete()
        // The third argument is the premium flag: false here, true in the premium test, where no
        // download happens; "Labels" is the parent category.
        TemplateUtils.loadTemplate(activity, CategoryTemplatedModel("Kitchen", "1"), false, "Labels")

        // templateModel is only checked for being set, so the wait ends once the template has been
        // parsed; the started activity is read only after that.
        waitUntil("editor") { Constants.templateModel != null }
        assertEquals(EditingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val template = Constants.templateModel!!
        assertEquals(CategoryTemplatedModel("Kitchen", "1"), template.category)
        // A background image as the first view plus at least one label shows the JSON was parsed
        // into views, and bg.png on disk shows the archive was extracted into Kitchen/1.
        assertEquals(ImageType.BACKGROUND, (template.views.first() as ImageModel).viewType)
        assertTrue(template.views.any { it is LabelModel })
        assertTrue(File(Properties.storagePath, "Kitchen/1/bg.png").isFile)
    }

    @Test
    fun aMissingFontThatCannotBeFetchedEndsTheWaitWithAMessage() {
        val activity = activity()
        TemplateUtils.loadTemplate(activity, CategoryTemplatedModel("Kitchen", "1"), false, "Labels")
        waitUntil("editor") { Constants.templateModel != null }
        // The first load only serves to store the template; clearing the model and consuming the
        // editor intent lets the second load's outcome be judged on its own.
        Constants.templateModel = null
        shadowOf(activity).nextStartedActivity

        // the template stays stored; its fonts are gone and the network is down
        val fonts = FontModel.load(false).filter { it.exists }
        // Guards the premise: with no stored font, deleting nothing would not exercise the
        // missing-font path.
        assertTrue(fonts.isNotEmpty())
        // Both the extracted font folder and its zip are removed, so the font could only come from
        // the network.
        fonts.forEach { File(Properties.storagePath, it.path).deleteRecursively(); File(Properties.storagePath, it.path + ".zip").delete() }
        // A null active network makes ConnectivityManager report the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        TemplateUtils.loadTemplate(activity, CategoryTemplatedModel("Kitchen", "1"), false, "Labels")

        // The toast ends the wait; by then the last shown dialog must be closed and no model set,
        // so the editor was never reached.
        waitUntil("message") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.please_check_your_internet_connection_and_try_again), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(Constants.templateModel)
    }

    @Test
    fun aPremiumTemplateGoesToThePremiumScreenWithoutDownloading() {
        val activity = activity()
        TemplateUtils.loadTemplate(activity, CategoryTemplatedModel("Wedding", "5"), true, "Labels")
        // Nothing runs in the background on this path, so one looper idle is enough before the
        // started intent is read.
        shadowOf(getMainLooper()).idle()

        assertEquals(activity.getPremiumIntent().component, shadowOf(activity).nextStartedActivity.component)
        // No Wedding/5.zip on disk and no model confirm that the premium path skipped the
        // download.
        assertFalse(File(Properties.storagePath, "Wedding/5.zip").exists())
        assertNull(Constants.templateModel)
    }

    @Test
    fun aFailedDownloadEndsInTheErrorDialog() {
        val activity = activity()
        // Kitchen/9 cannot be downloaded, so this load takes the failure path.
        TemplateUtils.loadTemplate(activity, CategoryTemplatedModel("Kitchen", "9"), false, "Labels")

        // The wait is specifically on an AlertDialog showing, so any other dialog cannot end it
        // early.
        waitUntil("error dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            app.getString(R.string.something_went_wrong),
            dialog.findViewById<TextView>(R.id.errorHeading).text.toString()
        )
        // The body names the remote key, built from category, a Source folder and the file name
        // plus .zip: Kitchen and 9 give Kitchen/Source/9.zip.
        assertTrue(dialog.findViewById<TextView>(R.id.errorBody).text.contains("Kitchen/Source/9.zip"))
        // No zip, no model and no started activity: the failed download leaves nothing on disk and
        // opens no screen.
        assertFalse(File(Properties.storagePath, "Kitchen/9.zip").exists())
        assertNull(Constants.templateModel)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

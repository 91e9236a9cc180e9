/*
 * Runs the app's main screen. Users who haven't finished onboarding are sent to OnBoardingActivity
 * before any layout is inflated or background work starts. Otherwise it starts that work (cloud
 * client, remote config, a live Firebase config listener, font extraction, the eraser model
 * download and the update check). It also hosts one fragment container switched between home and
 * drafts, a settings drawer and a bottom bar. The shown screen is never stored: each step reads
 * the container's current fragment, so a recreated activity gets back the right heading, bottom
 * tint and back behaviour. Fragments report back through sendDataFromHome and sendData.
 */
package label.maker.lmprinter

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.FirebaseDatabase
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import label.maker.lmprinter.databinding.ActivityMainBinding
import label.maker.lmprinter.databinding.ForceUpdateDialogBinding
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.extensions.loadColor
import label.maker.lmprinter.extensions.openUrl
import label.maker.lmprinter.extensions.showAppQuitDialog
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.PlayPurchases
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.helpers.RemoteConfig
import label.maker.lmprinter.helpers.UpdateAppModel
import label.maker.lmprinter.helpers.UpdateAppViewModel
import label.maker.lmprinter.ui.draft.presentation.DraftsFragment
import label.maker.lmprinter.ui.homeScreen.HomeFragment
import label.maker.lmprinter.ui.homeScreen.MainContainerActivity
import label.maker.lmprinter.ui.homeScreen.MainFragment
import label.maker.lmprinter.ui.onBoarding.OnBoardingActivity
import label.maker.lmprinter.ui.settings.SettingsFragment

class MainActivity : BaseActivity(), HomeFragment.SendCallbackToHome, MainFragment.SendCallback {

    /**
     * Assigned only after the onboarding check in onCreate; on the early-return path it stays
     * unset, so nothing may read it then.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Created on first use, which is the onboarding check, and bound to this activity.
     */
    val localStorage by lazy {
        LocalStorage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked before setContentView, so a user still onboarding never inflates this layout or
        // starts the background work; finish() drops this activity, so back from onboarding
        // doesn't land here.
        if (!localStorage.getIsOnBoardingDone()) {
            startActivity(Intent(this, OnBoardingActivity::class.java))
            finish()
            return
        }

        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The stored status is read before initViews uses it for the premium button; the Play
        // check further down corrects the button once it answers.
        Constants.isPremiumUser = localStorage.getPremiumStatus()

        // These calls run on every creation, recreation included; only downloadBgRemoverModel
        // guards itself through a shared state.
        AWSClient.shared.initClient(applicationContext)
        RemoteConfig.shared.fetchConfig(this)
        fetchFirebaseConfig()
        extractFontsFromAssets()
        downloadBgRemoverModel()
        checkForUpdate()

        // Runs before the first fragment transaction, so on a first creation currentFragment() is
        // still null and is treated as home.
        initViews()

        // Only on a first creation; after recreation the FragmentManager restores both fragments
        // itself, and replacing them would throw away the restored screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, HomeFragment.newInstance())
                .replace(R.id.nav_view, SettingsFragment.newInstance())
                .commit()
        }

        // The Play answer decides the button's final visibility: a premium user never sees it,
        // whatever the stored status said.
        PlayPurchases.shared.getCurrentPremiumStatus(this) { isPremium ->
            binding.icPremiumBtn.isVisible = !isPremium
        }

        // Kept to a fresh creation, so a rotation doesn't open the paywall again.
        if (savedInstanceState == null) {
            showPremiumScreenOnLaunch()
        }
    }

    private fun initViews() {
        // a recreated activity keeps the screen it showed
        val isHome = currentFragment().let { it == null || it is HomeFragment }
        binding.headingLayout.visibility = if (isHome) View.GONE else View.VISIBLE
        binding.icPremiumBtn.isVisible = !Constants.isPremiumUser
        selectBottomButton(isHome)

        binding.templatesBottomBtn.setOnClickListener {
            // The guards keep a tap on the current screen from replacing it with a fresh instance.
            if (currentFragment() !is HomeFragment) {
                showScreen(HomeFragment.newInstance(), true)
            }
        }
        binding.draftsBottomBtn.setOnClickListener {
            if (currentFragment() !is DraftsFragment) {
                showScreen(DraftsFragment.newInstance(), false)
            }
        }
        // Custom opens its own activity, so neither bottom item's tint changes here.
        binding.customBottomBtn.setOnClickListener {
            startActivity(
                Intent(this, MainContainerActivity::class.java)
                    .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.CUSTOM_SCREEN)
            )
        }
        binding.menuIcon.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.icPremiumBtn.setOnClickListener {
            // Reads the flag at tap time, not when the listener was set.
            if (Constants.isPremiumUser) return@setOnClickListener
            startActivity(getPremiumIntent())
            // The new screen slides in from the bottom; 0 leaves this screen without an exit
            // animation.
            overridePendingTransition(R.anim.slide_in_to_top, 0)
        }

        // Back is tried in order: an open drawer is closed first, then any screen other than home
        // returns to home, and only on home does the quit dialog appear. For example, back on
        // drafts with the drawer open takes two presses to reach home and a third to ask about
        // quitting.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    binding.drawerLayout.isDrawerOpen(GravityCompat.START) ->
                        binding.drawerLayout.closeDrawer(GravityCompat.START)

                    currentFragment() !is HomeFragment -> showScreen(HomeFragment.newInstance(), true)

                    else -> showAppQuitDialog { finish() }
                }
            }
        })
    }

    /**
     * The container's fragment is the only record of which screen is shown.
     */
    private fun currentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_container_view)

    // Home has its own heading; the other screens show the activity's
    private fun showScreen(fragment: Fragment, isHome: Boolean) {
        binding.headingLayout.visibility = if (isHome) View.GONE else View.VISIBLE
        selectBottomButton(isHome)
        // Replaced without a back stack, so back is handled by the callback above, not by the
        // FragmentManager.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, fragment)
            .commit()
    }

    /**
     * Only two items are tinted: home gives templates the primary colour and drafts gray, and any
     * other screen gives the reverse.
     */
    private fun selectBottomButton(isHome: Boolean) {
        val selected = loadColor(R.color.primary)
        val normal = loadColor(R.color.gray)
        binding.templateImg.imageTintList = ColorStateList.valueOf(if (isHome) selected else normal)
        binding.templateText.setTextColor(if (isHome) selected else normal)
        binding.draftsImg.imageTintList = ColorStateList.valueOf(if (isHome) normal else selected)
        binding.draftsText.setTextColor(if (isHome) normal else selected)
    }

    /**
     * Only "menu" is acted on; the visibility argument is ignored here.
     */
    override fun sendDataFromHome(type: String, visibility: Int?) {
        if (type == "menu") {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * A null visibility means shown: sendData("bottomBar", View.GONE) hides the bar and
     * sendData("bottomBar", null) brings it back.
     */
    override fun sendData(type: String, visibility: Int?) {
        if (type == "bottomBar") {
            binding.bottomMenu.visibility = visibility ?: View.VISIBLE
        }
    }

    private fun fetchFirebaseConfig() {
        // addValueEventListener keeps listening, so FirebaseConfigListener receives the
        // config/android node now and again on every later change.
        FirebaseDatabase.getInstance().reference.child("config").child("android")
            .addValueEventListener(FirebaseConfigListener())
    }

    // Copies the bundled fonts (assets fonts/) into storage once, then downloads the fonts still missing
    private fun extractFontsFromAssets() {
        lifecycleScope.launch(Dispatchers.IO) {
            // When the stored flag is true, || skips the copy and extracted is true; otherwise
            // extracted is whatever copyAssets returns.
            val extracted = localStorage.getBoolean("fontsExtracted") || copyAssets("fonts")
            // The task is built with the activity on the main thread and told whether the bundled
            // fonts are in storage.
            withContext(Dispatchers.Main) {
                MainActivityDownloadMissingFontsTask(this@MainActivity).invoke(extracted)
            }
        }
    }

    // Copies an asset file or folder to the same path under Properties.storagePath
    private fun copyAssets(path: String): Boolean {
        return try {
            // An asset file lists no children, so an empty list means the path is copied as a
            // file; a path that doesn't exist also lists empty, then open throws and the result is
            // false.
            val children = assets.list(path).orEmpty()
            if (children.isEmpty()) {
                val file = File(Properties.storagePath, path)
                // Existing files are left as they are, so a later run only writes what is still
                // missing.
                if (!file.exists()) {
                    file.parentFile?.mkdirs()
                    assets.open(path).use { input -> file.outputStream().use { input.copyTo(it) } }
                }
                true
            } else {
                // Recurses into each child; all stops at the first false. For example, fonts
                // holding a.ttf and fonts.json copies fonts/a.ttf and fonts/fonts.json under the
                // storage path.
                children.all { copyAssets("$path/$it") }
            }
        } catch (e: IOException) {
            // Any read or write failure makes the whole copy report false.
            false
        }
    }

    // The background eraser's model: home and the editor wait for its broadcast (sent when it is done or failed)
    private fun downloadBgRemoverModel() {
        // The state lives in Constants and is shared across screens: "started" and "done" skip the
        // work, while any other value (such as "error") lets a new attempt run.
        if (Constants.bgModelDownloadState == "started" || Constants.bgModelDownloadState == "done") return
        Constants.bgModelDownloadState = "started"
        FileManager.shared.checkIfBgEraserFileExistsOrDownload(object : FileManager.StorageFileListener {
            override fun onError(title: String, message: String) {
                // The state is set before the broadcast, so a receiver reading it sees the final
                // outcome; setPackage keeps the broadcast inside this app.
                Constants.bgModelDownloadState = "error"
                sendBroadcast(Intent("com.example.broadcast.MY_NOTIFICATION").setPackage(packageName))
            }

            override fun onCompletion(success: Boolean) {
                // A completion without success is stored as "error", the same as onError, so a
                // later creation retries.
                Constants.bgModelDownloadState = if (success) "done" else "error"
                sendBroadcast(Intent("com.example.broadcast.MY_NOTIFICATION").setPackage(packageName))
            }

            // Progress is not shown here.
            override fun onProgress(progress: Long) {
            }
        }, applicationContext)
    }

    private fun checkForUpdate() {
        // The ViewModel is scoped to this activity and survives rotation; the observer only
        // receives values while the activity is started.
        ViewModelProvider(this)[UpdateAppViewModel::class.java].updateAppData.observe(
            this,
            FunctionObserver<UpdateAppModel> { model ->
                Constants.updateAppModel = model
                // Every value, null or old, is stored in Constants first; the dialog needs a
                // non-null model with status true and a newer version.
                if (model != null && model.status && isNewerVersion(model.version)) {
                    showUpdateDialog(model)
                }
            }
        )
    }

    private fun isNewerVersion(version: String): Boolean {
        // A null versionName becomes "", which counts as 0.
        val current = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty().split(".")
        val remote = version.split(".")
        // Parts are compared as numbers from the left; a missing or non-numeric part counts as 0.
        // For example, current 1.9 and remote 1.10 compare 10 with 9 and return true, while 2.0
        // and 2 are equal and return false.
        for (i in 0 until maxOf(current.size, remote.size)) {
            val r = remote.getOrNull(i)?.toIntOrNull() ?: 0
            val c = current.getOrNull(i)?.toIntOrNull() ?: 0
            if (r != c) return r > c
        }
        return false
    }

    // A soft update can be put off; any other update can't
    private fun showUpdateDialog(model: UpdateAppModel) {
        val dialogBinding = ForceUpdateDialogBinding.inflate(LayoutInflater.from(this))
        // When the update is not soft, back and outside taps can't close the dialog and the
        // not-now button is hidden, so only the update button is left.
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setCancelable(model.softUpdate)
            .create()
        dialogBinding.enhTx.text =
            getString(if (model.softUpdate) R.string.new_version_available else R.string.critical_update)
        dialogBinding.notNowUpdateDialog.isVisible = model.softUpdate
        dialogBinding.notNowUpdateDialog.setOnClickListener { dialog.dismiss() }
        dialogBinding.updateUpdateDialog.setOnClickListener {
            // Opens this package's store page; the dialog itself stays open.
            openUrl("https://play.google.com/store/apps/details?id=$packageName")
        }
        // A transparent window lets the layout's own shape show without the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    // The paywall after onboarding, then on every n-th launch
    private fun showPremiumScreenOnLaunch() {
        if (Constants.isPremiumUser) return
        // The first launch after onboarding marks the paywall as shown and follows
        // premiumAfterOnboarding, without touching the launch counter.
        val showPremium = if (!localStorage.getFirstTimePremiumScreenShown()) {
            localStorage.setFirstTimePremiumScreenShown()
            Constants.premiumAfterOnboarding
        } else {
            // Users in a listed country get their own paywall frequency.
            val frequency = if (Properties.premiumLocales.contains(Properties.userCountry)) {
                Constants.paywallFrequencyPremiumCountry
            } else {
                Constants.paywallFrequencyOnAppLaunch
            }
            // The counter is incremented only when frequency is above 0, which also keeps % away
            // from zero. With frequency 3, counts 3, 6 and 9 open the paywall; a frequency of 0 or
            // less never does.
            frequency > 0 && localStorage.getIncrementedValue(Properties.appOpened_Key) % frequency == 0L
        }
        if (showPremium) {
            startActivity(getPremiumIntent())
            overridePendingTransition(R.anim.slide_in_to_top, 0)
        }
    }
}

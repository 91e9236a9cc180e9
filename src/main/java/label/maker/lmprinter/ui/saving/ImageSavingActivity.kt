/*
 * Shows a bitmap handed over through the companion's static slot and lets the user save it to the
 * gallery, share it, or remove its watermark. setBitmapToSave must be called before the activity
 * starts, or onCreate finishes at once. Every save or share first rebuilds savingBitmap from
 * receivingBitmap on an IO coroutine. That bitmap is watermarked unless the user is premium or
 * adUnlockSession is set. A rewarded ad sets adUnlockSession, and onResume re-syncs the watermark
 * button. After a save, both back and home restart MainActivity in a cleared task.
 */
package label.maker.lmprinter.ui.saving

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.MainActivity
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivityImageSavingBinding
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.extensions.launchShareIntent
import label.maker.lmprinter.extensions.showPremiumContentDialog
import label.maker.lmprinter.extensions.showRateUsDialog
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.AdConfig
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.helpers.ads.AdsManager
import label.maker.lmprinter.helpers.watermark.BitmapUtils

// Saves or shares an image whose background was removed from the home screen
class ImageSavingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityImageSavingBinding
    private lateinit var receivingBitmap: Bitmap
    /**
     * Rebuilt by buildBitmap at the start of every save and share; null until the first one.
     */
    private var savingBitmap: Bitmap? = null
    /**
     * Set once a save attempt finishes, whether or not it succeeded. From then on, back leads to a
     * fresh MainActivity.
     */
    private var isImageSaved = false
    /**
     * Becomes true when a rewarded ad completes in this activity instance, and lasts only as long
     * as the instance. Together with Constants.isPremiumUser it decides whether the watermark is
     * drawn.
     */
    private var adUnlockSession = false
    private val localStorage: LocalStorage by lazy { LocalStorage(this) }

    companion object {
        /**
         * Carries the bitmap from the caller to onCreate. It is read but never cleared, so a later
         * launch without a new call shows the same image again.
         */
        private var bitmapToSave: Bitmap? = null

        fun setBitmapToSave(bitmap: Bitmap) {
            bitmapToSave = bitmap
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageSavingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // With no bitmap there is nothing to show. The activity finishes and returns before any
        // listener is wired, so receivingBitmap is never read uninitialised.
        if (bitmapToSave != null) {
            receivingBitmap = bitmapToSave!!
            binding.savingImg.setImageBitmap(receivingBitmap)
        } else {
            finish()
            return
        }

        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.homeBtn.setOnClickListener { startMainActivity() }
        binding.rateUsBtn.setOnClickListener { showRateUsDialog(true) }

        binding.saveLow.setOnClickListener {
            // The save starts only inside the interstitial's callback, so the ad comes first.
            // Below API 30, a missing storage permission is requested instead, and saveImage then
            // runs from onRequestPermissionsResult.
            AdsManager.shared.showInterstitial(this) {
                if (!checkPermission()) {
                    askPermission()
                } else {
                    saveImage()
                }
            }
        }

        binding.shareBtn.setOnClickListener {
            // Building the bitmap and writing the share file stay off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                buildBitmap(Constants.isPremiumUser || adUnlockSession)
                BitmapUtils.shared.shareTemplateBitmap(contentResolver, savingBitmap) { isSaved, path ->
                    if (isSaved) {
                        // This launch is a child of the IO coroutine that switches to Main to
                        // start the share activity. Nothing happens when the write failed.
                        launch(Dispatchers.Main) { launchShareIntent(path) }
                    }
                }
            }
        }

        binding.watermarkSaveActivity.setOnClickListener {
            MixPanelClass.shared.waterMarkTapped()
            // The choice dialog (premium screen or rewarded ad) appears only when the remote flag
            // allows it and the user's country is not in premiumLocales. Otherwise the tap goes
            // straight to the premium screen.
            if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
                showPremiumContentDialog({ goToPremiumScreen() }, { watchAdToRemoveWatermark() })
            } else {
                goToPremiumScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume means premium status gained while another screen was in front
        // hides the button here.
        showHideWatermark()
    }

    override fun onBackPressed() {
        if (isImageSaved) {
            startMainActivity()
        } else {
            super.onBackPressed()
        }
    }

    private fun goToPremiumScreen() {
        // Premium users are never sent to the purchase screen. The slide animation replaces the
        // default enter transition.
        if (Constants.isPremiumUser) return
        startActivity(getPremiumIntent())
        overridePendingTransition(R.anim.slide_in_to_top, 0)
    }

    private fun watchAdToRemoveWatermark() {
        // The analytics event records whether a rewarded ad was already loaded at the moment of
        // the tap.
        MixPanelClass.shared.viewAdTapped(AdsManager.shared.isRewardLoaded(), MixPanelClass.AdViewedFrom.WATERMARK)
        // The flag is true when the unlock went through. Only then is the watermark dropped for
        // this session; otherwise a toast reports that the ad failed.
        AdsManager.shared.showUnlockAd(AdConfig.rewardAdEnabled, this) { loaded ->
            if (loaded) {
                adUnlockSession = true
                showHideWatermark()
            } else {
                showToast(resources.getString(R.string.failed_to_load_ad))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1212 is the request code used in askPermission. A denied or cancelled request, where
        // grantResults is empty, does nothing.
        if (requestCode == 1212 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) saveImage()
    }

    private fun checkPermission(): Boolean {
        // From API 30 (R) on, WRITE_EXTERNAL_STORAGE is not checked, so this returns true
        // outright. Below that it depends on the runtime grant.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }

    private fun askPermission() {
        // From API 30 on there is nothing to request, which matches checkPermission returning true
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1212)
        }
    }

    private fun startMainActivity() {
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back cannot
        // return to this screen or the screens before it.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    private fun showHideWatermark() {
        // Posting to the UI thread lets callers on other threads use this method.
        runOnUiThread {
            binding.watermarkSaveActivity.visibility = if (Constants.isPremiumUser || adUnlockSession) View.GONE else View.VISIBLE
        }
    }

    private fun saveImage() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The watermark decision is made at save time, so an unlock made after the screen
            // opened still counts.
            buildBitmap(Constants.isPremiumUser || adUnlockSession)
            BitmapUtils.shared.saveTemplateBitmap(savingBitmap) { saveSuccess, _ ->
                launch(Dispatchers.Main) {
                    // Set even when the save failed, so after any attempt back leads home.
                    isImageSaved = true
                    showToast(resources.getString(if (saveSuccess) R.string.saving_successful else R.string.failed_to_save_image))
                    getRating()
                }
            }
        }
    }

    private fun getRating() {
        // The rate dialog appears only after the first save ever, because ThumbnailSavedKey
        // persists in LocalStorage. AppOpenedAfterSavingKey is reset to 0 at that same moment.
        val thumbSaved = "ThumbnailSavedKey"
        if (!localStorage.getBoolean(thumbSaved)) {
            localStorage.putBoolean(thumbSaved, true)
            localStorage.putInt("AppOpenedAfterSavingKey", 0)
            showRateUsDialog()
        }
    }

    // The watermark stays unless the user is premium or watched an ad
    private fun buildBitmap(pro: Boolean) {
        // When unlocked, Bitmap.createBitmap keeps the source pixels as they are. Otherwise
        // addWatermark builds the marked image from the same source.
        savingBitmap = if (pro) Bitmap.createBitmap(receivingBitmap) else BitmapUtils.shared.addWatermark(this, receivingBitmap)
    }
}

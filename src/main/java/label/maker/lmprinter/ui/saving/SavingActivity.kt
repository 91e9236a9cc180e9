/*
 * Offers save, share, print, PDF export and watermark removal for a finished template taken from
 * Constants.saveTemplateModel. That model and its bitmap must exist, or the activity finishes.
 * onResume rebuilds savingBitmap each time, watermarked unless the user is premium or
 * adUnlockSession is set, and that bitmap feeds sharing, printing and the PDF screen. Low-quality
 * saving runs behind an interstitial. High-quality saving needs the storage permission below API
 * 30 and a premium or ad unlock. It redraws every sticker at the template's maxSize instead of
 * scaling the preview.
 */
package label.maker.lmprinter.ui.saving

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.MainActivity
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivitySavingBinding
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.extensions.showPremiumContentDialog
import label.maker.lmprinter.extensions.showRateUsDialog
import label.maker.lmprinter.helpers.AdConfig
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.helpers.ads.AdsManager
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.createPdf.CreatePdfActivity
import label.maker.lmprinter.ui.saving.model.SaveTemplateModel
import label.maker.lmprinter.ui.stickerView.DrawableSticker
import label.maker.lmprinter.ui.templates.model.ImageType

class SavingActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySavingBinding
    private lateinit var receivingBitmap: Bitmap
    /**
     * Read from Constants.saveTemplateModel in onCreate. It supplies the preview bitmap, the
     * stickers, the editor size and the maxSize used for high-quality output.
     */
    lateinit var saveModel: SaveTemplateModel
    /**
     * Rebuilt on every onResume. While it is null, the PDF button does nothing.
     */
    var savingBitmap: Bitmap? = null
    /**
     * When true, back goes to a fresh MainActivity task instead of the previous screen.
     */
    var isTemplateSaved = false
    /**
     * Together with Constants.isPremiumUser it removes the watermark and unlocks high-quality
     * saving. It lasts only for this instance.
     */
    var adUnlockSession = false
    private val localStorage: LocalStorage by lazy { LocalStorage(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Both the model and its bitmap must exist; otherwise the screen closes before any
        // listener is wired.
        if (Constants.saveTemplateModel != null) {
            this.saveModel = Constants.saveTemplateModel!!
        } else {
            finish()
            return
        }

        if (saveModel.bitmap != null) {
            receivingBitmap = saveModel.bitmap!!
            binding.savingImg.setImageBitmap(receivingBitmap)
        } else {
            finish()
            return
        }

        binding.backBtn.setOnClickListener { onBackPressed() }

        binding.saveToGalleryBtn.setOnClickListener {
            // Position 0 of the quality group means low quality. That path shows an interstitial
            // and hands this activity to the listener task, with no permission check here.
            if (binding.saveQualityBtnGroup.position == 0) {
                AdsManager.shared.showInterstitial(this, listener = SavingActivitySaveLowQualityTask(this))
            } else {
                // Below API 30, a missing permission is only requested here, and the tap ends
                // without saving.
                if (!checkPermission()) {
                    askPermission()
                    return@setOnClickListener
                }
                // High quality stays locked without premium or an ad unlock; the tap opens the
                // premium screen instead.
                if (Constants.isPremiumUser || adUnlockSession) {
                    saveHighResTemplate()
                } else {
                    goToPremiumScreen()
                }
            }
        }

        // Print and share run as IO coroutines in the activity's lifecycleScope, so destroying the
        // activity cancels them.
        binding.printBtn.setOnClickListener { lifecycleScope.launch(Dispatchers.IO, block = SavingActivityPrintTask(this)) }

        binding.shareBtn.setOnClickListener { lifecycleScope.launch(Dispatchers.IO, block = SavingActivityShareTask(this)) }

        binding.createPdfBtn.setOnClickListener {
            // Only the bitmap built in onResume is passed on. It goes through CreatePdfActivity's
            // static setter before that activity starts.
            savingBitmap?.let {
                CreatePdfActivity.setBitmapToPrint(it)
                startActivity(Intent(this, CreatePdfActivity::class.java))
            }
        }

        binding.homeBtn.setOnClickListener { startMainActivity() }
        binding.rateUsBtn.setOnClickListener { showRateUsDialog(true) }

        binding.watermarkSaveActivity.setOnClickListener {
            MixPanelClass.shared.waterMarkTapped()
            // The dialog appears only when the remote flag allows it and the country is not in
            // premiumLocales; otherwise the tap opens the premium screen directly.
            if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
                showPremiumContentDialog(SavingActivityGoPremiumAction(this), SavingActivityWatchAdAction(this))
            } else {
                goToPremiumScreen()
            }
        }
    }

    fun goToPremiumScreen() {
        // Premium users are never sent to the purchase screen.
        if (Constants.isPremiumUser) return
        startActivity(getPremiumIntent())
        overridePendingTransition(R.anim.slide_in_to_top, 0)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on every resume picks up a purchase or unlock made elsewhere, and the
        // watermark button follows the same flag.
        buildBitmap(Constants.isPremiumUser || adUnlockSession)
        showHideWatermark()
    }

    override fun onBackPressed() {
        if (isTemplateSaved) {
            startMainActivity()
        } else {
            super.onBackPressed()
        }
    }

    fun checkPermission(): Boolean {
        // From API 30 on the check passes outright; below that it depends on the runtime grant of
        // WRITE_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }

    fun askPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1212)
        }
    }

    private fun startMainActivity() {
        // Clearing the task removes this screen and the editor from the back stack.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    fun showHideWatermark() {
        runOnUiThread {
            binding.watermarkSaveActivity.visibility = if (Constants.isPremiumUser || adUnlockSession) View.GONE else View.VISIBLE
        }
    }

    fun getRating() {
        val thumbSaved = "ThumbnailSavedKey"
        // The rate dialog appears once, after the first save ever. AppOpenedAfterSavingKey is
        // reset to 0 at the same moment.
        if (!localStorage.getBoolean(thumbSaved)) {
            localStorage.putBoolean(thumbSaved, true)
            localStorage.putInt("AppOpenedAfterSavingKey", 0)
            showRateUsDialog()
        }
    }

    // The image that is saved, shared, printed and laid out: the watermark stays unless unlocked
    fun buildBitmap(pro: Boolean) {
        // When unlocked, Bitmap.createBitmap keeps the source pixels; otherwise addWatermark
        // builds the marked image.
        savingBitmap = if (pro) Bitmap.createBitmap(receivingBitmap) else BitmapUtils.shared.addWatermark(this, receivingBitmap)
    }

    // One page the size of the image, for printing
    fun createPdfFromBitmap(bitmap: Bitmap?): File? {
        // A null bitmap gives null. Otherwise the page width and height are the bitmap's pixel
        // size.
        return bitmap?.let { BitmapUtils.shared.createPdfFromBitmap(it, it.width, it.height) }
    }

    // Draws the template's stickers again at the template's own size instead of the editor's
    private fun saveHighResTemplate() {
        // The event is logged before drawing, so it counts attempts rather than successful saves.
        MixPanelClass.shared.thumbnailSaved(MixPanelClass.ThumbnailSavedType.HighQuality)

        val width = saveModel.maxSize.width
        val height = saveModel.maxSize.height
        // A fresh ARGB_8888 bitmap at maxSize is filled from the stickers themselves, so detail is
        // not lost by scaling the preview.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The canvas maps editor coordinates to output pixels. For example, an editor size of
        // 1000x500 with a maxSize of 3000x1500 gives a scale of 3 on both axes, so a sticker at x
        // 100 lands at 300. The Float conversion keeps the ratio from being truncated.
        canvas.scale(width.toFloat() / saveModel.size.width, height.toFloat() / saveModel.size.height)

        saveModel.stickers.forEach { sticker ->
            canvas.save()
            // Only scrollable image stickers are clipped; all other stickers are drawn without a
            // clip.
            if (sticker is DrawableSticker && sticker.stickerViewType == ImageType.SCROLLABLE) {
                // A scrollable image is drawn inside its placeholder, as the editor shows it
                canvas.clipRect(sticker.x, sticker.y, sticker.x + sticker.width, sticker.y + sticker.height)
                // After clipping to the placeholder's rectangle, the origin moves to its top-left
                // corner before the sticker draws.
                canvas.translate(sticker.x.toFloat(), sticker.y.toFloat())
            }
            sticker.draw(canvas)
            canvas.restore()
        }

        // No watermark is added on this path; it is reached only when the user is premium or
        // adUnlockSession is true.
        BitmapUtils.shared.saveTemplateBitmap(bitmap, SavingActivityHighResSavedCallback(this))
    }
}

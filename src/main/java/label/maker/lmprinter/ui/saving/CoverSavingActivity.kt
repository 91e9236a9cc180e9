/*
 * Shows a finished cover image and lets the user save it at low or high quality, share it, or
 * remove the watermark; the image arrives through the shared Constants.saveTemplateModel rather
 * than the intent. Saving and sharing both go through generateCoverImage. It rebuilds the stickers
 * on an off-screen StickerView sized to saveModel.maxSize, scaling each one from saveModel.size
 * coordinates, and hands the rendered bitmap to a callback. buildBitmap stores a result in
 * savingBitmap, either as a plain copy or with a watermark overlay. The adUnlockSession flag
 * decides whether the watermark button is shown, and isTemplateSaved decides what the back button
 * does.
 */
package label.maker.lmprinter.ui.saving

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.MainActivity
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivityCoverSavingBinding
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.extensions.getRotationAngle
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
import label.maker.lmprinter.ui.saving.model.SaveTemplateModel
import label.maker.lmprinter.ui.stickerView.CGRect
import label.maker.lmprinter.ui.stickerView.DrawableSticker
import label.maker.lmprinter.ui.stickerView.StickerView
import label.maker.lmprinter.ui.stickerView.TextSticker
import label.maker.lmprinter.ui.templates.model.ImageType
import label.maker.lmprinter.ui.utils.NewProgressBar

class CoverSavingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCoverSavingBinding
    private lateinit var receivingBitmap: Bitmap
    lateinit var saveModel: SaveTemplateModel
    /**
     * Filled by buildBitmap, and null until it has run.
     */
    var savingBitmap: Bitmap? = null
    /**
     * When true, back goes to MainActivity with a cleared task instead of just closing this
     * screen.
     */
    var isTemplateSaved = false
    /**
     * When true, showHideWatermark hides the watermark button even for non-premium users.
     */
    var adUnlockSession = false
    private val localStorage: LocalStorage by lazy { LocalStorage(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoverSavingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Installs a VM policy built with no checks enabled, which replaces any VM policy set
        // earlier in the process.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // Without the shared model or its bitmap there is nothing to show, so the screen closes at
        // once and skips all listener setup.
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
        binding.homeBtn.setOnClickListener { startMainActivity() }
        binding.rateUsBtn.setOnClickListener { showRateUsDialog(true) }

        binding.saveLow.setOnClickListener {
            AdsManager.shared.showInterstitial(this, listener = CoverSavingActivitySaveLowQualityTask(this))
        }

        // If permission is missing, the request is made and this tap is dropped, so the user must
        // tap again. Premium users then save the original. Others see the unlock dialog unless it
        // is switched off or their country is in premiumLocales, in which case they go straight to
        // the premium screen.
        binding.saveHigh.setOnClickListener {
            if (!checkPermission()) {
                askPermission()
                return@setOnClickListener
            }
            logAnalytics()

            if (Constants.isPremiumUser) {
                startSavingImage(true)
            } else if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
                showPremiumContentDialog(CoverSavingActivityGoPremiumAction(this), CoverSavingActivityWatchAdToSaveAction(this))
            } else {
                goToPremiumScreen()
            }
        }

        // Passes false as isPro, so sharing renders the non-pro variant regardless of premium
        // status.
        binding.shareBtn.setOnClickListener { generateCoverImage(false, CoverSavingActivityShareTask(this)) }

        binding.watermarkSaveActivity.setOnClickListener {
            MixPanelClass.shared.waterMarkTapped()
            if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
                showPremiumContentDialog(CoverSavingActivityGoPremiumAction(this), CoverSavingActivityWatchAdAction(this))
            } else {
                goToPremiumScreen()
            }
        }
    }

    fun goToPremiumScreen() {
        // Premium users never reach the paywall, even if this is called for them.
        if (Constants.isPremiumUser) return
        startActivity(getPremiumIntent())
        overridePendingTransition(R.anim.slide_in_to_top, 0)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a purchase or ad unlock made on another screen updates the
        // button on return.
        showHideWatermark()
    }

    override fun onBackPressed() {
        if (isTemplateSaved) {
            startMainActivity()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * On Android R (API 30) and later no runtime write permission is checked and this returns
     * true; below it, WRITE_EXTERNAL_STORAGE must already be granted.
     */
    fun checkPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)

    }

    fun askPermission() {
        // Does nothing on R and later, matching checkPermission, which already returns true there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1212)
        }
    }

    private fun startMainActivity() {
        // Clears the back stack, so MainActivity becomes the only activity in a new task.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    fun showHideWatermark() {
        // Posting to the UI thread lets callers on other threads use this safely.
        runOnUiThread {
            binding.watermarkSaveActivity.visibility = if (Constants.isPremiumUser || adUnlockSession) View.GONE else View.VISIBLE
        }
    }

    fun startSavingImage(original: Boolean) {
        // The save task is launched on Dispatchers.IO, so its work runs off the main thread.
        generateCoverImage(original) { bitmap ->
            lifecycleScope.launch(Dispatchers.IO, block = CoverSavingActivitySaveImageTask(this@CoverSavingActivity, bitmap))
        }
    }

    /**
     * The progress bar shown here is passed on to CoverImageCreatedCallback on success. If an
     * exception is thrown, it is dismissed and a toast is shown.
     */
    private fun generateCoverImage(isPro: Boolean, completion: (Bitmap) -> Unit) {
        val progressBar = NewProgressBar(this).apply { show() }
        val renderView = StickerView(this).apply {
            layoutParams = FrameLayout.LayoutParams(saveModel.maxSize.width, saveModel.maxSize.height)
        }
        renderStickers(renderView)
        try {
            // Zero-sized exact specs only satisfy the measure-before-layout order; layout() then
            // sets the real maxSize frame.
            renderView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY))
            renderView.layout(0, 0, saveModel.maxSize.width, saveModel.maxSize.height)
            renderView.invalidate()
            renderView.createBitmap(CoverImageCreatedCallback(isPro, progressBar, completion))
        } catch (e: Exception) {
            progressBar.dismiss()
            println(e.localizedMessage)
            showToast(resources.getString(R.string.something_went_wrong))
        }
    }

    /**
     * Maps a y value from saveModel.size to the render view, e.g. y 100 with size height 500 and
     * view height 1000 gives 200.
     */
    private fun getNewY(viewHeight: Double, y: Double): Double {
        return y / saveModel.size.height * viewHeight
    }

    private fun getNewHeight(viewHeight: Double, h: Double): Double {
        return h / saveModel.size.height * viewHeight
    }

    private fun getNewX(viewWidth: Double, x: Double): Double {
        return x / saveModel.size.width * viewWidth
    }

    private fun getNewWidth(viewWidth: Double, w: Double): Double {
        return w / saveModel.size.width * viewWidth
    }

    /**
     * Each sticker's bounds are scaled into the maxSize frame, and its matrix is rebuilt as scale,
     * then rotate, then translate. Indices 2 and 5 are the translate-x and translate-y slots of
     * Android's 3x3 matrix value layout.
     */
    private fun renderStickers(renderView: StickerView) {
        val editFrameRect = CGRect(0.0, 0.0, saveModel.maxSize.width.toDouble(), saveModel.maxSize.height.toDouble())
        saveModel.stickers.forEach { sticker ->
            val newX = getNewX(editFrameRect.width, sticker.x.toDouble())
            val newY = getNewY(editFrameRect.height, sticker.y.toDouble())
            val newX1 = getNewX(editFrameRect.width, sticker.getMatrixValue(sticker.matrix, 2).toDouble())
            val newY1 = getNewY(editFrameRect.height, sticker.getMatrixValue(sticker.matrix, 5).toDouble())
            val newWidth = getNewWidth(editFrameRect.width, sticker.width.toDouble())
            val newHeight = getNewHeight(editFrameRect.height, sticker.height.toDouble())
            val stickerRect = CGRect(newX, newY, newWidth, newHeight)

            if (sticker is DrawableSticker) {
                sticker.setBounds(stickerRect)
            } else if (sticker is TextSticker) {
                sticker.setBounds(stickerRect)
                sticker.resizeText()
            }
            // The angle is read first because setScale replaces the whole matrix, and the rotation
            // would otherwise be lost.
            val angle = sticker.matrix.getRotationAngle()
            sticker.matrix.setScale(sticker.currentScale, sticker.currentScale)
            sticker.matrix.postRotate(angle)
            // Scrollable drawables add their scaled position to the scaled translation, e.g. newX
            // 50 plus newX1 20 gives 70. All other stickers use 20 alone.
            if (sticker is DrawableSticker && sticker.stickerViewType == ImageType.SCROLLABLE) {
                sticker.matrix.postTranslate((newX + newX1).toFloat(), (newY + newY1).toFloat())
            } else {
                sticker.matrix.postTranslate(newX1.toFloat(), newY1.toFloat())
            }
            // The sticker objects from saveModel are changed in place and then added, not copied.
            renderView.stickers.add(sticker)
        }
    }

    /**
     * Shows the rate dialog only the first time a thumbnail is saved, and resets the
     * opened-after-saving counter to 0.
     */
    fun getRating() {
        val thumbSaved = "ThumbnailSavedKey"
        if (!localStorage.getBoolean(thumbSaved)) {
            localStorage.putBoolean(thumbSaved, true)
            localStorage.putInt("AppOpenedAfterSavingKey", 0)
            showRateUsDialog()
        }
    }

    /**
     * The pro path copies source unchanged. The other path overlays a 40sdp view inflated from
     * layout_watermark. Any exception, including a null from either !!, falls back to a plain
     * unwatermarked copy.
     */
    fun buildBitmap(pro: Boolean, source: Bitmap) {
        savingBitmap = if (pro) {
            Bitmap.createBitmap(source)
        } else {
            val watermarkBitmap = BitmapUtils.shared.getTransparentBitmap(resources.getDimension(com.intuit.sdp.R.dimen._40sdp).toInt(), resources.getDimension(com.intuit.sdp.R.dimen._40sdp).toInt())
            try {
                val viewImage = BitmapUtils.shared.getImageWaterMarkFromView(this, watermarkBitmap, R.layout.layout_watermark)!!
                BitmapUtils.shared.overlayBitmapToPosition(source, viewImage)!!
            } catch (e: Exception) {
                Bitmap.createBitmap(source)
            }
        }
    }

    fun logAnalytics() {
        val name = saveModel.category.categoryName

        // Matching is case-sensitive substring search in this order, so a name containing both
        // "Custom" and "Posts" logs only customThumbSaved.
        if (name.contains("Custom")) {
            MixPanelClass.shared.customThumbSaved()
        } else if (name.contains("Posts")) {
            MixPanelClass.shared.youtubePostSaved()
        } else if (name.contains("Stories")) {
            MixPanelClass.shared.youtubeStorySaved()
        } else {
            MixPanelClass.shared.coverSaved()
        }
    }
}

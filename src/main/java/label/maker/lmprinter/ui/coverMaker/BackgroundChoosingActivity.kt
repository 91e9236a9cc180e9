/*
 * Collects a Bitmap by one of two paths and returns it as a saved file. Tab fragments built from
 * BackgroundsViewModel's categories call sendBackgroundNow, while a cropped gallery pick is first
 * decoded from its content URI on the IO dispatcher. Both paths end in returnBackground, which
 * crops to the target ratio, saves, sets RESULT_OK and finishes. The size field read in onCreate
 * feeds both the cropper's ratio and cropToRatio.
 */
package label.maker.lmprinter.ui.coverMaker

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.options
import com.canhub.cropper.setAspectRatio
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import label.maker.lmprinter.databinding.ActivityBackgroundChoosingBinding
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.background.vm.BackgroundsViewModel
import label.maker.lmprinter.ui.coverMaker.presentation.BackgroundChoosingFragment
import label.maker.lmprinter.ui.coverMaker.presentation.BackgroundTabsAdapter
import label.maker.lmprinter.ui.stickerView.CGSize

/**
 * Picks the background of a new cover or custom thumbnail: a colour, a gradient or a downloaded
 * image from the background categories (one tab each), or an image from the gallery. Extra "model"
 * (CGSize) is the size to fill; the chosen background is cut to its ratio, saved, and its file path
 * returned as extra "data".
 */
class BackgroundChoosingActivity : BaseActivity(),
    BackgroundChoosingFragment.SendBackgroundToBackgroundChoosingActivity {

    private lateinit var binding: ActivityBackgroundChoosingBinding
    /**
     * Null when the extra is absent or is not a CGSize; then the cropper is free-form and
     * cropToRatio returns the bitmap unchanged.
     */
    private var size: CGSize? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackgroundChoosingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        size = intent.getSerializableExtra("model") as? CGSize

        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.importBtnStickers.setOnClickListener {
            imagePickerLauncher.launch(options {
                // The cropper takes whole-number ratio parts, so a 210.6 x 297.4 size becomes
                // 211:297.
                size?.let { setAspectRatio(it.width.roundToInt(), it.height.roundToInt()) }
            })
        }

        // Each emission builds a fresh adapter with one tab and one fragment per category, kept as
        // parallel lists at the same index.
        ViewModelProvider(this)[BackgroundsViewModel::class.java].backgrounds.observe(this) { list ->
            val tabsAdapter = BackgroundTabsAdapter(supportFragmentManager)
            list.forEach { category ->
                tabsAdapter.categories.add(category)
                tabsAdapter.fragments.add(BackgroundChoosingFragment.newInstance(category))
            }
            binding.backgroundsViewPager.adapter = tabsAdapter
            binding.stickersTabLayout.setupWithViewPager(binding.backgroundsViewPager)
            binding.backgroundLoadingIndicator.visibility = View.GONE
        }
    }

    override fun sendBackgroundNow(bitmap: Bitmap) {
        returnBackground(bitmap)
    }

    /**
     * A cancelled crop, a null URI or a stream that does not decode leaves the activity open with
     * no result.
     */
    private val imagePickerLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            result.uriContent?.let { uri ->
                lifecycleScope.launch(Dispatchers.IO) {
                    val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    withContext(Dispatchers.Main) {
                        bitmap?.let { returnBackground(it) }
                    }
                }
            }
        }
    }

    private fun returnBackground(bitmap: Bitmap) {
        lifecycleScope.launch(Dispatchers.IO) {
            val path = BitmapUtils.shared.saveCustomStickerBitmap(cropToRatio(bitmap))
            withContext(Dispatchers.Main) {
                setResult(RESULT_OK, Intent().putExtra("data", path))
                finish()
            }
        }
    }

    /** The centre of [bitmap] with the ratio of the size to fill. */
    private fun cropToRatio(bitmap: Bitmap): Bitmap {
        // Ratio is the target's width over its height. For example, 300 x 200 gives 1.5, so a 1000
        // x 1000 bitmap keeps its width, gets h = 667 and is cut at y = 166.
        val ratio = size?.let { it.width / it.height } ?: return bitmap
        var w = bitmap.width
        var h = (w / ratio).roundToInt()
        // When the result is too tall to fit, fit by height instead: ratio 1.5 on 600 x 300 gives
        // h = 400, then h = 300, w = 450 and x = 75.
        if (h > bitmap.height) {
            h = bitmap.height
            w = (h * ratio).roundToInt()
        }
        // Rounding can leave a side at 0 or one pixel too large, and createBitmap rejects both.
        w = w.coerceIn(1, bitmap.width)
        h = h.coerceIn(1, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
    }
}

/*
 * Lets the user pick an SVG layout of clip shapes for a cover of a given width and height, fill
 * the shapes with chosen images, and pass the flattened result to the editor as a template
 * background. onCreate reads the CoverModel from the intent and sets up a pager of layouts; a tap
 * on a layout either goes through the premium gate or calls loadSvg. loadSvg rebuilds the
 * container's clip views from an asset. Tapping a clip opens the background picker, and its result
 * goes back through updateImage. The next button shows an interstitial, then startSavingThumbnail
 * renders the container, saves the bitmap and starts editing.
 */
package label.maker.lmprinter.ui.customThumb

import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivityCustomThumbnailEditingBinding
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.extensions.showPremiumContentDialog
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.extensions.startEditing
import label.maker.lmprinter.extensions.startPremiumIntent
import label.maker.lmprinter.extensions.updateDimensionRatio
import label.maker.lmprinter.helpers.AdConfig
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.ads.AdsManager
import label.maker.lmprinter.helpers.svg.SVGBuilder
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.coverMaker.BackgroundChoosingActivity
import label.maker.lmprinter.ui.coverMaker.models.CoverModel
import label.maker.lmprinter.ui.customThumb.presentation.ThumbnailEditingActivityAdapter
import label.maker.lmprinter.ui.customThumb.view.PathClip
import label.maker.lmprinter.ui.customThumb.view.PathClipView
import label.maker.lmprinter.ui.editing.util.EditingUtils
import label.maker.lmprinter.ui.stickerView.CGRect
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.ImageModel
import label.maker.lmprinter.ui.templates.model.ImageType
import label.maker.lmprinter.ui.templates.model.TemplateViewModel
import label.maker.lmprinter.ui.utils.SizeUtils
import label.maker.lmprinter.ui.utils.recyclerview.layout.PagerLayoutManager
import label.maker.lmprinter.ui.utils.recyclerview.layout.PagerSnapHelper

class CustomThumbnailEditingActivity : BaseActivity() {

    private lateinit var binding: ActivityCustomThumbnailEditingBinding

    /**
     * Filled in stages: loadSvg sets the category, and startSavingThumbnail sets the size and adds
     * the background view before handing it to the editor.
     */
    private var templateModel = TemplateViewModel()

    lateinit var localStorage: LocalStorage

    private lateinit var recyclerAdapter: ThumbnailEditingActivityAdapter

    private lateinit var coverModel: CoverModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this@CustomThumbnailEditingActivity
        binding = ActivityCustomThumbnailEditingBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        localStorage = LocalStorage(context)

        // If the extra is missing or is not a CoverModel, the cast throws and the exception is
        // swallowed, leaving coverModel uninitialized; the check below then closes the screen,
        // since every later step reads coverModel.
        try {
            coverModel = intent.getSerializableExtra("model") as CoverModel
        } catch (e: Exception) { }

        if (!::coverModel.isInitialized) {
            finish()
            return
        }

        binding.container.updateDimensionRatio(CGSize(coverModel.width.toDouble(), coverModel.height.toDouble()), binding.containerParent)
        binding.container.onPathClipViewListener = object : PathClipView.PathClipViewInterface {
            override fun onImageChoose(view: PathClip) {
                // The picker gets the tapped clip's current size in pixels as a CGSize, under the
                // same "model" key this screen reads its own input from.
                val intent = Intent(this@CustomThumbnailEditingActivity, BackgroundChoosingActivity::class.java)
                    .putExtra("model", CGSize(view.width.toDouble(), view.height.toDouble()))
                bgPickerLauncher.launch(intent)
            }
        }

        binding.recycler.layoutManager = PagerLayoutManager(4) { 2 }
        recyclerAdapter = ThumbnailEditingActivityAdapter { position ->
            // Premium templates are locked for free users: offer the unlock dialog or the premium screen
            if (recyclerAdapter.isPremiumItem(position) && !Constants.isPremiumUser) {
                // The unlock dialog is offered only when the ad config enables it and the user's
                // country is not in premiumLocales; otherwise the user goes straight to the
                // premium screen.
                if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
                    showPremiumContentDialog({
                        MixPanelClass.shared.premiumTappedOnAdDialog("Custom", MixPanelClass.AdViewedFrom.TEMPLATE)
                        startActivity(getPremiumIntent())
                        overridePendingTransition(R.anim.slide_in_to_top, 0)
                    }, CustomThumbnailEditingActivityWatchAdAction(this, position, binding.recycler))
                } else {
                    startPremiumIntent()
                }
            } else {
                loadSvg(position)
            }
        }
        binding.recycler.adapter = recyclerAdapter
        PagerSnapHelper().attachToRecyclerView(binding.recycler)
        binding.indicator.attachToRecyclerView(binding.recycler)

        onClick()
    }

    private fun onClick() {
        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.nextBtn.setOnClickListener {
            // No children means no layout has been loaded yet, since loadSvg is the only code here
            // that adds clip views.
            if (binding.container.childCount == 0) {
                showToast(resources.getString(R.string.select_template))
                return@setOnClickListener
            } else {
                // Saving runs only from the interstitial's callback.
                AdsManager.shared.showInterstitial(this) {
                    startSavingThumbnail()
                }
            }
        }
    }

    /**
     * Asset files and the category id are 1-based: position 0 for a 1200x1800 cover loads
     * customSvg/1200*1800/1.svg and sets the category id to "1". Clearing the container first
     * makes a new choice replace the previous layout instead of stacking on it.
     */
    internal fun loadSvg(position: Int) {
        templateModel.category = CategoryTemplatedModel("Custom", (position + 1).toString())
        binding.container.removeAllViews()
        val builder = SVGBuilder()
        builder.readFromAsset(assets, "customSvg/" + coverModel.width + "*" + coverModel.height + "/" + (position + 1) + ".svg")
        val paths = builder.paths

        // Each path in the SVG becomes one clip view.
        for (paintData in paths.pathPaintLengths) {
            val path = paintData.path
            val pathRect = RectF()
            path.computeBounds(pathRect, true)

            val containerSize = CGRect(0.0, 0.0, paths.bounds.width().toDouble(), paths.bounds.height().toDouble())
            // Despite its name, this is the wrapper's height, found by dividing the container
            // width by the cover's aspect. For example, a 1080px container and a 1200x1800 cover
            // give 1080 / 0.667 = 1620.
            val ratio = binding.container.width.toDouble() / (coverModel.width.toDouble() / coverModel.height)
            val wrapperSize = CGRect(0.0, 0.0, binding.container.width.toDouble(), ratio)

            // resizeRect receives the SVG's bounds, the on-screen wrapper and this path's bounds;
            // the rect it returns is where the clip view is placed.
            val rect = EditingUtils.resizeRect(containerSize, wrapperSize, CGRect(pathRect))
            val matrix = Matrix()
            // The target is an inset of 2 on the left and right and 1 on the top and bottom, in
            // the clip's own coordinates. A 300x200 rect gives (2, 1, 298, 199). START scales the
            // path uniformly to fit that target and aligns it to the top-left.
            val rt = RectF(2f, 1f, rect.width.toFloat() - 2, rect.height.toFloat() - 1)
            matrix.setRectToRect(pathRect, rt, Matrix.ScaleToFit.START)

            // transform changes the path in place, so the clip view receives the already-scaled
            // path.
            path.transform(matrix)
            binding.container.addClipView(path, rect)
        }
    }

    /**
     * Registered as a property initializer so that registration happens before the activity is
     * started, as registerForActivityResult requires. A cancelled result or a missing "data" extra
     * leaves the clip unchanged.
     */
    private val bgPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data?.getStringExtra("data")
            if (data != null) {
                binding.container.updateImage(data)
            }
        }
    }


    private fun startSavingThumbnail() {
        // If the callback gets a null bitmap, nothing is saved and the screen stays open.
        binding.container.createBitmap {
            it?.let { bitmap ->
                templateModel.size = calculateSize(CGSize(coverModel.width.toDouble(), coverModel.height.toDouble()))

                val path = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)

                val imageModel = ImageModel()
                imageModel.imagePath = path
                imageModel.viewType = ImageType.BACKGROUND
                // The id is the current time in milliseconds.
                imageModel.id = System.currentTimeMillis().toString()

                // Uses the same height calculation as in loadSvg, but with the screen width. A
                // 1080px screen and a 1200x1800 cover give 1620.
                val ratio =  SizeUtils.screenWidth.toDouble() / (coverModel.width.toDouble() / coverModel.height)
                val coverRect = CGRect(0.0, 0.0, coverModel.width.toDouble(), coverModel.height.toDouble())
                imageModel.rect = EditingUtils.resizeRect(
                    coverRect,
                    CGRect(0.0, 0.0, SizeUtils.screenWidth.toDouble(), ratio),
                    coverRect)

                templateModel.views.add(imageModel)

                startEditing(templateModel)

                // This screen closes once the editor has been started.
                finish()
            }
        }
    }

    /**
     * Picks the export size for the cover. When isEqual matches one of the listed pairs, that
     * pair's fixed size is returned, for example 16:9 gives 1280x720. Any other input is returned
     * unchanged.
     */
    private fun calculateSize(ratio: CGSize): CGSize = if (ratio.isEqual(1.0, 1.0)) {
        CGSize(1000.0, 1000.0)
    } else if (ratio.isEqual(2.0, 1.0)) {
        CGSize(2000.0, 1000.0)
    } else if (ratio.isEqual(2.0, 3.0)) {
        CGSize(1200.0, 1800.0)
    } else if (ratio.isEqual(3.0, 1.0)) {
        CGSize(1800.0, 600.0)
    } else if (ratio.isEqual(3.0, 2.0)) {
        CGSize(1800.0, 1200.0)
    } else if (ratio.isEqual(3.0, 4.0)) {
        CGSize(1500.0, 2000.0)
    } else if (ratio.isEqual(4.0, 1.0)) {
        CGSize(2000.0, 500.0)
    } else if (ratio.isEqual(4.0, 3.0)) {
        CGSize(2000.0, 1500.0)
    } else if (ratio.isEqual(5.0, 4.0)) {
        CGSize(2000.0, 1600.0)
    } else if (ratio.isEqual(16.0, 9.0)) {
        CGSize(1280.0, 720.0)
    } else if (ratio.isEqual(40.0, 21.0)) {
        CGSize(1280.0, 672.0)
    }else if (ratio.isEqual(205.0, 78.0)) {
        CGSize(1280.0, 487.0)
    } else {
        ratio
    }

}

/*
 * Runs the label editor. On creation it takes the template from Constants.templateModel and
 * finishes at once if there is none. It sizes the sticker canvas to that template, turns each
 * image and label into a sticker, and wires the bottom toolbar and header buttons. Sticker
 * gestures come back through StickerView and ScrollStickerView listeners, which drive the options
 * widget, the crop launchers and the background-removal flow. Results from cropping, background
 * erasing and the picker dialogs arrive through activity result launchers and interface callbacks,
 * and each one adds or changes stickers on binding.stickerView. Going back can save a draft, and
 * the next button renders the canvas into a bitmap for the saving screen.
 */
package label.maker.lmprinter.ui.editing

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.options
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.R
import label.maker.lmprinter.data.FontDownloader
import label.maker.lmprinter.data.FontModel
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.databinding.ActivityEditingBinding
import label.maker.lmprinter.extensions.bitmap
import label.maker.lmprinter.extensions.getMask
import label.maker.lmprinter.extensions.loadDrawable
import label.maker.lmprinter.extensions.showAlert
import label.maker.lmprinter.extensions.showBackPressedDialog
import label.maker.lmprinter.extensions.toPx
import label.maker.lmprinter.extensions.toSystemColor
import label.maker.lmprinter.extensions.updateDimensionRatio
import label.maker.lmprinter.extensions.generateLayoutParams
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.ImageUtils
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.helpers.newCrop.MLCropAsyncTask
import label.maker.lmprinter.helpers.newCrop.StoreManager
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.background.BackgroundPickerDialog
import label.maker.lmprinter.ui.draft.model.DraftModel
import label.maker.lmprinter.ui.editing.presentation.StickersFragment
import label.maker.lmprinter.ui.editing.util.EditingUtils
import label.maker.lmprinter.ui.saving.model.SaveTemplateModel
import label.maker.lmprinter.ui.stickerView.CGRect
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.stickerView.DrawableSticker
import label.maker.lmprinter.ui.stickerView.ScrollStickerView
import label.maker.lmprinter.ui.stickerView.Sticker
import label.maker.lmprinter.ui.stickerView.StickerView
import label.maker.lmprinter.ui.stickerView.TextSticker
import label.maker.lmprinter.ui.templates.model.ImageModel
import label.maker.lmprinter.ui.templates.model.ImageType
import label.maker.lmprinter.ui.templates.model.LabelModel
import label.maker.lmprinter.ui.templates.model.TemplateModel
import label.maker.lmprinter.ui.templates.model.TemplateViewModel
import label.maker.lmprinter.ui.templates.model.getLabel
import label.maker.lmprinter.ui.utils.DownloadBgModelProgressDialog
import label.maker.lmprinter.ui.utils.NewProgressBar
import label.maker.lmprinter.ui.widgets.borderWidget.BorderDataModel

/**
 * Implements both picker callback interfaces so StickersDialogFragment and TextArtDialogFragment
 * can hand the chosen file back through sendStickerNow and didSelectTextArt.
 */
class EditingActivity : BaseActivity(),
    StickersFragment.SendStickerToEditingAct,
    TextArtDialogFragment.TextArtInterface {

    companion object {
        /**
         * Shared slot that the erase screen's result travels through to bgErasedBitmap's reader in
         * bgEraseResultLauncher. It lives in the companion, so it outlives any one activity
         * instance, and this class never clears it.
         */
        var bgErasedBitmap: Bitmap? = null
    }

    /**
     * Assigned only when background removal is asked for while the model download state is
     * "started". MyBroadcastReceiver dismisses it inside a try, because the property is still
     * uninitialized if the broadcast comes first.
     */
    lateinit var bgModelDownloadingDialog: DownloadBgModelProgressDialog

    /**
     * Set first thing in onCreate; every listener and click handler below reads it.
     */
    internal lateinit var binding: ActivityEditingBinding
    /**
     * Assigned only when Constants.templateModel is non-null, which is why startSavingTemplate
     * checks isInitialized before using it.
     */
    internal lateinit var templateModel: TemplateViewModel

    /**
     * Recreated each time the sticker picker opens. Its dismiss calls are wrapped in try because
     * the property stays uninitialized until the first open.
     */
    private lateinit var stickerPicker: StickersDialogFragment
    /**
     * Recreated on each text-art open, with the same uninitialized-until-first-use rule as
     * stickerPicker.
     */
    private lateinit var textArtPicker: TextArtDialogFragment

    /**
     * The layout must be inflated and set as content before the template block, since every
     * listener set up there refers to binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The let block ends with onClick(), which returns Unit, so the elvis finish() runs only
        // when there is no template model.
        Constants.templateModel?.let { model ->
            templateModel = model

            with(binding.optionsWidget) {
                // Receives the options widget's new visibility. Hiding it also ends sticker
                // editing. Portrait templates (height greater than width, for example 400x600) get
                // a top margin of 60 and a bottom margin of 100 while hidden, and a top of -40 and
                // a bottom of 200 while shown, which lifts the canvas to make room. Landscape and
                // square templates only switch the bottom margin between 100 and 200. All values
                // go through toPx.
                onClipOptionViewState = {
                    if (it == View.GONE) {
                        binding.stickerView.hideEditing()
                    }
                    val p = binding.stickerView.layoutParams as ConstraintLayout.LayoutParams

                    if (templateModel.size.height > templateModel.size.width) {
                        p.topMargin = if (it == View.GONE) 60.toPx() else (-40).toPx()
                        p.bottomMargin = if (it == View.GONE) 100.toPx() else 200.toPx()
                    } else {
                        p.bottomMargin = if (it == View.GONE) 100.toPx() else 200.toPx()
                    }

                    binding.stickerView.layoutParams = p
                }
                // Forwards each clip option change, as both its raw and its converted value, to
                // the sticker view.
                onClipOptionChanged = { rawValue, value ->
                    binding.stickerView.updateStickerValues(rawValue, value)
                }
            }
            binding.stickerView.apply {
                // A 0x0 childSize means the ratio comes from the template size alone. Otherwise
                // the ratio is derived from a 1:1 base together with childSize.
                if (model.childSize.isEqual(0.0, 0.0)) {
                    updateDimensionRatio(model.size, binding.root)
                } else {
                    updateDimensionRatio(CGSize(1.0, 1.0), model.childSize, binding.root)
                }
                setConstrained(true)
                // The value, zoom and touch callbacks reach the options widget only while
                // view.isEditing is true, so gestures outside editing mode neither open nor
                // refresh it.
                setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
                    override fun onStickerValueUpdated(sticker: Sticker, view: StickerView) {
                        if (view.isEditing)
                            binding.optionsWidget.publishSticker(sticker)
                    }

                    override fun onStickerTouchedDown(sticker: Sticker, view: StickerView) {
                        if (view.isEditing)
                            binding.optionsWidget.showWidget(sticker)
                        view.invalidate()
                    }

                    // Tapping empty canvas closes the options widget and opens the background
                    // picker.
                    override fun onNoneStickerClicked(view: StickerView) {
                        binding.optionsWidget.hideWidget()
                        showBackgroundDialogNow()
                    }

                    override fun onStickerZoomProgress(sticker: Sticker, view: StickerView) {
                        if (view.isEditing)
                            binding.optionsWidget.publishSticker(sticker)
                    }

                    override fun onStickerClicked(sticker: Sticker, view: StickerView) {
                    }

                    override fun onStickerEditClicked(sticker: Sticker, view: StickerView) {
                        binding.optionsWidget.showWidget(sticker, true)
                    }

                    override fun onStickerDeleteClicked(view: StickerView) {
                        binding.optionsWidget.hideWidget()
                    }

                    override fun onStickerChangeData(sticker: Sticker, view: StickerView) {

                        // Image stickers open the crop screen; its result is handled by
                        // imagePickerLauncher, and if the launch throws, the tap does nothing.
                        // Other stickers open the text editor with the text of
                        // binding.stickerView.currentSticker rather than that of the sticker
                        // argument.
                        if (sticker is DrawableSticker) {
                            try {
                                imagePickerLauncher.launch(
                                    options(builder = StickerCropOptions(sticker))
                                )
                            } catch (ignored: Exception) {
                            }
                        } else {
                            EditingUtils.changeTextInSticker(
                                (binding.stickerView.currentSticker as? TextSticker)?.stickerText,
                                supportFragmentManager,
                                StickerTextUpdater(view)
                            )
                        }
                    }

                    override fun onStickerDuplicateClicked(sticker: Sticker, view: StickerView) {
                        sticker.cloneSticker(view.context).also {
                            // The clone goes one layer above the highest existing index. With
                            // indexes 0, 3 and 5 it gets 6, and with no stickers it gets 1.
                            it.index = (view.stickers.maxOfOrNull { s -> s.index } ?: 0) + 1
                            binding.stickerView.addStickerWithoutScale(it)
                        }
                    }

                    override fun onStickerResetClicked(sticker: Sticker, view: StickerView) {
                        // After the reset and redraw, the value-updated callback is called again
                        // so the options widget shows the restored values, as long as the view is
                        // editing.
                        sticker.resetSticker()
                        view.invalidate()
                        onStickerValueUpdated(sticker, view)
                    }

                    override fun onStickerRemoveBackgroundClicked(
                        sticker: DrawableSticker,
                        view: StickerView,
                    ) {
                        // Continues only for a drawable that yields a bitmap which isn't recycled.
                        // A download state other than "done" or "started" does nothing.
                        sticker.drawable?.bitmap?.also { bmp ->
                            if (!bmp.isRecycled) {
                                // With the model ready, the StoreManager cropped and mask slots
                                // are cleared and the source bitmap is stored as the original
                                // before MLCropAsyncTask runs, so the task starts from this
                                // sticker's image.
                                if (Constants.bgModelDownloadState.equals("done")) {
                                    val progressBar = NewProgressBar(this@EditingActivity)
                                    progressBar.show()
                                    StoreManager.setCurrentCroppedBitmap(
                                            this@EditingActivity,
                                            null
                                                                       )
                                    StoreManager.setCurrentCroppedMaskBitmap(
                                        this@EditingActivity,
                                        null
                                    )
                                    StoreManager.setCurrentOriginalBitmap(
                                        this@EditingActivity,
                                        bmp
                                    )
                                    // Holds the getMask output first, which serves only as the
                                    // target size, and is then replaced by the scaled model
                                    // result.
                                    var croppedBitmap: Bitmap? = null
                                    val mlCropAsyncTask = MLCropAsyncTask(
                                        { result, _, _, _ ->
                                            val bmpWidth = bmp.width
                                            val bmpHeight = bmp.height
                                            val pixels = IntArray(bmpWidth * bmpHeight)
                                            bmp.getPixels(
                                                pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight
                                                         )
                                            // blank mask; getMask only supplies the size the crop result is scaled to
                                            val maskPixels = IntArray(bmpWidth * bmpHeight)
                                            val output =
                                                Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888)
                                            output.setPixels(
                                                maskPixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight
                                                            )
                                            croppedBitmap = getMask(
                                                bmp, output, bmpWidth, bmpHeight
                                                             )
                                            // Requires a non-null result from the task. The result
                                            // is stretched, without filtering, to the exact width
                                            // and height of the getMask output.
                                            val scaledBitmap = Bitmap.createScaledBitmap(
                                                result!!, croppedBitmap!!.width, croppedBitmap!!.height, false
                                                                                        )
                                            croppedBitmap = scaledBitmap
                                            // Palette generation, the toast, the progress bar and
                                            // the launch all run on the main thread.
                                            runOnUiThread {
                                                val palette =
                                                    Palette.from(croppedBitmap!!).generate()
                                                var swatch: Palette.Swatch? = null
                                                var hasToReturn = false
                                                // A null dominant swatch means the palette found no
                                                // colour in the cut-out, which is treated as a
                                                // failed detection. The erase screen then gets the
                                                // untouched source bitmap instead of the cut-out,
                                                // and it opens in both cases.
                                                swatch = palette.dominantSwatch
                                                if (swatch == null) {
                                                    hasToReturn = true
                                                }
                                                if (hasToReturn) {
                                                    Toast.makeText(
                                                        this@apply.context,
                                                        "Human detection is failed. Please try again.",
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                                progressBar.dismiss()
                                                if (!hasToReturn) {
                                                    StickerEraseActivity.mainBitmap = croppedBitmap
                                                } else {
                                                    StickerEraseActivity.mainBitmap = bmp
                                                }
                                                val newIntent = Intent(
                                                    this@EditingActivity,
                                                    StickerEraseActivity::class.java
                                                )
                                                // The erase screen's answer returns to
                                                // bgEraseResultLauncher, which reads bgErasedBitmap.
                                                bgEraseResultLauncher.launch(newIntent)
                                            }
                                        }, this@EditingActivity, null
                                                                )
                                    mlCropAsyncTask.execute()

                                } else if (Constants.bgModelDownloadState.equals("started")) {
                                    val intentFilter = IntentFilter()

                                    // Only broadcasts carrying exactly this action reach
                                    // bgModelReceiver.
                                    intentFilter.addAction("com.example.broadcast.MY_NOTIFICATION")

                                    (this@apply.context as? AppCompatActivity)?.registerReceiver(
                                        bgModelReceiver,
                                        intentFilter
                                                                                          )

                                    bgModelDownloadingDialog = DownloadBgModelProgressDialog()
                                    bgModelDownloadingDialog.show(
                                        supportFragmentManager,
                                        ""
                                                                 )
                                    // What happens when the dialog is dismissed is up to
                                    // BgModelDialogDismissListener, which gets both the sticker
                                    // view and this activity.
                                    bgModelDownloadingDialog.setDismissListener(
                                        BgModelDialogDismissListener(
                                            this@apply,
                                            this@EditingActivity
                                        )
                                    )
                                }
                            }
                        }

                    }

                    override fun onStickerAdded(sticker: Sticker) {
                    }

                    override fun onStickerFlipped(sticker: Sticker) {
                    }

                    override fun onStickerZoomFinished(sticker: Sticker) {
                    }
                })

            }

            Properties.lastOpenedBackgroundCategory = -1
            // Analytics failures, such as a category fileName that isn't numeric and makes toInt
            // throw, are only logged and don't stop the editor from opening.
            try {
                MixPanelClass.shared.templateOpen(
                    model.draftId != null,
                    model.category.categoryName,
                    "",
                    model.category.fileName.toInt()
                                                        )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The template is rendered before the toolbars and click handlers are wired.
            renderTemplate(model)

            setupBottomWidgets()
            onClick()
        } ?: finish()

    }

    override fun onBackPressed() {
        // The first choice saves a draft and then leaves; the second leaves without saving.
        showBackPressedDialog(
            {
                saveDraft()
                super.onBackPressed()
            },
            {
                super@EditingActivity.onBackPressed()
            }
        )
    }

    /**
     * Builds a DraftModel from the template's category and size plus the draft form of every
     * template sticker. An existing draftId is copied, so the draft keeps its id. The canvas is
     * then rendered to a bitmap, and SaveDraftTask receives that bitmap together with the model
     * and the progress bar.
     */
    private fun saveDraft() {
        val progressBar = NewProgressBar(this)
        progressBar.show(resources.getString(R.string.saving))
        val model = DraftModel()
        templateModel.draftId?.let { model.id = it }
        model.category = templateModel.category
        model.size = templateModel.size
        model.stickers.addAll(EditingUtils.getTemplateStickers(binding.stickerView).map { x -> x.draftModel })
        binding.stickerView.createBitmap(SaveDraftTask(progressBar, model, this))
    }

    private fun setupBottomWidgets() {
        // Indexes 0 to 3 of the edit-screen data source go to neon, text, background and stickers,
        // so the list must hold at least four entries. It is built once per widget.
        binding.neonFlex.initWidget(DataSource.buildDataSource(DataSource.WidgetType.EDIT_SCREEN,this)[0])
        binding.textFlex.initWidget(DataSource.buildDataSource(DataSource.WidgetType.EDIT_SCREEN,this)[1])
        binding.backgroundFlex.initWidget(DataSource.buildDataSource(DataSource.WidgetType.EDIT_SCREEN,this)[2])
        binding.stickersFlex.initWidget(DataSource.buildDataSource(DataSource.WidgetType.EDIT_SCREEN,this)[3])
    }

    private fun onClick() {
        binding.backgroundFlex.setOnClickListener { showBackgroundDialogNow() }
        binding.stickersFlex.setOnClickListener { addEmojiStickerFlow() }
        // Adds a new text sticker, sized against the current canvas size, through
        // AddTextStickerOnTop.
        binding.textFlex.setOnClickListener {
            EditingUtils.addTextSticker(
                this,
                binding.stickerView.size,
                AddTextStickerOnTop(this)
            )
        }
        binding.neonFlex.setOnClickListener { setupTextArtFlow() }
        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.resetBtn.setOnClickListener { resetTemplate() }
        // The layers dialog gets every sticker on the canvas plus the template-sticker subset, and
        // ReindexStickerLayers applies the order the user picks.
        binding.layersBtn.setOnClickListener {
            binding.optionsWidget.hideWidget()
            val templateStickers = EditingUtils.getTemplateStickers(binding.stickerView)
            EditingUtils.showLayersDialog(
                it, binding.stickerView.stickers,
                ReindexStickerLayers(templateStickers, this)
            )
        }
        binding.importBtn.setOnClickListener {
            binding.optionsWidget.hideWidget()
            EditingUtils.showImportDialog(it, ImportCropLauncher(this))
        }
        binding.nextBtn.setOnClickListener { startSavingTemplate() }
    }

    /**
     * Converts each template view, in list order: an ImageModel becomes a fully configured
     * DrawableSticker before its type decides where it goes, and a LabelModel becomes a
     * TextSticker added straight to the canvas. resetTemplate calls this again on the same model
     * to rebuild the canvas.
     */
    private fun renderTemplate(model: TemplateViewModel) {
        model.views.forEach { templateView ->
            if (templateView is ImageModel) {
                val sticker = DrawableSticker(this, templateView.viewType).also {

                    it.setBounds(templateView.rect, templateView.angle)
                    it.id = templateView.id
                    it.index = templateView.layerIndex
                    it.tx = templateView.tx
                    it.ty = templateView.ty
                    it.setScale(templateView.scale)
                    it.stickerContentMode = templateView.contentMode
                    // The drawable is loaded only for a non-empty path, and if loadDrawable
                    // returns null the sticker is left without one. storeProperties runs last,
                    // after every value has been set.
                    if (templateView.imagePath.count() > 0) {
                        it.drawablePath = templateView.imagePath
                        this.loadDrawable(it.drawablePath)?.let { d -> it.drawable = d }
                    }
                    it.setColor(templateView.tintColor)
                    it.storeProperties()
                }
                // Background and masked-background views are passed to addBackground as the model
                // itself, so the sticker built above is not used for them. Scrollable images get
                // their own ScrollStickerView child, and every other type is added directly as a
                // sticker.
                if (templateView.viewType == ImageType.BACKGROUND) {
                    binding.stickerView.addBackground(templateView)
                } else if (templateView.viewType == ImageType.SCROLLABLE) {
                    val v = ScrollStickerView(this)
                    v.layerIndex = templateView.layerIndex
                    v.tag = templateView.id
                    // The child is placed from the rect's x and y and sized from its width and
                    // height, each truncated to Int, so 120.9 becomes 120.
                    v.layoutParams = binding.stickerView.generateLayoutParams(
                        templateView.rect.width.toInt(),
                        templateView.rect.height.toInt(),
                        templateView.rect.x.toInt(),
                        0,
                        templateView.rect.y.toInt()
                    )
                    // Unlike the canvas listener, this one publishes every update without checking
                    // an editing flag, and change-data always opens the crop screen because scroll
                    // stickers hold images.
                    v.setOnStickerOperationListener(object :
                        ScrollStickerView.OnStickerOperationListener {
                        override fun onStickerValueUpdated(sticker: Sticker, view: ScrollStickerView) {
                            binding.optionsWidget.publishSticker(sticker)
                        }

                        override fun onStickerZoomProgress(sticker: Sticker, view: ScrollStickerView) {
                            binding.optionsWidget.publishSticker(sticker)
                        }

                        override fun onStickerEditClicked(sticker: Sticker, view: ScrollStickerView) {
                            binding.optionsWidget.showWidget(sticker, true)
                        }

                        override fun onStickerChangeData(sticker: Sticker, view: ScrollStickerView) {

                            try {
                                imagePickerLauncher.launch(
                                    options(builder = StickerCropOptions(sticker))
                                )
                            } catch (ignored: Exception) {
                            }
                        }

                        override fun onStickerResetClicked(sticker: Sticker, view: ScrollStickerView) {
                            sticker.resetSticker()
                            view.invalidate()
                            onStickerValueUpdated(sticker, view)
                        }

                    })
                    // The sticker goes into the scroll view before that view is attached to the
                    // canvas.
                    v.addSticker(sticker)
                    binding.stickerView.addView(v)

                } else if (templateView.viewType == ImageType.MASKED_BACKGROUND) {
                    binding.stickerView.addBackground(templateView)
                } else {
                    binding.stickerView.addSticker(sticker)
                }
            }
            if (templateView is LabelModel) {
                val sticker = TextSticker(this).also {
                    // A typeface is applied only when the label has a font; otherwise the sticker
                    // keeps its default.
                    templateView.font?.let { f -> it.setTypeface(templateView.typeface, f) }
                    it.id = templateView.id
                    it.index = templateView.layerIndex
                    it.tx = templateView.tx
                    it.ty = templateView.ty
                    it.setScale(templateView.scale)
                    it.setBounds(templateView.rect, templateView.angle)
                    it.setText(templateView.text)
                    it.setColor(templateView.color)
                    it.setTextBorder(templateView.border)
                    it.setTextShadow(templateView.shadow)
                    it.setTextGradient(templateView.gradient)
                    it.stickerAlignment = templateView.alignment
                    it.storeProperties()
                    // resizeText runs after the text, border, shadow and gradient have all been
                    // set.
                    it.resizeText()
                }
                binding.stickerView.addSticker(sticker)
            }
        }
    }

    /**
     * After confirmation, the sticker list, the options widget and all child views (including
     * scroll views) are cleared, and the canvas is rebuilt from the same templateModel, so every
     * edit is lost.
     */
    private fun resetTemplate() {
        showAlert(
            null, resources.getString(R.string.sure_to_reset),
            resources.getString(R.string.reset), {
                binding.stickerView.stickers.clear()
                binding.optionsWidget.hideWidget()
                binding.stickerView.removeAllViews()
                renderTemplate(templateModel)
            }
        )
    }

    private fun startSavingTemplate() {
        if (this::templateModel.isInitialized) {
            // Carries the canvas size in pixels and the template size truncated to Int, so 600.7
            // by 400.2 becomes 600 by 400.
            val model = SaveTemplateModel(
                templateModel.category, binding.stickerView.size,
                Size(templateModel.size.width.toInt(), templateModel.size.height.toInt()),
            )
            binding.stickerView.createBitmap(OpenSavingScreenTask(model, this))
        }
    }

    /**
     * A new picker is created on each tap and preselects the template's category. Its camera
     * option opens a square crop whose result goes to stickerPickerLauncher. A failure to show the
     * picker is swallowed.
     */
    private fun addEmojiStickerFlow() {
        try {
            stickerPicker = StickersDialogFragment()
            stickerPicker.also { f ->
                f.selectedCategory = templateModel.category.categoryName
                f.cameraListener = {
                    try {
                        stickerPickerLauncher.launch(options(builder = SquareCropOptions))
                    } catch (ignored: Exception) {
                    }
                }
                f.show(supportFragmentManager, f.tag)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens a new text-art picker preset to the template's category. The pick returns through
     * didSelectTextArt.
     */
    private fun setupTextArtFlow() {
        try {
            textArtPicker = TextArtDialogFragment()
            textArtPicker.also { f ->
                f.setSelectedCategory(templateModel.category.categoryName)
                f.show(supportFragmentManager, f.tag)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. AddPickedStickerTask runs on the IO dispatcher in
     * lifecycleScope, so it is cancelled with the activity, and the picker is dismissed without
     * waiting for it.
     */
    internal val stickerPickerLauncher =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                result.uriContent?.also { uri ->

                    lifecycleScope.launch(
                        Dispatchers.IO,
                        block = AddPickedStickerTask(this@EditingActivity, uri)
                    )
                    try {
                        stickerPicker.dismiss()
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    /**
     * Only RESULT_OK applies the shared bgErasedBitmap, and only when it is non-null.
     */
    val bgEraseResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it.resultCode == Activity.RESULT_OK) {
                bgErasedBitmap?.also { bitmap ->
                    binding.stickerView.updateStickerImage(bitmap)
                }
            }
        }

    /**
     * A ready-made background is applied through bgListener, while the camera option goes through
     * a crop whose result reaches bgImagePickerLauncher.
     */
    private fun showBackgroundDialogNow() {
        try {
            BackgroundPickerDialog().also {
                it.bgListener = { bmp ->
                    binding.stickerView.updateBackground(bmp)
                }
                it.cameraListener = {
                    try {
                        bgImagePickerLauncher.launch(
                            options(builder = BackgroundCropOptions(this))
                        )
                    } catch (ignored: Exception) {
                    }
                }
                it.show(supportFragmentManager, it.tag)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Copies the cropped image into a temp file and decodes a compressed bitmap from its path. A
     * null stream or a null bitmap leaves the background as it was, and any exception is only
     * logged.
     */
    internal val bgImagePickerLauncher =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                result.uriContent?.also { uri ->
                    try {
                        contentResolver.openInputStream(uri)?.use {
                            val tmpFile = BitmapUtils.shared.createTempFileFromInputStream(it)
                            ImageUtils.shared.getCompressedBitmap(tmpFile.absolutePath)?.also { bmp ->
                                binding.stickerView.updateBackground(bmp)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    /**
     * The picked sticker file is added as a drawable sticker before the picker is dismissed.
     */
    override fun sendStickerNow(data: String) {
        binding.stickerView.addDrawableSticker(data)
        try {
            stickerPicker.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Monogram picks are image files added as drawable stickers. Picks from every other tab are
     * JSON template files whose labels become text stickers.
     */
    override fun didSelectTextArt(tab: TextArtTab, file: String) {
        if (tab == TextArtTab.Monograms) {
            binding.stickerView.addDrawableSticker(file)
        } else {
            addTextStickers(file)
        }
        try {
            textArtPicker.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Paths are resolved against Properties.storagePath, and a missing file adds nothing. Each
     * label's rect is mapped from the template's root view rect to the canvas rect by
     * EditingUtils.resizeRect.
     */
    private fun addTextStickers(path: String) {
        val file = File(Properties.storagePath, path)
        if (file.exists()) {
            val model = TemplateModel.fromJson(FileManager.shared.readJsonFile(file))
            val dimRect = CGRect(model.document.objects.view.rect)
            binding.stickerView.apply {
                val vRect = CGRect(0.0, 0.0, width.toDouble(), height.toDouble())
                getLabel(model.document.objects.view.subviews).forEach {
                    val frameSize = CGRect(it.rect)
                    val frame = EditingUtils.resizeRect(dimRect, vRect, frameSize)

                    TextSticker(this@EditingActivity).also { textSticker ->
                        textSticker.setBounds(frame, it.angle.toFloat())
                        textSticker.tx = frame.x.toFloat()
                        textSticker.ty = frame.y.toFloat()
                        textSticker.setText(it.text)
                        textSticker.setColor(it.color.toSystemColor())
                        textSticker.setTextShadow(it.shadow)
                        textSticker.setTextGradient(it.gradient)
                        // Border width is scaled by 25 and truncated, so 0.2 becomes 5 and 0.03
                        // becomes 0.
                        textSticker.setTextBorder(BorderDataModel((25 * it.borderWidth).toInt(), it.borderColor))
                        textSticker.resizeText()
                        // The font is matched on the trimmed family and the custom font entry on
                        // the full name. Both are needed to set a typeface; without either, the
                        // sticker is added at once with its default typeface.
                        val font = FontModel.load().find { f -> f.fontFamily == it.fontDescription?.family?.trim() }
                        val customFont = model.document.customFonts.array.find { fl -> fl.string.equals(it.fontDescription?.name) }

                        if (font != null && customFont != null) {
                            // A font not yet on the device is downloaded first. The sticker goes
                            // to TextArtFontDownloadListener and is not added here.
                            if (!font.exists) {
                                val progressBar = NewProgressBar(this@EditingActivity)
                                progressBar.show(this@EditingActivity.resources.getString(R.string.downloading))
                                FontDownloader().downloadFonts(
                                    this@EditingActivity,
                                    mutableListOf(font),
                                    TextArtFontDownloadListener(progressBar, font, customFont, textSticker, this@EditingActivity)
                                )
                            } else {
                                // The typeface file path is built from the font's folder and the
                                // custom font's key.
                                textSticker.setTypeface("${font.path}/${customFont.key}", font)
                                textSticker.storeProperties()
                                // Here "it" inside maxOfOrNull is each sticker of the canvas, not
                                // the label, so the new sticker goes one layer above the current
                                // top, or gets 1 on an empty canvas.
                                textSticker.index = (stickers.maxOfOrNull { it.index } ?: 0) + 1
                                addSticker(textSticker)
                            }
                        } else {
                            textSticker.storeProperties()
                            textSticker.index = (stickers.maxOfOrNull { it.index } ?: 0) + 1
                            addSticker(textSticker)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered only in the "started" branch of background removal, and unregistered by itself in
     * onReceive.
     */
    val bgModelReceiver: MyBroadcastReceiver = MyBroadcastReceiver()


    /**
     * Crop results for an existing image sticker are applied by ReplaceStickerImageTask on the IO
     * dispatcher.
     */
    private val imagePickerLauncher =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                result.uriContent?.also { uri ->
                    lifecycleScope.launch(
                        Dispatchers.IO,
                        block = ReplaceStickerImageTask(this@EditingActivity, uri)
                    )
                }
            }
        }

    /**
     * One broadcast dismisses the download dialog and unregisters this receiver through the
     * context it was given. A dialog that was never created, or a receiver that was already
     * unregistered, throws, and the exception is swallowed.
     */
    inner class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                bgModelDownloadingDialog.dismiss()
                (context as? AppCompatActivity)?.unregisterReceiver(bgModelReceiver)
            } catch (ignored: Exception) {
            }
        }
    }
}

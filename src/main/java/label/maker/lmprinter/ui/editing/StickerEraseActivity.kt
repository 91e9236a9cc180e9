/*
 * Runs a full-screen background-eraser editor for a bitmap handed in through the companion field
 * mainBitmap, and returns the edited result through a static field of the calling screen. onCreate
 * sizes the working area and wires the buttons, then posts a one-second delayed step that draws
 * the tiled background and calls importImageFromUri. importImageFromUri copies the input, pads it
 * with a transparent 42dp margin and scales it on an IO coroutine, then setImageBitmap builds the
 * EraseView stack once the progress bar finishes. Tool buttons and seekbars only push mode,
 * offset, radius and threshold values into the shared EraseView. Saving reverses the padding and
 * scaling before masking with the untouched copy.
 */
package label.maker.lmprinter.ui.editing

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivityStickerEraseBinding
import label.maker.lmprinter.extensions.showBackPressedInBgEraser
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.erase_tool.ConstantsApp
import label.maker.lmprinter.helpers.erase_tool.ImageUtils
import label.maker.lmprinter.helpers.erase_tool.eraser.EraseSView
import label.maker.lmprinter.helpers.erase_tool.eraser.EraseView
import label.maker.lmprinter.helpers.erase_tool.eraser.MultiTouchListener
import label.maker.lmprinter.ui.homeScreen.HomeFragment
import label.maker.lmprinter.ui.utils.NewProgressBar

/**
 * Keeps the editor's views, the original and working bitmaps and the current tool and background
 * choice as fields, because the delayed import, the listeners and the save handler all reach them
 * at different times.
 */
class StickerEraseActivity : BaseActivity() {
    private lateinit var binding: ActivityStickerEraseBinding
    private lateinit var eraseSView: EraseSView
    /**
     * Stays null until setImageBitmap runs, so every listener reaches it with safe calls; touches
     * before the image loads do nothing.
     */
    var eraseView: EraseView? = null
    /**
     * Shows the semi-transparent overlay from getGreenLayerBitmap; setSelected shows it only while
     * the restore tool is active.
     */
    var greenLayerView: ImageView? = null
    /**
     * Size of the working area in pixels: the full screen width, and the screen height minus
     * 120dp. Both the tiled background and the scaled working image are fitted to it.
     */
    var width: Int = 0
    var height: Int = 0

    /**
     * Unpadded, unscaled copy of the input. getGreenLayerBitmap draws from it, and the save step
     * masks the result against it.
     */
    var orgBitmap: Bitmap? = null
    var bitmap: Bitmap? = null
    /**
     * Input dimensions before padding, so saving can bring the edited bitmap back to exactly this
     * size.
     */
    var orgBitWidth: Int = 0
    var orgBitHeight: Int = 0

    /**
     * Marks a failed import rather than a dialog: it is set when mainBitmap is missing or loading
     * throws, and the progress-bar callback then shows an error and closes the screen.
     */
    var showDialog: Boolean = false
    /**
     * Index of the current background, 1 to 6, advanced in a cycle by changeBG. It starts at 1,
     * which matches the plain tbg tile drawn at startup.
     */
    var curBgType: Int = 1
    private val localStorage: LocalStorage by lazy { LocalStorage(this) }

    companion object {
        /**
         * Input slot that the caller must fill before starting this activity. importImageFromUri
         * replaces it with the padded, scaled working copy, and onDestroy recycles it and sets it
         * to null, so every launch needs a fresh bitmap.
         */
        var mainBitmap: Bitmap? = null
        /**
         * Written by getGreenLayerBitmap and bgCircleBit by the background code. Because they live
         * in the companion, they can be read without a reference to this activity.
         */
        var patternBMPshader: BitmapShader? = null
        var bgCircleBit: Bitmap? = null
    }

    /**
     * Picks which tile drawable the delayed startup step draws; onCreate clears it before posting
     * that step.
     */
    var isTutOpen = true
    private val btnArr = arrayOfNulls<View>(5)
    /**
     * Empty by default. The value "home" sends the saved bitmap to HomeFragment, and an empty
     * value sends it to EditingActivity.
     */
    private var openFrom: String = ""
    /**
     * Sets up the screen and the listeners synchronously, and leaves image loading to a runnable
     * that runs one second later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature and the fullscreen flags are requested before setContentView, as
        // window features must be.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityStickerEraseBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        if (intent.hasExtra("openFrom")) {
            openFrom = intent.getStringExtra("openFrom")!!
        }

        initUI()


        // Cleared just after initUI, so unless something sets it again during the one-second
        // delay, the delayed step takes the tbg branch, in line with curBgType 1.
        isTutOpen = false
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        width = metrics.widthPixels
        // Takes 120dp off the screen height; with a 1920px display and dpToPx giving 360, the
        // working height is 1560.
        height = metrics.heightPixels - ImageUtils.dpToPx(this, 120f)
        curBgType = 1
        // The delay runs after layout. The background tile and bgCircleBit are made first, and
        // importImageFromUri comes last, so the image import starts only once the background
        // exists.
        binding.mainRel.postDelayed(Runnable {
            if (isTutOpen) {
                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this,
                        R.drawable.tbg3, width, height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg3)
            } else {
                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this,
                        R.drawable.tbg, width, height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg)
            }
            importImageFromUri()
        }, 1000)

        // Selecting the first tool button goes through setSelected, which itself turns touch
        // erasing off and puts EraseView in mode 0 with pan and zoom gestures.
        binding.relAiBtn.setOnClickListener {
            setSelected(R.id.rel_ai_btn)
        }
        // Each tool button follows the same pattern: on first use it opens the guide video and
        // records a flag in LocalStorage so the video plays only once; it then highlights the
        // button, turns on touch editing, removes the pan and zoom listener so touches reach
        // EraseView, and sets a mode number. This one sets mode 2.
        binding.relAutoBtn.setOnClickListener {
            if (!localStorage.getBoolean(LocalStorage.isAutoEraserGuideShown))
            {
                showGuideVideo("AutoErase")
                localStorage.putBoolean(LocalStorage.isAutoEraserGuideShown, true)
            }
            setSelected(R.id.lay_auto_btn)
            eraseView?.enableTouchClear(true)
            // Clearing the parent's listener is what stops MultiTouchListener from moving the
            // image while the user draws.
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMode(2)
            eraseView?.invalidate()
        }

        // The extract tool sets mode 3 and also reveals the offset seekbar row, which an
        // onActionCompleted callback with action 5 hides again.
        binding.relLassoBtn.setOnClickListener{
            if (!localStorage.getBoolean(LocalStorage.isExtractGuideShown))
            {
                showGuideVideo("ExtractErase")
                localStorage.putBoolean(LocalStorage.isExtractGuideShown, true)
            }
            binding.offsetSeekbarLay.visibility = View.VISIBLE
            setSelected(R.id.lay_lasso_btn)
            eraseView?.enableTouchClear(true)
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMode(3)
            eraseView?.invalidate()
        }

        // The erase tool sets mode 1.
        binding.relEraseBtn.setOnClickListener{
            if (!localStorage.getBoolean(LocalStorage.isEraserGuideShown))
            {
                showGuideVideo("Eraser")
                localStorage.putBoolean(LocalStorage.isEraserGuideShown, true)
            }
            setSelected(R.id.lay_erase_btn)
            eraseView?.enableTouchClear(true)
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMode(1)
            eraseView?.invalidate()
        }

        // The restore tool sets mode 4. setSelected also shows the green layer for this tool only.
        binding.relRestoreBtn.setOnClickListener{
            if (!localStorage.getBoolean(LocalStorage.isRestoreGuideShown))
            {
                showGuideVideo("Restore")
                localStorage.putBoolean(LocalStorage.isRestoreGuideShown, true)
            }
            setSelected(R.id.lay_restore_btn)
            eraseView?.enableTouchClear(true)
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMode(4)
            eraseView?.invalidate()
        }

        binding.btnBack.setOnClickListener{
            onBackPressed()
        }
        binding.btnBg.setOnClickListener{
            changeBG()
        }

        // The inside and outside buttons toggle one EraseView flag and swap their red and black
        // highlights, so exactly one of them is red after either is tapped.
        binding.insideCutLay.setOnClickListener {
            binding.offsetSeekbarLay.visibility = View.VISIBLE
            eraseView?.enableInsideCut(true)
            binding.insideCutLay.clearAnimation()
            binding.outsideCutLay.clearAnimation()
            binding.insideCutLay.setBackgroundColor(resources.getColor(R.color.red))
            binding.outsideCutLay.setBackgroundColor(resources.getColor(R.color.black))
        }
        binding.outsideCutLay.setOnClickListener {
            binding.offsetSeekbarLay.visibility = View.VISIBLE
            eraseView?.enableInsideCut(false)
            binding.insideCutLay.clearAnimation()
            binding.outsideCutLay.clearAnimation()
            binding.outsideCutLay.setBackgroundColor(resources.getColor(R.color.red))
            binding.insideCutLay.setBackgroundColor(resources.getColor(R.color.black))
        }
        // Installs listeners that ignore taps until EraseView reports undo or redo steps through
        // the UndoRedoListener set up in setImageBitmap.
        setUndoClickListener(false)
        setRedoClickListener(false)
        // Reverses the import pipeline: scale back to the padded original size, crop off the
        // margin, scale to the original dimensions, then mask with orgBitmap.
        binding.saveImageBtn.setOnClickListener {
            bitmap = eraseView?.getFinalBitmap()
            // If EraseView has no final bitmap, the screen closes without setting a result.
            if (bitmap != null) {
                try {
                    // Must be the same 42dp margin that importImageFromUri added, otherwise the
                    // crop would cut into the image or leave padding behind.
                    var increase: Int = ImageUtils.dpToPx(this@StickerEraseActivity, 42f)
                    // Example: with an original of 500x400 and a 84px margin, the bitmap is
                    // resized toward 668x568.
                    bitmap = ImageUtils.resizeBitmap(
                        bitmap,
                        orgBitWidth + increase + increase,
                        orgBitHeight + increase + increase
                    )
                    val resized = bitmap
                    if (resized != null) {
                        // Crop size is taken from the bitmap that resizeBitmap actually returned,
                        // minus both margins. With 668x568, the crop starts at (84,84) and is
                        // 500x400.
                        val finalWidth = resized.width - (increase + increase)
                        val finalHeight = resized.height - (increase + increase)
                        bitmap = Bitmap.createBitmap(
                            resized,
                            increase,
                            increase,
                            finalWidth,
                            finalHeight
                        )
                        // Makes sure the result exactly matches orgBitWidth by orgBitHeight, even
                        // if resizing or rounding left it a few pixels off.
                        bitmap = Bitmap.createScaledBitmap(
                            bitmap!!,
                            orgBitWidth,
                            orgBitHeight,
                            true
                        )
                        bitmap = ImageUtils.bitmapMasking(orgBitmap, bitmap)
                        // Any openFrom value other than "" or "home" stores the bitmap nowhere,
                        // but still returns RESULT_OK.
                        if (openFrom == "")
                            EditingActivity.bgErasedBitmap = bitmap
                        else if (openFrom == "home")
                            HomeFragment.bgErasedBitmap = bitmap
                        setResult(RESULT_OK)
                        finish()
                    }
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                    // When the save runs out of memory, the screen stays open so the user can try
                    // again.
                    Toast.makeText(this, R.string.failed_to_save_image, Toast.LENGTH_SHORT).show()
                }
            } else {
                finish()
            }
        }
    }

    /**
     * The option string tells VideoGuideActivity which tool's guide to play.
     */
    private fun showGuideVideo(option: String) {
        startActivity(Intent(this, VideoGuideActivity::class.java)
            .putExtra(Constants.BgVideoGuideOption,option))
    }

    /**
     * Replaces the undo button's click listener each time EraseView reports a new undo state, so
     * the flag seen by the lambda is always the latest one reported.
     */
    private fun setUndoClickListener(enableUndo: Boolean = true) {
        binding.undoBtn.setOnClickListener {
            if (enableUndo) {
                // The dialog cannot be cancelled, which blocks further taps while the undo runs.
                val dialog = ProgressDialog.show(
                    this,
                    "",
                    "Undoing" + "...", true
                )
                dialog.setCancelable(false)
                // The worker thread only posts undoChange to the UI thread and then waits 500ms,
                // so the dialog stays up at least that long before the dismiss.
                val handler = Thread {
                    try {
                        runOnUiThread {
                            eraseView?.undoChange()
                        }
                        Thread.sleep(500)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    dialog.dismiss()
                }
                handler.start()
            }
        }
    }

    /**
     * Same as the undo handler, but it calls redoChange.
     */
    private fun setRedoClickListener(enableRedo: Boolean = true) {
        binding.redoBtn.setOnClickListener {
            if (enableRedo) {
                val dialog = ProgressDialog.show(
                    this,
                    "",
                    "Redoing" + "...", true
                )
                dialog.setCancelable(false)
                val handler = Thread {
                    try {
                        runOnUiThread {
                            eraseView?.redoChange()
                        }
                        Thread.sleep(500)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    dialog.dismiss()
                }
                handler.start()

            }
        }
    }

    /**
     * Connects the seekbars to EraseView. Every handler checks that eraseView exists, so the
     * programmatic setProgress calls in setImageBitmap take effect only after the view has been
     * created.
     */
    private fun initUI() {
        btnArr[0] = findViewById(R.id.lay_auto_btn)
        btnArr[1] = findViewById(R.id.lay_erase_btn)
        btnArr[2] = findViewById(R.id.lay_restore_btn)
        btnArr[3] = findViewById(R.id.lay_lasso_btn)

        // All three offset seekbars map progress i to offset i - 150, so the offset can be
        // negative. The label shows i / 3, or i itself below 3. Progress 225 gives offset 75 and
        // label 75.
        binding.offsetSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                if (eraseView != null) {
                    eraseView?.setOffset(i - 150)
                    eraseView?.invalidate()
                    try {
                        if (i < 3) {
                            binding.offsetSeekbarValue.text = "" + i
                        } else {
                            binding.offsetSeekbarValue.text = "" + (i / 3)
                        }
                    } catch (e: Exception) {

                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        // This bar is positioned by setSelected for the auto tool, and offsetSeekbar2 for the
        // extract tool. Both use the same mapping as the first offset bar.
        binding.offsetSeekbar1.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                if (eraseView != null) {
                    eraseView?.setOffset(i - 150)
                    eraseView?.invalidate()
                    if (i < 3) {
                        binding.offsetSeekbar1Value.text = "" + i
                    } else {
                        binding.offsetSeekbar1Value.text = "" + (i / 3)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        binding.offsetSeekbar2.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                if (eraseView != null) {
                    eraseView?.setOffset(i - 150)
                    eraseView?.invalidate()
                    if (i < 3) {
                        binding.offsetSeekbar2Value.text = "" + i
                    } else {
                        binding.offsetSeekbar2Value.text = "" + (i / 3)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // Radius is progress plus 2, so it is never below 2. The default progress 18 gives radius
        // 20, and the label shows 18.
        binding.radiusSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                if (eraseView != null) {
                    eraseView?.setRadius(i + 2)
                    eraseView?.invalidate()
                    try {
                        binding.sizeSeekbarValue.text = "" + i
                    } catch (e: Exception) {

                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        // Threshold is progress plus 10, and updateThreshold applies it at once. The default
        // progress 20 gives threshold 30.
        binding.thresholdSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                if (eraseView != null) {
                    eraseView?.setThreshold(i + 10)
                    eraseView?.updateThreshold()
                    binding.thresholdValue.text = "" + i
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

    }

    /**
     * When EraseView's modeIndex has entries, leaving needs confirmation through
     * showBackPressedInBgEraser. Its first lambda does the real back navigation and the second
     * does nothing.
     */
    override fun onBackPressed() {
        if (eraseView != null) {
            if (eraseView!!.modeIndex.size > 0) {
                val callback: Function0<Unit> = { super.onBackPressed() }
                showBackPressedInBgEraser(callback, {})
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Cycles the background: the tiles go tbg1, tbg2, tbg3, tbg4, tbg5, then back to tbg, and
     * curBgType goes from 1 to 6 and wraps round. Each step also rebuilds bgCircleBit from the
     * same drawable.
     */
    private fun changeBG() {
        when (curBgType) {
            1 -> {
                curBgType = 2
                // Clears the old bitmap from the view before the new tile is created.
                binding.tbgImg.setImageBitmap(null)
                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this,
                        R.drawable.tbg1,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg1)
            }

            2 -> {
                curBgType = 3
                binding.tbgImg.setImageBitmap(null)
                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this,
                        R.drawable.tbg2,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg2)
            }

            3 -> {
                curBgType = 4
                binding.tbgImg.setImageBitmap(null)
                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this,
                        R.drawable.tbg3,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg3)
            }

            4 -> {
                curBgType = 5
                binding.tbgImg.setImageBitmap(null)
                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this,
                        R.drawable.tbg4,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg4)
            }

            5 -> {
                curBgType = 6
                binding.tbgImg.setImageBitmap(null)
                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this,
                        R.drawable.tbg5,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg5)
            }

            6 -> {
                curBgType = 1
                binding.tbgImg.setImageBitmap(null)
                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this,
                        R.drawable.tbg,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg)
            }
        }
    }

    /**
     * Prepares the working bitmap off the main thread, then hands the outcome to the progress
     * bar's callback on the main thread.
     */
    fun importImageFromUri() {
        // The flag is reset before the work starts, so a failure from an earlier call does not
        // leak into this one.
        this.showDialog = false
        val progressBar = NewProgressBar(this)
        // The callback reads showDialog. On failure it shows a toast and finishes. On success it
        // clears the ConstantsApp handoff fields and builds the editor views.
        progressBar.show(null, false) { _ ->
            if (this@StickerEraseActivity.showDialog) {
                Toast.makeText(
                    this@StickerEraseActivity,
                    "Error while getting image.",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            } else {
                ConstantsApp.rewid = ""
                ConstantsApp.uri = ""
                ConstantsApp.bitmapSticker = null
                setImageBitmap()
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // No input bitmap counts as a failure, the same as an exception.
                if (mainBitmap == null) {
                    showDialog = true
                } else {
                    val source = mainBitmap
                    if (source != null) {
                        // Keeps an unpadded mutable copy, because mainBitmap is replaced below.
                        orgBitmap = source.copy(source.config,true)
                        // The margin is 42dp on every side, so the padded size is the source size
                        // plus twice this value in each dimension.
                        val increase: Int = ImageUtils.dpToPx(this@StickerEraseActivity, 42f)
                        orgBitWidth = source.width
                        orgBitHeight = source.height
                        Log.v(
                            "CheckingOrg__", "OriginalBitmap Width:: " + orgBitmap?.width + "   Height: " + orgBitmap?.height +
                                    "   Width:: " + source.width + "   Height:: " + source.height +
                                    "   OrgWidth:: " + orgBitWidth + "  OrgHeight: " + orgBitHeight
                        )


                        // copy the image onto a larger transparent bitmap with an equal margin on every side
                        val newBitmap: Bitmap = Bitmap.createBitmap(
                            source.width + increase + increase,
                            source.height + increase + increase,
                            source.config
                        )
                        val canvas = Canvas(newBitmap)
                        canvas.drawColor(Color.TRANSPARENT)
                        canvas.drawBitmap(source, increase.toFloat(), increase.toFloat(), null)
                        // mainBitmap now holds the padded image.
                        mainBitmap = newBitmap
                        // The test uses the unpadded source size. It resizes when the source is
                        // larger than the area in either dimension, or smaller in both. A source
                        // equal to the area in one dimension and smaller in the other keeps its
                        // padded size.
                        if (source.width > width || source.height > height || source.width < width && source.height < height
                        ) {
                            mainBitmap = ImageUtils.resizeBitmap(
                                mainBitmap,
                                width,
                                height
                            )
                        }

                    }
                }
                // Keeps the progress bar up for at least one more second, whether or not the work
                // above took time.
                Thread.sleep(1000)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to
                // reach the failure path.
                showDialog = true
            } catch (e2: Exception) {
                e2.printStackTrace()
                showDialog = true
            }

            // Dismissing happens on the main thread, after showDialog has its final value for this
            // run.
            launch(Dispatchers.Main) {
                progressBar.dismiss()
            }

        }
    }

    /**
     * Builds the editor. mainBitmap must be set before this runs, and so must orgBitmap,
     * orgBitWidth and orgBitHeight, because getGreenLayerBitmap reads them.
     */
    fun setImageBitmap() {
        // A new EraseView and overlay are created on each call; the old children of mainRel are
        // removed below.
        eraseView = EraseView(this)
        greenLayerView = ImageView(this)
        eraseView?.setImageBitmap(mainBitmap)

        greenLayerView?.setImageBitmap(mainBitmap?.let { getGreenLayerBitmap(it) })
        // Starts in mode 0 with touch erasing off, which matches the first tool that setSelected
        // picks at the end of this method.
        eraseView?.enableTouchClear(false)
        eraseView?.setMode(0)
        eraseView?.invalidate()
        // Sets the defaults through the seekbars, so their listeners push offset 75, radius 20 and
        // threshold 30 into the new EraseView.
        binding.offsetSeekbar.setProgress(225)
        binding.radiusSeekbar.setProgress(18)
        binding.thresholdSeekbar.setProgress(20)

        val mainRelParent = findViewById<RelativeLayout>(R.id.main_rel_parent)
        val mainRelParentParams = mainRelParent.layoutParams as RelativeLayout.LayoutParams
        // The EraseSView fills mainRelParent and is linked to EraseView, so the two views are
        // always created and attached together.
        eraseSView = EraseSView(this)
        eraseSView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        mainRelParent.addView(eraseSView)
        eraseView?.setEraseSView(eraseSView)
        binding.mainRel.removeAllViews()
        // Resets any earlier scaling of mainRel, so the new image appears at scale 1.
        binding.mainRel.scaleX = 1.0f
        binding.mainRel.scaleY = 1.0f
        // The order matters: the green layer goes in first, so it sits under EraseView.
        binding.mainRel.addView(greenLayerView)
        binding.mainRel.addView(eraseView)
        // Puts back the parent's layout params, which were read before the child views changed.
        mainRelParent.layoutParams = mainRelParentParams
        eraseView?.invalidate()
        greenLayerView?.visibility = View.GONE
        // EraseView reports undo and redo availability and counts here. Each report re-registers
        // the button listener with the new flag, and the badge and tint are updated on the UI
        // thread, so the callback may come from any thread.
        eraseView?.setUndoRedoListener(object : EraseView.UndoRedoListener {
            override fun enableUndo(enabled: Boolean, count: Int) {
                setUndoClickListener(enabled)

                this@StickerEraseActivity.runOnUiThread {
                    binding.undoNumber.text = count.toString()
                    // Enabled buttons are tinted white and show their count. Disabled ones are
                    // tinted gray_white and hide the number.
                    if (enabled) {
                        binding.undoImg.setColorFilter(
                            resources.getColor(
                                R.color.white
                            )
                        )
                        binding.undoNumber.visibility = View.VISIBLE
                    } else {
                        binding.undoImg.setColorFilter(
                            resources.getColor(
                                R.color.gray_white
                            )
                        )
                        binding.undoNumber.visibility = View.GONE
                    }
                }
            }

            override fun enableRedo(enabled: Boolean, count: Int) {

                setRedoClickListener(enabled)

                this@StickerEraseActivity.runOnUiThread {
                    binding.redoNumber.text = count.toString()
                    if (enabled) {
                        binding.redoImg.setColorFilter(
                            resources.getColor(
                                R.color.white
                            )
                        )
                        binding.redoNumber.visibility = View.VISIBLE
                    } else {
                        binding.redoImg.setColorFilter(
                            resources.getColor(
                                R.color.gray_white
                            )
                        )
                        binding.redoNumber.visibility = View.GONE
                    }
                }
            }
        })

        mainBitmap?.recycle()
        // Action 5 hides the offset row. Action 0 hides the seekbar container and action 1 shows
        // it again. Other codes change nothing here.
        eraseView?.setActionListener(object : EraseView.ActionListener {
            override fun onActionCompleted(action: Int) {
                this@StickerEraseActivity.runOnUiThread {
                    if (action == 5) {
                        binding.offsetSeekbarLay.visibility = View.GONE
                    }
                }
            }

            override fun onAction(action: Int) {
                this@StickerEraseActivity.runOnUiThread {
                    if (action == 0) {
                        binding.relSeekContainer.visibility = View.GONE
                    }
                    if (action == 1) {
                        binding.relSeekContainer.visibility = View.VISIBLE
                    }
                }
            }

        })
        // Chooses the first tool, which turns on pan and zoom and hides the green layer.
        setSelected(R.id.rel_ai_btn)

    }

    /**
     * Adds an outline: the whole image is drawn tinted with borderColor, because SRC_ATOP keeps
     * the alpha but replaces the color, and a copy shrunk by borderSize is centred on top. A
     * 200x200 image with borderSize 10 gives a 190x190 copy at (5,5), leaving a border about 5px
     * wide. A borderSize at or above either dimension gives createScaledBitmap a non-positive
     * size, which it rejects.
     */
    fun getBorderedBitmap(image: Bitmap, borderColor: Int, borderSize: Int): Bitmap {
        // The output is always ARGB_8888, whatever the input's config.
        val output = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val scaledImage = Bitmap.createScaledBitmap(
            image,
            image.width - borderSize,
            image.height - borderSize,
            true
        )
        val paint = Paint()
        paint.setColorFilter(PorterDuffColorFilter(borderColor, PorterDuff.Mode.SRC_ATOP))
        canvas.drawBitmap(image, 0f, 0f, paint)
        canvas.drawBitmap(
            scaledImage,
            (image.width - scaledImage.width) * 0.5f,
            (image.height - scaledImage.height) * 0.5f,
            null
        )
        return output
    }

    /**
     * Updates an undo or redo button's icon, enabled state and count on the UI thread. redoNum
     * must not be null, because it is dereferenced with !!.
     */
    fun setBGDrawable(
        redoNum: TextView?,
        redoNumInt: Int,
        redoImg: ImageView,
        redoRes: Int,
        enabled: Boolean
    ) {
        this@StickerEraseActivity.runOnUiThread {
            redoImg.setImageResource(redoRes)
            redoImg.isEnabled = enabled
            redoNum!!.text = redoNumInt.toString()
        }
    }

    /**
     * Builds the restore-mode overlay from orgBitmap rather than source, which only supplies the
     * config. Both bitmaps here are padded with the same 42dp margin as the working image, so
     * their layout matches it.
     */
    fun getGreenLayerBitmap(source: Bitmap): Bitmap? {
        val paint = Paint()
        paint.setColor(Color.WHITE)
        paint.setAlpha(80)
        val increase: Int = ImageUtils.dpToPx(this@StickerEraseActivity, 42f)
        val newBitmap: Bitmap = Bitmap.createBitmap(
            orgBitWidth + increase + increase,
            orgBitHeight + increase + increase,
            source.config
        )
        val canvas = Canvas(newBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawBitmap(orgBitmap!!, increase.toFloat(), increase.toFloat(), null)
        // Only the image area inside the margin gets the white fill with alpha 80 out of 255. The
        // transparent margin stays uncovered.
        canvas.drawRect(
            increase.toFloat(),
            increase.toFloat(),
            (orgBitWidth + increase).toFloat(),
            (orgBitHeight + increase).toFloat(),
            paint
        )
        // A second padded copy without the white fill becomes the repeating pattern shader, scaled
        // to the working area.
        val newBitmap1: Bitmap = Bitmap.createBitmap(
            orgBitWidth + increase + increase,
            orgBitHeight + increase + increase,
            source.config
        )
        val canvas1 = Canvas(newBitmap1)
        canvas1.drawColor(Color.TRANSPARENT)
        canvas1.drawBitmap(
            orgBitmap!!,
            increase.toFloat(),
            increase.toFloat(),
            null
        )

        patternBMPshader = BitmapShader(
            ImageUtils.resizeBitmap(
                newBitmap1,
                width,
                height
            ),
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )
        // Always resized to width by height, whatever size the padded bitmap has.
        return ImageUtils.resizeBitmap(newBitmap, width, height)
    }


    /**
     * Resets all tool highlights, then applies the layout for the chosen id. The id must be one of
     * the lay_ tool ids or rel_ai_btn; any other id just leaves everything unhighlighted.
     */
    fun setSelected(index: Int) {
        unselectAllBtns()

        if (index == R.id.lay_erase_btn) {
            // Sets the bar to the current offset plus 150, the inverse of the listener's i - 150,
            // so the bar shows the live offset. Its listener then sends the same offset back to
            // EraseView.
            binding.offsetSeekbar.setProgress((eraseView?.offset ?: 0) + 150)

            binding.layOffsetSeek.visibility = View.VISIBLE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.GONE
            binding.txtErase.setTextColor(resources.getColor(R.color.red))
            binding.imgErase.setColorFilter(resources.getColor(R.color.red))


        }
        if (index == R.id.lay_auto_btn) {
            // The auto tool uses offsetSeekbar1 and shows the threshold row instead of the offset
            // row.
            binding.offsetSeekbar1.setProgress((eraseView?.offset ?: 0) + 150)

            binding.layOffsetSeek.visibility = View.GONE
            binding.layThresholdSeek.visibility = View.VISIBLE
            binding.layLassoCut.visibility = View.GONE
            binding.txtAuto.setTextColor(resources.getColor(R.color.red))
            binding.imgAuto.setColorFilter(resources.getColor(R.color.red))

        }

        if (index == R.id.lay_lasso_btn) {
            // The extract tool uses offsetSeekbar2 inside the lasso-cut row.
            binding.offsetSeekbar2.setProgress((eraseView?.offset ?: 0) + 150)

            binding.layOffsetSeek.visibility = View.GONE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.VISIBLE
            binding.txtExtract.setTextColor(resources.getColor(R.color.red))
            binding.imgExtract.setColorFilter(resources.getColor(R.color.red))

        }

        if (index == R.id.lay_restore_btn) {
            binding.offsetSeekbar.setProgress((eraseView?.offset ?: 0) + 150)

            binding.layOffsetSeek.visibility = View.VISIBLE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.GONE
            binding.txtRestore.setTextColor(resources.getColor(R.color.red))
            binding.imgRestore.setColorFilter(resources.getColor(R.color.red))

        }
        // This is the only branch that changes EraseView's mode. The tool buttons set their own
        // modes in onCreate after calling this method.
        if (index == R.id.rel_ai_btn) {
            eraseView?.enableTouchClear(false)
            binding.mainRel.setOnTouchListener(MultiTouchListener())
            binding.layOffsetSeek.visibility = View.GONE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.GONE
            eraseView?.setMode(0)
            eraseView?.invalidate()
            binding.txtAi.setTextColor(resources.getColor(R.color.red))
            binding.imgAi.setColorFilter(resources.getColor(R.color.red))

        }

        // The green overlay follows the selection: visible for restore, hidden for every other id.
        if (index == R.id.lay_restore_btn) {
            greenLayerView?.visibility = View.VISIBLE
        } else {
            greenLayerView?.visibility = View.GONE
        }

    }

    /**
     * Resets the five tool labels and icons to textColorMain, so setSelected can then tint just
     * one of them red.
     */
    private fun unselectAllBtns() {
        binding.txtAi.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtAuto.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtExtract.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtErase.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtRestore.setTextColor(resources.getColor(R.color.textColorMain))

        binding.imgAuto.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgAi.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgExtract.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgRestore.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgErase.setColorFilter(resources.getColor(R.color.textColorMain))


    }

    /**
     * Recycles the shared input bitmap and sets it to null, so a later launch cannot reuse a
     * recycled bitmap. Exceptions from dismissing EraseView's progress dialog are caught and
     * logged, so super.onDestroy still runs.
     */
    override fun onDestroy() {

        mainBitmap?.recycle()
        mainBitmap = null
        try {
            // The dialog is dismissed only when the activity is not finishing.
            if (!this.isFinishing) {
                if (eraseView?.progressDialog != null && eraseView?.progressDialog!!.isShowing) {
                    eraseView?.progressDialog!!.dismiss()
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

}

/*
 * Lets the user pick a label size from a horizontal list or type a custom size in inches. The
 * chosen ratio is previewed by reshaping a container. When Next is tapped, the activity builds a
 * template holding one white background image and opens the editor. All size changes go through
 * updateCenterContainerSize, which sets the label text, the container ratio and selectedSize. Next
 * reads selectedSize and passes it through calculateSize, which maps known ratios to fixed pixel
 * sizes.
 */
package label.maker.lmprinter.ui.customDesign

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager

import label.maker.lmprinter.R
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.databinding.ActivityCustomTemplateBinding
import label.maker.lmprinter.extensions.startEditing
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.customDesign.presentation.CustomTemplateActivityAdapter
import label.maker.lmprinter.ui.editing.util.EditingUtils
import label.maker.lmprinter.ui.stickerView.CGRect
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.ImageModel
import label.maker.lmprinter.ui.templates.model.ImageType
import label.maker.lmprinter.ui.templates.model.TemplateViewModel
import label.maker.lmprinter.ui.utils.SizeUtils

class CustomTemplateActivity : BaseActivity() {

    private lateinit var binding: ActivityCustomTemplateBinding
    private var templateModel: TemplateViewModel = TemplateViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomTemplateBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Tapping a list item resizes the preview and scrolls the list to that item.
        val adapter = CustomTemplateActivityAdapter(DataSource.buildCustomThumbnailActivityDataSource()) { item, index ->
            updateCenterContainerSize(item.width, item.height)
            binding.recycler.smoothScrollToPosition(index)
        }
        // The data source is built a second time here to get the default first item. Index 0
        // throws if the source is empty.
        val model = DataSource.buildCustomThumbnailActivityDataSource()[0]
        binding.ratioText.text = "${model.width} * ${model.height} in"
        updateCenterContainerSize(model.width, model.height)
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        onClick()

        templateModel.category = CategoryTemplatedModel(categoryName = "Custom", fileName = "1")
    }

    private fun updateCenterContainerSize(width: String, height: String) {
        val container = binding.container
        binding.ratioText.text = "$width * $height in"
        val params = container.layoutParams as ConstraintLayout.LayoutParams
        // The inch strings are used as-is for the ConstraintLayout ratio, for example "4:3".
        params.dimensionRatio = "$width:$height"
        container.layoutParams = params
        // The delayed transition is started before requestLayout so that the ratio change is
        // animated.
        TransitionManager.beginDelayedTransition(container)
        container.requestLayout()

        selectedSize = CGSize(width.toDouble(), height.toDouble())
    }

    /**
     * Stays null until updateCenterContainerSize runs. onCreate calls it, so the value is normally
     * set before Next can be tapped.
     */
    var selectedSize: CGSize? = null

    @SuppressLint("SetTextI18n")
    private fun onClick() {
        binding.nextBtn.setOnClickListener {

            if (selectedSize != null) {
                // Turns the chosen inch ratio into a pixel size for the template.
                templateModel.size = calculateSize(CGSize(selectedSize!!.width, selectedSize!!.height))

                val bitmap: Bitmap = BitmapUtils.shared.createColorBitmap(color = Color.parseColor("#ffffff"))

                val path: String = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)
                val model = ImageModel()
                model.imagePath = path
                model.viewType = ImageType.BACKGROUND
                model.id = System.currentTimeMillis().toString()
                // This keeps the template's aspect at full screen width. For example, with a
                // screen width of 1000 and a 2000 x 1000 template, the height is 1000 / 2 = 500.
                val stickerHeight: Double = SizeUtils.screenWidth / (templateModel.size!!.width / templateModel.size!!.height)
                val templateRect = CGRect(
                    0.0,
                    0.0,
                    templateModel.size!!.width,
                    templateModel.size!!.height
                )
                val targetBounds = CGRect(0.0, 0.0, SizeUtils.screenWidth, stickerHeight)
                // The template-sized rect is passed as both the source and the rect to fit against
                // screen-width bounds. The result becomes the background image's rect.
                val resizeRect = EditingUtils.resizeRect(
                    templateRect, targetBounds, templateRect
                )
                model.rect = resizeRect
                templateModel.views.add(model)

                // finish follows startEditing, so pressing back from the editor does not return to
                // this picker.
                startEditing(templateModel)
                finish()
            }

        }

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }

        binding.addCustomSizeButton.setOnClickListener {
            onAddCustomRatioClicked()
        }
    }

    /**
     * Each known ratio is matched with CGSize.isEqual and replaced by a fixed pixel size, for
     * example 3 x 4 becomes 1500 x 2000. Any other ratio, such as a typed 2.5 x 1, is returned
     * unchanged in inch units.
     */
    private fun calculateSize(ratio: CGSize): CGSize {
        var w = ratio.width
        var h = ratio.height
        if (ratio.isEqual(1.0, 1.0)) {
            w = 1000.0
            h = 1000.0
        } else if (ratio.isEqual(2.0, 1.0)) {
            w = 2000.0
            h = 1000.0
        } else if (ratio.isEqual(2.0, 3.0)) {
            w = 1200.0
            h = 1800.0
        } else if (ratio.isEqual(3.0, 1.0)) {
            w = 1800.0
            h = 600.0
        } else if (ratio.isEqual(3.0, 2.0)) {
            w = 1800.0
            h = 1200.0
        } else if (ratio.isEqual(3.0, 4.0)) {
            w = 1500.0
            h = 2000.0
        } else if (ratio.isEqual(4.0, 1.0)) {
            w = 2000.0
            h = 500.0
        } else if (ratio.isEqual(4.0, 3.0)) {
            w = 2000.0
            h = 1500.0
        } else if (ratio.isEqual(5.0, 4.0)) {
            w = 2000.0
            h = 1600.0
        } else if (ratio.isEqual(16.0, 9.0)) {
            // A 16:9 ratio maps to 1280 x 720.
            w = 1280.0
            h = 720.0
        } else if (ratio.isEqual(40.0, 21.0)) {
            w = 1280.0
            h = 672.0
        } else if (ratio.isEqual(205.0, 78.0)) {
            w = 1280.0
            h = 487.0
        } else if (ratio.isEqual(8.75, 4.25)) {
            w = 875.0
            h = 425.0
        } else if (ratio.isEqual(10.75, 4.75)) {
            w = 1075.0
            h = 475.0
        } else if (ratio.isEqual(9.3, 8.25)) {
            w = 930.0
            h = 825.0
        } else if (ratio.isEqual(11.0, 8.5)) {
            w = 1100.0
            h = 850.0
        }
        return CGSize(w, h)
    }

    private fun onAddCustomRatioClicked() {
        // Inflate the dialog's view
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        // The view is inflated with a null parent because the dialog provides its own container.
        val dialogView =
            inflater.inflate(R.layout.dialog_add_custom_ratio, null)
        builder.setView(dialogView)

        val editTextWidth =
            dialogView.findViewById<EditText>(R.id.editTextWidth)
        val editTextHeight =
            dialogView.findViewById<EditText>(R.id.editTextHeight)
        // Set up the dialog
        builder.setTitle("Type size in inches")

        builder.setPositiveButton(
            "Add"
        ) { dialog: DialogInterface?, which: Int ->
            // Handle OK button click here
            val width = editTextWidth.text.toString()
            val height = editTextHeight.text.toString()
            // The size is applied only if both fields parse as Double, so a blank or non-numeric
            // field shows a toast instead.
            if(width.toDoubleOrNull() != null && height.toDoubleOrNull() != null){
                updateCenterContainerSize(width, height)
            } else {
                Toast.makeText(applicationContext, "Invalid Input", Toast.LENGTH_SHORT).show()
            }
        }

        // Cancel closes the dialog and leaves the current size as it was.
        builder.setNegativeButton(
            "Cancel"
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }

        // Show the dialog
        val alertDialog = builder.create()
        alertDialog.show()
    }
}

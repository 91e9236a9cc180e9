/*
 * Shows a paper sheet filled with copies of a label bitmap, which must be handed over through
 * setBitmapToPrint before this screen starts, and lets the user print or save it. The seek bar
 * picks a square cell size in points, between half an inch and the paper width. updateLayout turns
 * that size into columns, rows, label sizes in the chosen unit, and a grid scaled to fit the
 * screen. Printing captures the grid, builds a PDF of the paper size on the IO dispatcher, and
 * passes it to the system print service. Constants.pdfPaper indexes all three paper arrays, so it
 * must be 0, 1 or 2.
 */
package label.maker.lmprinter.ui.createPdf

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Size
import android.view.LayoutInflater
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.databinding.ActivityCreatePdfBinding
import label.maker.lmprinter.extensions.createBitmap
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.pdf.PdfPrintDocumentAdapter
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.createPdf.presentation.PdfLayoutAdapter

// Lays the label out on a sheet of paper as many times as it fits, to print or save
class CreatePdfActivity : AppCompatActivity() {

    lateinit var binding: ActivityCreatePdfBinding
    private lateinit var bitmap: Bitmap

    companion object {
        /**
         * A static hand-off: it is set by whoever opens this screen and read in onCreate.
         */
        private var bitmapToPrint: Bitmap? = null

        // Constants.pdfPaper: A4, Letter, Legal; sizes in points (1/72 inch)
        private val paperNames = arrayOf("A4", "Letter", "Legal")
        /**
         * These sizes are in the same order as paperNames and paperMediaSizes.
         */
        private val paperSizes = arrayOf(Size(595, 842), Size(612, 792), Size(612, 1008))
        private val paperMediaSizes = arrayOf(
            PrintAttributes.MediaSize.ISO_A4,
            PrintAttributes.MediaSize.NA_LETTER,
            PrintAttributes.MediaSize.NA_LEGAL
        )

        // Smallest label side: half an inch
        private const val minLabelSize = 36

        fun setBitmapToPrint(bitmap: Bitmap) {
            bitmapToPrint = bitmap
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePdfBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        if (bitmapToPrint != null) {
            // Without a bitmap the screen closes, and the return keeps the listeners below from
            // being set.
            bitmap = bitmapToPrint!!
        } else {
            finish()
            return
        }

        binding.backBtn.setOnClickListener { onBackPressed() }

        binding.settingsBtn.setOnClickListener { startActivity(Intent(this, PdfSettingsActivity::class.java)) }

        binding.seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Every change of progress builds a new layout manager and adapter.
                updateLayout()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.printBtn.setOnClickListener {
            // The grid is captured on the main thread, before switching to IO, because views must
            // be read on the UI thread.
            val page = binding.recycler.createBitmap()
            val paper = paperSizes[Constants.pdfPaper]
            lifecycleScope.launch(Dispatchers.IO) {
                val file = BitmapUtils.shared.createPdfFromBitmap(page, paper.width, paper.height)
                if (file != null) {
                    // The print dialog opens only when a file came back; a null file ends the
                    // action silently.
                    launch(Dispatchers.Main) { printPdf(file) }
                }
            }
        }

        binding.downloadBtn.setOnClickListener { lifecycleScope.launch(Dispatchers.IO, block = CreatePdfActivitySaveSheetTask(this)) }
    }

    override fun onResume() {
        super.onResume()
        // The paper and unit may have changed in PdfSettingsActivity
        binding.main.post { updateLayout() }
    }

    private fun updateLayout() {
        val paper = paperSizes[Constants.pdfPaper]
        binding.paperLabel.text = paperNames[Constants.pdfPaper]

        // The label is laid out in square cells, keeping its aspect inside them
        val labelSize = minLabelSize + (paper.width - minLabelSize) * binding.seek.progress / binding.seek.max
        // Integer division drops partial cells. On A4 with progress 50 of 100, the size is 36 +
        // 559 * 50 / 100 = 315, which gives 595 / 315 = 1 column and 842 / 315 = 2 rows.
        val columns = paper.width / labelSize
        val rows = paper.height / labelSize
        // The longer side fills the cell. A 400x200 bitmap in a 315-point cell is 315 points wide
        // and 157.5 points high.
        val labelWidth = if (bitmap.width >= bitmap.height) labelSize.toDouble() else labelSize.toDouble() * bitmap.width / bitmap.height
        val labelHeight = if (bitmap.height >= bitmap.width) labelSize.toDouble() else labelSize.toDouble() * bitmap.height / bitmap.width
        binding.widthLabel.text = formatLength(labelWidth)
        binding.heightLabel.text = formatLength(labelHeight)

        // The sheet preview fills the space between the heading and the bottom bar
        val availableWidth = binding.main.width - binding.main.paddingLeft - binding.main.paddingRight
        val availableHeight = binding.main.height - binding.headingLayout.height - binding.bottomLayout.height
        // The smaller ratio keeps the whole sheet visible. With 1000 by 1500 pixels free on A4,
        // 1000/595 ≈ 1.68 beats 1500/842 ≈ 1.78.
        val scale = minOf(availableWidth.toDouble() / paper.width, availableHeight.toDouble() / paper.height)
        // Before layout the widths are 0, and cramped heights can be negative, so nothing is laid
        // out then.
        if (scale <= 0) return

        binding.recycler.layoutParams = binding.recycler.layoutParams.apply {
            width = (paper.width * scale).toInt()
            height = (paper.height * scale).toInt()
        }
        binding.recycler.layoutManager = GridLayoutManager(this, columns)
        // columns * rows copies of the label, each in a cell of the cell size converted to screen
        // pixels.
        binding.recycler.adapter = PdfLayoutAdapter(bitmap, columns * rows, (labelSize * scale).toInt())
    }

    // Constants.pdfUnit: 0 centimetres, 1 inches; length in points
    private fun formatLength(points: Double): String {
        // A point is 1/72 inch. 157.5 points is 2.1875 inches, shown as "2.19 in" or, times 2.54,
        // as "5.56 cm".
        val inches = points / 72
        return if (Constants.pdfUnit == 0) {
            String.format(Locale.getDefault(), "%.2f cm", inches * 2.54)
        } else {
            String.format(Locale.getDefault(), "%.2f in", inches)
        }
    }

    private fun printPdf(file: File) {
        val pm = getSystemService(Context.PRINT_SERVICE) as PrintManager
        try {
            val attributes = PrintAttributes.Builder().setMediaSize(paperMediaSizes[Constants.pdfPaper]).build()
            pm.print("Document", PdfPrintDocumentAdapter(file.absolutePath), attributes)
        } catch (e: Exception) {
            // A failure is only printed to standard output; the user sees no message.
            print(e.localizedMessage)
        }
    }
}

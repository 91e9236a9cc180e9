/*
 * Shows two radio groups that read and write the global Constants.pdfUnit and Constants.pdfPaper
 * values. On creation the button matching each stored value is checked, and listeners then write
 * every new choice straight back, with no separate save step.
 */
package label.maker.lmprinter.ui.createPdf

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity

import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivityPdfSettingsBinding
import label.maker.lmprinter.helpers.Constants

class PdfSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPdfSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfSettingsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { onBackPressed() }

        // A pdfUnit other than 0 or 1 leaves neither unit button checked.
        if(Constants.pdfUnit == 0){
            binding.groupUnit.check(R.id.groupUnit1)
        } else if(Constants.pdfUnit == 1){
            binding.groupUnit.check(R.id.groupUnit2)
        }
        // The listener is attached after the initial check, so restoring the stored value does not
        // trigger a write.
        binding.groupUnit.setOnCheckedChangeListener { _, checkedId ->
            Constants.pdfUnit = if(checkedId == R.id.groupUnit1){
                0
            } else {
                1
            }
        }

        // A pdfPaper outside 0 to 2 leaves no size button checked.
        when(Constants.pdfPaper){
            0 -> binding.groupSize.check(R.id.groupSize1)
            1 -> binding.groupSize.check(R.id.groupSize2)
            2 -> binding.groupSize.check(R.id.groupSize3)
        }
        // An id that matches none of the three buttons leaves pdfPaper unchanged.
        binding.groupSize.setOnCheckedChangeListener { _, checkedId ->
            if(checkedId == R.id.groupSize1){
                Constants.pdfPaper = 0
            } else if(checkedId == R.id.groupSize2){
                Constants.pdfPaper = 1
            } else if(checkedId == R.id.groupSize3){
                Constants.pdfPaper = 2
            }
        }
    }
}

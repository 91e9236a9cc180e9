/*
 * Lets the user pick a cover size and then a background, and opens the editor with a template
 * built from both choices. The size grid's callback records the cover's name, id and size in
 * templateModel and launches BackgroundChoosingActivity. The result callback reads that stored
 * size back and adds a background image view sized to the cover. After an interstitial ad it
 * starts editing and finishes the host activity. templateModel is the state shared between the two
 * steps, so the size must be set before a background result arrives.
 */
package label.maker.lmprinter.ui.coverMaker.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.databinding.FragmentCoverSizeBinding
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.ads.AdsManager
import label.maker.lmprinter.extensions.startEditing
import label.maker.lmprinter.ui.coverMaker.BackgroundChoosingActivity
import label.maker.lmprinter.ui.coverMaker.models.CoverModel
import label.maker.lmprinter.ui.editing.util.EditingUtils
import label.maker.lmprinter.ui.stickerView.CGRect
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.ImageModel
import label.maker.lmprinter.ui.templates.model.ImageType
import label.maker.lmprinter.ui.templates.model.TemplateViewModel
import label.maker.lmprinter.ui.utils.SizeUtils

class CoverSizeFragment : Fragment() {
    /**
     * Assigned in onCreateView before initViews reads it.
     */
    private lateinit var binding: FragmentCoverSizeBinding
    var templateModel: TemplateViewModel = TemplateViewModel()
    private val localStorage: LocalStorage by lazy {
        LocalStorage(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCoverSizeBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() = with(binding) {
        coverRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            val theme = localStorage.getCurrentTheme()
            val dataSource = DataSource.buildCoversDataSource(context)
            // Receives a one-based position within the clicked cover's category, stored as text in
            // the template category, and sends the same width and height to the picker under the
            // "model" key.
            val listener: (Int, CoverModel) -> Unit = { id, currentModel ->
                templateModel.category = CategoryTemplatedModel("Cover - " + currentModel.name, id.toString())
                templateModel.size = CGSize(currentModel.width.toDouble(), currentModel.height.toDouble())
                bgPickerLauncher.launch(
                    Intent(context, BackgroundChoosingActivity::class.java)
                        .putExtra("model", CGSize(currentModel.width.toDouble(), currentModel.height.toDouble()))
                )
            }
            adapter = CoverCategoryAdapter(theme, dataSource, listener)
        }
    }

    /**
     * Registered in a property initializer, so it exists once the fragment is constructed, as the
     * Activity Result API requires registration before the fragment is created.
     */
    private val bgPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Nothing happens unless the result is RESULT_OK and carries a "data" string, which is
            // used as the background image path.
            result?.data?.getStringExtra("data")?.let {
                val imageModel = ImageModel()
                imageModel.imagePath = it
                imageModel.viewType = ImageType.BACKGROUND
                // The millisecond timestamp serves as the view id.
                imageModel.id = System.currentTimeMillis().toString()
                // Height of a screen-wide rect with the cover's aspect ratio: for a 1080-pixel
                // screen and a 4 by 6 cover, 1080 / (4 / 6) = 1620.
                val ratio = SizeUtils.screenWidth / (templateModel.size.width / templateModel.size.height)
                val templateRect = CGRect(0.0, 0.0, templateModel.size.width, templateModel.size.height)
                imageModel.rect = EditingUtils.resizeRect(
                    templateRect,
                    CGRect(0.0, 0.0, SizeUtils.screenWidth, ratio),
                    templateRect
                )
                templateModel.views.add(imageModel)
                (activity)?.let { activity ->
                    AdsManager.shared.showInterstitial(activity) {
                        activity.startEditing(templateModel)
                        activity.finish()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            CoverSizeFragment().apply {}
    }
}

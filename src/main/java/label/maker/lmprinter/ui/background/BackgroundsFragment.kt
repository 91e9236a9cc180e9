/*
 * Hosts the background picker: a horizontal strip of category tabs above a three-column grid of
 * the chosen category's backgrounds. Category data arrive from BackgroundsViewModel's LiveData,
 * and each emission refills backgroundsList, feeds the tabs and builds a new grid adapter. The tab
 * callback maps a position into backgroundsList and stores it in
 * Properties.lastOpenedBackgroundCategory, so the picker reopens on the last category. Picking a
 * background either builds a one-image template in Constants.templateModel and opens
 * EditingActivity, or, for locked items, opens the premium screen.
 */
package label.maker.lmprinter.ui.background

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.data.GradientsModel
import label.maker.lmprinter.databinding.FragmentBackgroundsBinding
import label.maker.lmprinter.extensions.premiumIntent
import label.maker.lmprinter.extensions.update
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.background.model.BackgroundCatModel
import label.maker.lmprinter.ui.background.vm.BackgroundsViewModel
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.stickerView.CGRect
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.ImageModel
import label.maker.lmprinter.ui.templates.model.ImageType
import label.maker.lmprinter.ui.templates.model.TemplateViewModel
import label.maker.lmprinter.ui.utils.SizeUtils
import label.maker.lmprinter.ui.utils.recyclerview.RecyclerViewMargin
import label.maker.lmprinter.ui.utils.recyclerview.layout.CenterLayoutManager

class BackgroundsFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = BackgroundsFragment()
    }

    lateinit var binding: FragmentBackgroundsBinding
    /**
     * Assigned only inside the observer, so a tab callback before the first emission reaches an
     * uninitialized property inside the callback's try block.
     */
    lateinit var backgroundsAdapter: BackgroundPickerItemsAdapter
    private lateinit var tabsAdapter: BackgroundPickerTabsAdapter

    /**
     * Indices match tab positions; both the observer and the tab callback read this list.
     */
    val backgroundsList = mutableListOf<BackgroundCatModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBackgroundsBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.backgroundsRecycler.layoutManager =
            GridLayoutManager(binding.backgroundsRecycler.context, 3, RecyclerView.VERTICAL, false)

        binding.backgroundsCategoriesRecycler.layoutManager =
            CenterLayoutManager(
                binding.backgroundsCategoriesRecycler.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        tabsAdapter = BackgroundPickerTabsAdapter { position, smoothScroll ->
            try {
                if (smoothScroll) {
                    binding.backgroundsCategoriesRecycler.smoothScrollToPosition(position)
                } else {
                    binding.backgroundsCategoriesRecycler.scrollToPosition(position)
                }
                // The bounds check skips positions that have no category yet, leaving the stored
                // category and the grid unchanged.
                if (position < backgroundsList.size) {
                    Properties.lastOpenedBackgroundCategory = position
                    backgroundsAdapter.updateValue(backgroundsList[position])
                }
            } catch (e: Exception) { }
        }
        binding.backgroundsCategoriesRecycler.adapter = tabsAdapter
        binding.backgroundsCategoriesRecycler.addItemDecoration(RecyclerViewMargin(20))

        // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed.
        ViewModelProvider(this)[BackgroundsViewModel::class.java].backgrounds.observe(viewLifecycleOwner) {
            try {
                // Parsed on every emission and shared by both adapters.
                val gradientsModel = GradientsModel.fromJson()
                backgroundsList.update(it)
                tabsAdapter.setAdapterData(backgroundsList)
                tabsAdapter.setGradientsModel(gradientsModel)
                // A new adapter replaces the previous one on each emission.
                backgroundsAdapter = BackgroundPickerItemsAdapter { path, index ->
                    // Only the first three backgrounds of a category are free
                    if (Constants.isPremiumUser || index < 3) {
                        // The template is built and the activity started from the IO dispatcher
                        // coroutine.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val viewModel = TemplateViewModel()
                            viewModel.category = CategoryTemplatedModel("Custom", "0")
                            val imageModel = ImageModel()
                            // The current time in milliseconds serves as the image id.
                            imageModel.id = System.currentTimeMillis().toString()
                            // A square frame at the origin: with screenWidth 1080, the rect is
                            // 1080 by 1080.
                            imageModel.rect =
                                CGRect(0.0, 0.0, SizeUtils.screenWidth, SizeUtils.screenWidth / 1.0)
                            imageModel.imagePath = path
                            imageModel.viewType = ImageType.BACKGROUND
                            // The canvas size is fixed at 1000 by 1000, independent of the
                            // screen-based rect.
                            viewModel.size = CGSize(1000.0, 1000.0)
                            viewModel.views.add(imageModel)
                            try {
                                // The template reaches the next screen through this static field,
                                // not through the intent.
                                Constants.templateModel = viewModel
                                Constants.templateModel?.let {
                                    startActivity(
                                        Intent(context, EditingActivity::class.java)
                                    )
                                }
                            } catch (e: Exception) { }
                        }
                    } else {
                        startActivity(requireContext().premiumIntent)
                    }
                }
                backgroundsAdapter.setGradientsModel(gradientsModel)
                // The grid opens on the first category; an empty list throws here and skips the
                // rest of the block.
                backgroundsAdapter.updateValue(backgroundsList[0])
                binding.backgroundsRecycler.adapter = backgroundsAdapter
                // 0 is already the default selection. setSelection also calls the listener, which
                // loads that category into the grid and stores it again.
                if (Properties.lastOpenedBackgroundCategory > 0) {
                    tabsAdapter.setSelection(Properties.lastOpenedBackgroundCategory)
                }
            } catch (e: Exception) { }
            // This sits outside the try, so the loading indicator hides even when setup fails.
            binding.backgroundLoadingIndicator.visibility = View.GONE
        }
    }

}

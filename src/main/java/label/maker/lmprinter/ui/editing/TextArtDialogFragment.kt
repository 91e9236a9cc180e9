/*
 * Bottom sheet that shows the text arts of one TextArtTab as a snapping list of category pages,
 * with a tab row naming each page. Data from TextArtViewModel and every change of currentTab go
 * through reloadTabs, which rebuilds the tabs and refills the adapter from the list getter.
 * reloadTabs returns early until onCreateView has made the binding. The tab row and the list
 * follow each other both ways, and a pick goes to the host if it implements TextArtInterface.
 */
package label.maker.lmprinter.ui.editing

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout

import label.maker.lmprinter.databinding.LayoutAddTextartDialogBinding
import label.maker.lmprinter.ui.editing.data.TextArtModel
import label.maker.lmprinter.ui.editing.presentation.TextArtsParentAdapter
import label.maker.lmprinter.ui.editing.vm.TextArtViewModel
import label.maker.lmprinter.ui.utils.SizeUtils

/**
 * The text art picker: duo texts, neon texts and monograms, one page per category. The picked text
 * art is downloaded (TextArtsAdapter, through FileManager) and its file handed to the hosting activity.
 */
class TextArtDialogFragment : BottomSheetDialogFragment() {

    interface TextArtInterface {
        fun didSelectTextArt(tab: TextArtTab, file: String)
    }

    /**
     * Null when the host does not implement TextArtInterface; picks are then dropped.
     */
    private var textArtInterface: TextArtInterface? = null
    private var selectedCategory = ""

    /**
     * Any assignment, even of the same tab, rebuilds the tabs and the pages.
     */
    private var currentTab = TextArtTab.Duo
        set(value) {
            field = value
            reloadTabs()
        }

    private lateinit var binding: LayoutAddTextartDialogBinding
    private lateinit var recyclerAdapter: TextArtsParentAdapter
    private var textArtModel: TextArtModel = TextArtModel()

    /**
     * Tab titles and adapter pages both come from this list, so tab i is page i.
     */
    private val list
        get() = when (currentTab) {
            TextArtTab.Duo -> textArtModel.dueFonts
            TextArtTab.Neon -> textArtModel.neonFonts
            TextArtTab.Monograms -> textArtModel.monograms
        }

    fun setSelectedCategory(category: String) {
        selectedCategory = category
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        val viewModel = ViewModelProvider(this)[TextArtViewModel::class.java]
        viewModel.textArts.observe(this) { newData ->
            textArtModel = newData
            reloadTabs()
            if (::binding.isInitialized)
                binding.backgroundLoadingIndicator.isGone = true
        }
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            val behavior = BottomSheetBehavior.from(bottomSheet)

            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = bottomSheetDialogDefaultHeight
            bottomSheet.layoutParams = layoutParams
            // This is set in the show listener because the sheet view exists only then; EXPANDED
            // opens straight to the fixed height instead of the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Multiplying before dividing keeps integer precision: a 1600 px screen gives 1280 px.
     */
    private val bottomSheetDialogDefaultHeight: Int
        get() = 80 * SizeUtils.screenHeight / 100

    private fun reloadTabs() {
        if (!::binding.isInitialized) return
        binding.stickersTabLayout.removeAllTabs()
        list.forEach {
            binding.stickersTabLayout.addTab(binding.stickersTabLayout.newTab().setText(it.displayName))
        }
        binding.stickersTabLayout.scrollTo(0, 0)

        recyclerAdapter.setData(list, currentTab)
        // The data set is replaced whole, so it needs a full refresh, and the new kind starts at
        // its first page.
        recyclerAdapter.notifyDataSetChanged()
        binding.recycler.scrollToPosition(0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        textArtInterface = context as? TextArtInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutAddTextartDialogBinding.inflate(inflater, container, false)

        // Button positions map to TextArtTab by declaration order: 0 is Duo, 1 is Neon and 2 is
        // Monograms.
        binding.segmentio.setOnPositionChangedListener { position -> currentTab = TextArtTab.entries[position] }

        binding.stickersTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs carry only text, so the page is found by displayName. With duplicate names
                // the first match is used, and with no match the list stays where it is.
                val position = list.indexOfFirst { it.displayName == tab?.text }
                if (position != -1)
                    binding.recycler.scrollToPosition(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Hand the downloaded text art to the hosting activity
        recyclerAdapter = TextArtsParentAdapter { textArtInterface?.didSelectTextArt(currentTab, it) }
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = recyclerAdapter
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recycler)

        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // PagerSnapHelper settles one page in view, so the first visible item when
                    // idle is the current page.
                    val position = layoutManager.findFirstVisibleItemPosition()
                    binding.stickersTabLayout.selectTab(binding.stickersTabLayout.getTabAt(position))
                }
            }
        })

        reloadTabs()
        return binding.root
    }
}

/*
 * Shows a bottom sheet where the user picks a sticker from the element group chosen with a
 * segmented button. Choosing a group sets currentTab, which rebuilds the category tabs and the
 * horizontal paged list from elementModel. New data from the ViewModel replaces elementModel and
 * triggers the same rebuild. Tabs and list pages follow each other: selecting a tab scrolls the
 * list to the matching category, and a stopped scroll selects the tab at that index. Picked
 * stickers go to the hosting activity; the import button runs cameraListener and then closes the
 * sheet.
 */
package label.maker.lmprinter.ui.editing

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout

import label.maker.lmprinter.R
import label.maker.lmprinter.ui.editing.data.ElementModel
import label.maker.lmprinter.ui.editing.presentation.ElementsParentAdapter
import label.maker.lmprinter.ui.editing.presentation.StickersFragment
import label.maker.lmprinter.ui.editing.presentation.StickersTabsAdapter
import label.maker.lmprinter.ui.editing.vm.StickersViewModel
import label.maker.lmprinter.ui.utils.SizeUtils

class StickersDialogFragment : BottomSheetDialogFragment() {

    var mSendStickerToEditingAct: StickersFragment.SendStickerToEditingAct? = null
    lateinit var backgroundLoadingIndicator: LinearLayout
    var cameraListener: (()->Unit)? = null
    var selectedCategory = ""

    /**
     * Every assignment reloads tabs and list, even when the value does not change.
     */
    private var currentTab = ElementTab.Abstract
        set(value) {
            field = value
            reloadTabs()
        }

    private lateinit var tabAdapter: StickersTabsAdapter
    lateinit var stickersTabLayout: TabLayout
    private lateinit var segmentedButton: SegmentedButtonGroup
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: ElementsParentAdapter
    /**
     * Holds a default ElementModel until the ViewModel's elements LiveData delivers data.
     */
    var elementModel: ElementModel = ElementModel()

    /**
     * This is read again on each access, so it always reflects the current tab and the latest
     * elementModel.
     */
    val list
        get() = when(currentTab){
            ElementTab.Abstract -> elementModel.abstract
            ElementTab.Ornaments -> elementModel.ornaments
            ElementTab.Shapes -> elementModel.shapes
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        val viewModel = ViewModelProvider(this)[StickersViewModel::class.java]
        // The observer may fire before onCreateView has built the views. reloadTabs guards against
        // that case, and the loading indicator is hidden only once the views exist.
        viewModel.elements.observe(this) { newData ->
            System.out.print(newData)
            elementModel = newData
            reloadTabs()
            if (::tabAdapter.isInitialized)
                if (::backgroundLoadingIndicator.isInitialized)
                backgroundLoadingIndicator.isGone = true
        }
        // When the sheet is shown, it gets a transparent frame and a fixed height. It is also
        // forced to the expanded state, so it opens at full height instead of a peek height.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            val behavior = BottomSheetBehavior.from(bottomSheet)

            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = bottomSheetDialogDefaultHeight
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

        }
        return dialog
    }

    /**
     * The multiplication comes before the integer division. With a screen height of 2000 this
     * gives 80 * 2000 / 100 = 1600; dividing 80 / 100 first would give 0.
     */
    private val bottomSheetDialogDefaultHeight: Int
        get() = 80 * SizeUtils.screenHeight / 100

    /**
     * Tab i is created from list entry i. The scroll listener relies on this order to map a list
     * position to a tab. Each step is guarded because the setter and the observer can run before
     * onCreateView.
     */
    private fun reloadTabs() {
        if (::stickersTabLayout.isInitialized) {
            stickersTabLayout.removeAllTabs()

            list.forEach {
                stickersTabLayout.addTab(stickersTabLayout.newTab().setText(it.displayName))
            }
            stickersTabLayout.scrollTo(0, 0)
        }
        if (::recyclerAdapter.isInitialized) {
            recyclerAdapter.setData(list, currentTab)
            recyclerAdapter.notifyDataSetChanged()
        }
        if (::recyclerView.isInitialized) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity: Activity = context as Activity
        // If the activity does not implement the interface, the cast throws. The field then stays
        // null, and sticker picks are ignored.
        try {
            mSendStickerToEditingAct = activity as StickersFragment.SendStickerToEditingAct?
        } catch (e: Exception) {
            // the hosting activity does not have to receive stickers
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root: View = inflater.inflate(R.layout.layout_add_sticker_dialog, container, false)

        backgroundLoadingIndicator = root.findViewById(R.id.backgroundLoadingIndicator)

        segmentedButton = root.findViewById(R.id.segmentio)
        // fromPosition maps the button index to a tab. The assignment itself triggers reloadTabs.
        segmentedButton.setOnPositionChangedListener { position -> currentTab = ElementTab.fromPosition(position) }

        stickersTabLayout = root.findViewById(R.id.stickersTabLayout)
        stickersTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab text is matched against displayName. With duplicate names the first entry
                // wins, and no match gives -1, which skips the scroll.
                val position = list.indexOfFirst { it.displayName == tab?.text }
                if (position != -1)
                    try { recyclerView.scrollToPosition(position) } catch (ex: Exception) {}
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Forward the picked sticker to the hosting activity
        recyclerAdapter = ElementsParentAdapter { mSendStickerToEditingAct?.sendStickerNow(it) }
        recyclerView = root.findViewById(R.id.recycler)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = recyclerAdapter
        // The list snaps to a single item, so each page shows one category.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once scrolling stops, the first visible item's index selects the tab with the
                // same index. That tab's onTabSelected then scrolls to the position already shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = layoutManager.findFirstVisibleItemPosition()
                    stickersTabLayout.selectTab(stickersTabLayout.getTabAt(position))
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        })

        // The observer checks whether this adapter is initialized before hiding the loading
        // indicator.
        tabAdapter = StickersTabsAdapter(childFragmentManager)

        root.findViewById<AppCompatTextView>(R.id.importBtnStickers).setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            cameraListener?.invoke()
            this.dismiss()
        }
        return root
    }

}

/*
 * Shows a bottom sheet where the user picks a background from categorized lists, or taps a camera
 * button instead. onCreateView inflates the layout and wires the category tabs to the item grid.
 * onCreateDialog subscribes to the view model's category list and then fills both adapters from
 * it. A picked item either opens the premium screen or is passed to bgListener, which closes the
 * sheet. The last opened category index is kept in Properties, so the sheet reopens on that tab.
 */
package label.maker.lmprinter.ui.background

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import label.maker.lmprinter.R
import label.maker.lmprinter.data.GradientsModel
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.extensions.update
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.background.model.BackgroundCatModel
import label.maker.lmprinter.ui.background.vm.BackgroundsViewModel
import label.maker.lmprinter.ui.utils.SizeUtils
import label.maker.lmprinter.ui.utils.recyclerview.RecyclerViewMargin
import label.maker.lmprinter.ui.utils.recyclerview.layout.CenterLayoutManager

class BackgroundPickerDialog() : BottomSheetDialogFragment() {
    private lateinit var tabsAdapter: BackgroundPickerTabsAdapter
    private lateinit var backgroundsAdapter: BackgroundPickerItemsAdapter
    /**
     * Holds the view model's categories. Both adapters index into it, so tab positions line up
     * with item lists.
     */
    private var backgroundsList: MutableList<BackgroundCatModel> = ArrayList()
    /**
     * Set by the caller. It receives the chosen item's path just before the dialog closes.
     */
    var bgListener: ((String) -> Unit)? = null
    var cameraListener: (() -> Unit)? = null

    lateinit var backgroundLoadingIndicator: LinearLayout
    lateinit var backgroundsRecycler: RecyclerView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val backgroundsViewModel = ViewModelProvider(this)[BackgroundsViewModel::class.java]
        // This callback uses tabsAdapter, backgroundsRecycler and backgroundLoadingIndicator, so
        // it relies on onCreateView having set them first.
        backgroundsViewModel.backgrounds.observe(this) { list ->
            // initialize gradients model
            try {
                val gradientsModel = GradientsModel.fromJson()
                backgroundsList.update(list)
                tabsAdapter.setAdapterData(backgroundsList)
                tabsAdapter.setGradientsModel(gradientsModel)

                // A new items adapter is built on every emission, so each list update replaces the
                // click handler and data together.
                backgroundsAdapter = BackgroundPickerItemsAdapter { path, isPremium ->
                    if (!Constants.isPremiumUser && isPremium >= 3) {
                        val intent = dialog.context.getPremiumIntent()
                        startActivity(intent)
                    } else {
                        bgListener?.invoke(path)
                        dialog.dismiss()
                    }
                }
                backgroundsAdapter.setGradientsModel(gradientsModel)
                // Shows the first category by default. An empty list throws here, and the catch
                // below turns that into a toast.
                backgroundsAdapter.updateValue(backgroundsList[0])
                backgroundsRecycler.adapter = backgroundsAdapter
                // Index 0 is already shown by the line above, so only a saved category above 0
                // needs restoring.
                if (Properties.lastOpenedBackgroundCategory > 0) {
                    tabsAdapter.setSelection(Properties.lastOpenedBackgroundCategory)
                }

            } catch (e: Exception) {
                dialog.context.showToast(getString(R.string.something_went_wrong))
            }

            // Runs after both success and failure, so the spinner never stays visible.
            backgroundLoadingIndicator.visibility = View.GONE
        }

        dialog.setOnShowListener {
            // The cast is nullable, so if the sheet container is not found, the dialog shows with
            // default styling.
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let { bs ->
                bs.setBackgroundResource(android.R.color.transparent)

                val behavior = BottomSheetBehavior.from(bs)
                // Opens the sheet fully instead of at its collapsed peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }


    private val bottomSheetDialogDefaultHeight: Int
        get() = SizeUtils.screenHeight * 50 / 100


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_background_picker_dialog, container, false)
        val crossBtn = view.findViewById<ImageView>(R.id.crossBtn)
        crossBtn.setOnClickListener {
            dismiss()
        }
        backgroundLoadingIndicator = view.findViewById(R.id.backgroundLoadingIndicator)
        backgroundsRecycler = view.findViewById(R.id.itemsRecycler)
        val camBtn = view.findViewById<CardView>(R.id.cameraIconBgPickerDialog)
        camBtn.setOnClickListener {
            cameraListener?.invoke()
            dismiss()
        }

        // Background items are laid out in three columns.
        val backgroundsRecyclerLayoutManager = GridLayoutManager(backgroundsRecycler.context, 3, RecyclerView.VERTICAL, false)
        backgroundsRecycler.layoutManager = backgroundsRecyclerLayoutManager

        val tabsRecycler = view.findViewById<RecyclerView>(R.id.tabsRecycler)
        val linearLayoutManager = CenterLayoutManager(tabsRecycler.context, RecyclerView.HORIZONTAL, false)
        tabsRecycler.layoutManager = linearLayoutManager
        tabsAdapter = BackgroundPickerTabsAdapter { position, isSmooth ->
            try {
                // The tabs adapter chooses whether the tab strip animates to the selected tab or
                // jumps to it.
                if (isSmooth) {
                    tabsRecycler.smoothScrollToPosition(position)
                } else {
                    tabsRecycler.scrollToPosition(position)
                }

                // update background list
                if (position < backgroundsList.size) {
                    Properties.lastOpenedBackgroundCategory = position
                    backgroundsAdapter.updateValue(backgroundsList[position])
                }
            } catch (_: Exception) {
            }
        }
        tabsRecycler.adapter = tabsAdapter
        tabsRecycler.addItemDecoration(RecyclerViewMargin(20))

        return view
    }

}

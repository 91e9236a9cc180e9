/*
 * Home screen that wires shortcut buttons, a tag cloud, a search box and a background-eraser flow.
 * initViews, run from onCreateView, sets every listener, and each shortcut button starts
 * MainContainerActivity with a Constants.WHICH_SCREEN_TO_SHOW key. The eraser flow chains two
 * result launchers: imagePickerLauncherForBgRemover crops a square image, decodes it off the main
 * thread and passes the bitmap on through the static fields bgErasedBitmap and
 * StickerEraseActivity.mainBitmap. bgEraseResultLauncher then opens ImageSavingActivity when the
 * editor returns RESULT_OK. While Constants.bgModelDownloadState is "started", a tap instead shows
 * a progress dialog and registers MyBroadcastReceiver, and the picker opens on the matching
 * broadcast or when the dialog is dismissed after the state becomes "done".
 */
package label.maker.lmprinter.ui.homeScreen

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.options
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.FragmentHomeBinding
import label.maker.lmprinter.extensions.getPremiumIntent
import label.maker.lmprinter.extensions.hideKeyboard
import label.maker.lmprinter.extensions.removeItemDecorations
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.TagView.TagView
import label.maker.lmprinter.ui.Search.model.SearchModel
import label.maker.lmprinter.ui.Search.model.SearchTagsModel
import label.maker.lmprinter.ui.Search.model.Tag
import label.maker.lmprinter.ui.Search.presentation.SearchAdapter
import label.maker.lmprinter.ui.editing.StickerEraseActivity
import label.maker.lmprinter.ui.homeScreen.presentation.PopularCategoryAdapter
import label.maker.lmprinter.ui.saving.ImageSavingActivity
import label.maker.lmprinter.ui.templates.model.CategoryModel
import label.maker.lmprinter.ui.templates.vm.TemplatesViewModel
import label.maker.lmprinter.ui.utils.DownloadBgModelProgressDialog
import label.maker.lmprinter.ui.utils.NewProgressBar

/**
 * The host activity may implement SendCallbackToHome; onAttach tries the cast and leaves
 * mSendCallback null if it fails.
 */
class HomeFragment : Fragment(){
    private var popularAdapter: PopularCategoryAdapter? = null
    lateinit var binding: FragmentHomeBinding
    /**
     * Lazy, so the adapter, and localStorage with it, is built only when filterTemplates first
     * installs it on searchRecycler; the trailing lambda passed to it is empty.
     */
    private val searchAdapter by lazy { SearchAdapter(localStorage) {} }
    /**
     * Lazy, so context is read on first use, which happens in initViews after the fragment is
     * attached.
     */
    private val localStorage by lazy {
        LocalStorage(context)
    }
    private var tempList = ArrayList<SearchModel>()
    private var searchList = ArrayList<SearchModel>()
    private var popularCategories = ArrayList<CategoryModel>()
    private var allTagsOfApp = ArrayList<String>()
    /**
     * filterTemplates checks isInitialized before reading this, so searching while it is unset
     * skips the tag loop instead of throwing.
     */
    lateinit var searchTagModel: SearchTagsModel

    /**
     * Assigned only in the "started" branch of the eraser button, and each tap in that state
     * assigns a new dialog, so onReceive and the dismiss listener act on the latest one.
     */
    lateinit var bgModelDownloadingDialog: DownloadBgModelProgressDialog

    var currentLanguageCode = "en"

    /**
     * One receiver object for the fragment's lifetime, so registerReceiver and every
     * unregisterReceiver call refer to the same instance.
     */
    val bgModelReceiver = MyBroadcastReceiver()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }


    private fun initViews() {
        // If setting the first drawable throws, ic_home_top_im_ex is shown instead.
        try {
            binding.bgTopIv.setImageResource(R.drawable.ic_home_top_im)
        } catch (e: Exception) {
            binding.bgTopIv.setImageResource(R.drawable.ic_home_top_im_ex)
        }


        // For non-premium users this also starts the looping shine animation.
        setupBannerAd()

        binding.tagContainer.tagTextColor = resources.getColor(R.color.red)
        binding.tagContainer.tagBackgroundColor = resources.getColor(R.color.white)
        binding.tagContainer.tagBorderRadius = 20.0f
        binding.tagContainer.tagTextSize = resources.getDimension(com.intuit.sdp.R.dimen._11sdp)
        binding.tagContainer.gravity = Gravity.CENTER
        binding.tagContainer.horizontalInterval = resources.getDimension(com.intuit.sdp.R.dimen._1sdp)
        binding.tagContainer.theme = -1
        binding.tagContainer.setIsTagViewClickable(true)

        binding.popularCategoryRecycler.layoutManager = GridLayoutManager(context, 2)
        val dialog = NewProgressBar(requireContext())


        // The flag is written before the dialog is shown, so the dialog appears only on the first
        // visit ever, even if that visit ends before categories load. The categories observer
        // closes it on its first emission.
        if (!localStorage.getBoolean("firstTimeHomeScreenDone")) {
            localStorage.putBoolean("firstTimeHomeScreenDone", true)
            dialog.show()
        }

        // Scoped to this fragment, not the activity. The categories value itself is unused; its
        // arrival only closes the first-run dialog.
        val viewModel = ViewModelProvider(this)[TemplatesViewModel::class.java]
        viewModel.categories.observe(viewLifecycleOwner) {
            dialog.dismiss()
        }
        // Each emission replaces the whole tag cloud with the new list.
        viewModel.tags.observe(viewLifecycleOwner) { it ->
            binding.tagContainer.tags = it
        }


        // Each shortcut button below follows one pattern: start MainContainerActivity with its own
        // Constants screen key, then pass that same key to MixPanelClass.shared.homeButtonTapped.
        binding.readyMadeThumbnailsBtn.setOnClickListener {
            startActivity(
                Intent(context, MainContainerActivity::class.java)
                .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.MAIN_SCREEN))
            MixPanelClass.shared.homeButtonTapped(Constants.MAIN_SCREEN)
        }
        binding.customLayoutBtn.setOnClickListener {
            startActivity(
                Intent(context, MainContainerActivity::class.java)
                .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.CUSTOM_SCREEN))
            MixPanelClass.shared.homeButtonTapped(Constants.CUSTOM_SCREEN)
        }

        binding.draftsLayoutBtn.setOnClickListener {
            startActivity(
                Intent(context, MainContainerActivity::class.java)
                .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.DRAFTS_SCREEN))
            MixPanelClass.shared.homeButtonTapped(Constants.DRAFTS_SCREEN)
        }
        binding.coverMakerLayBtn.setOnClickListener {
            startActivity(
                Intent(context, MainContainerActivity::class.java)
                .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.COVER_MAKER))
            MixPanelClass.shared.homeButtonTapped(Constants.COVER_MAKER)
        }

        binding.youtubeStoriesLayBtn.setOnClickListener {
            startActivity(
                Intent(context, MainContainerActivity::class.java)
                .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.YOUTUBE_STORIES))
            MixPanelClass.shared.homeButtonTapped(Constants.YOUTUBE_STORIES)
        }

        binding.youtubePostLayBtn.setOnClickListener {
            startActivity(
                Intent(context, MainContainerActivity::class.java)
                .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.YOUTUBE_POSTS))
            MixPanelClass.shared.homeButtonTapped(Constants.YOUTUBE_POSTS)
        }

        // Branches on the shared string Constants.bgModelDownloadState; "error" and any other
        // value make the tap do nothing.
        binding.backgroundEraserLayBtn.setOnClickListener {
            when (Constants.bgModelDownloadState) {
                "started" -> {
                    // The receiver is registered on the host activity rather than on the
                    // fragment's view.
                    val filter = IntentFilter()

                    filter.addAction("com.example.broadcast.MY_NOTIFICATION")

                    (context as? AppCompatActivity)?.registerReceiver(bgModelReceiver, filter)

                    bgModelDownloadingDialog = DownloadBgModelProgressDialog()
                    bgModelDownloadingDialog.show(childFragmentManager, "")
                    // On dismissal, if the download has finished, the receiver is dropped and the
                    // picker opens. If the state is still "started", the receiver stays registered
                    // and onReceive opens the picker when the broadcast arrives.
                    bgModelDownloadingDialog.setDismissListener {
                        if (Constants.bgModelDownloadState == "done") {
                            try {
                                (context as? AppCompatActivity)?.unregisterReceiver(bgModelReceiver)

                                // Dismissing the dialog and launching the picker are switched to
                                // Main because they touch the UI; the MixPanelClass call between
                                // them runs on the IO thread.
                                CoroutineScope(Dispatchers.IO).launch {
                                    withContext(Dispatchers.Main) {
                                        bgModelDownloadingDialog.dismiss()
                                    }
                                    MixPanelClass.shared.backgroundEraserTappedFromHomeScreen()
                                    withContext(Dispatchers.Main) {
                                        // Square 1:1 crop, auto zoom off, camera excluded from the
                                        // image sources; every launch of this picker in the class
                                        // uses these same options.
                                        imagePickerLauncherForBgRemover.launch(
                                            options {
                                                cropImageOptions.apply {
                                                    aspectRatioX = 1
                                                    aspectRatioY = 1
                                                    autoZoomEnabled = false
                                                    imageSourceIncludeCamera = false
                                                }
                                            }
                                        )
                                    }
                                }
                            } catch (_: Exception) {
                            }
                        }
                    }
                }

                "done" -> {
                    // The model is already available, so the picker opens directly; any exception
                    // from the launch is swallowed and the tap has no effect.
                    try {
                        MixPanelClass.shared.backgroundEraserTappedFromHomeScreen()
                        imagePickerLauncherForBgRemover.launch(
                            options {
                                cropImageOptions.apply {
                                    aspectRatioX = 1
                                    aspectRatioY = 1
                                    autoZoomEnabled = false
                                    imageSourceIncludeCamera = false
                                }
                            }
                        )

                    } catch (_: Exception) {
                    }
                }

                "error" -> {
                }

            }
        }

        // A tag tap copies the tag text into the search box and enters search mode: cancel and
        // cross shown, heading hidden, keyboard closed. filterTemplates then hides mainLayoutHome
        // if the results list was gone.
        binding.tagContainer.setOnTagClickListener(object :TagView.OnTagClickListener{
            override fun onTagClick(position: Int, text: String?) {
                binding.cancelTxt.visibility = View.VISIBLE
                binding.headingLayout.visibility = View.GONE
                binding.crossIcSearch.visibility = View.VISIBLE
                binding.searchEdit.clearFocus()
                binding.searchEdit.setText(text)
                binding.searchEdit.hideKeyboard()
                filterTemplates(text!!)
                try {
                    // An exception from MixPanelClass is swallowed so it cannot undo the search
                    // already shown.
                    MixPanelClass.shared.searchPerformed(text, false, true, true)
                } catch (_: Exception) {}
            }
            override fun onTagLongClick(position: Int, text: String?) {
            }

            override fun onSelectedTagDrag(position: Int, text: String?) {
            }

            override fun onTagCrossClick(position: Int) {
            }

        })

        // Picking a suggestion from the field's dropdown runs the search with that entry's
        // toString text.
        binding.searchEdit.setOnItemClickListener { adapterView, _, position, _ ->
            binding.crossIcSearch.visibility = View.VISIBLE

            filterTemplates(adapterView.getItemAtPosition(position).toString())
            try {
                MixPanelClass.shared.searchPerformed(
                    adapterView.getItemAtPosition(position).toString(),
                    false,
                    false,
                    true
                )
            } catch (_: Exception) {}

        }

        // This clears only the text; the results stay on screen, unlike cancelTxt, which also
        // restores the home layout.
        binding.crossIcSearch.setOnClickListener {
            binding.searchEdit.setText("")
            binding.crossIcSearch.visibility = View.GONE

        }

        // Leaves search mode: clears text and focus, hides the keyboard, shows the heading and
        // home layout again and hides the results.
        binding.cancelTxt.setOnClickListener {
            binding.searchEdit.setText("")
            binding.searchEdit.clearFocus()
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
            binding.headingLayout.visibility = View.VISIBLE
            binding.crossIcSearch.visibility = View.GONE
            binding.cancelTxt.visibility = View.GONE
            if (binding.mainLayoutHome.visibility == View.GONE) {
                binding.mainLayoutHome.visibility = View.VISIBLE
            }
            if (binding.searchRecycler.visibility == View.VISIBLE) {
                binding.searchRecycler.visibility = View.GONE
            }

        }

        // Returning false lets the field still handle the touch itself, such as placing the
        // cursor, after focus has been requested.
        binding.searchEdit.setOnTouchListener { _, _ ->
            binding.searchEdit.requestFocus()
            false
        }

        // Gaining focus switches to search mode, hiding the heading and home and showing the
        // results. Losing focus changes nothing, so cancelTxt is the only way back.
        binding.searchEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.cancelTxt.visibility = View.VISIBLE
                binding.headingLayout.visibility = View.GONE
                binding.mainLayoutHome.visibility = View.GONE
                binding.searchRecycler.visibility = View.VISIBLE
                // Posted so it runs after these visibility changes. If they moved focus away from
                // the field, focus is requested again.
                binding.searchEdit.post {
                    if (!binding.searchEdit.hasFocus()) {
                        binding.searchEdit.requestFocus()
                        binding.searchEdit.requestFocusFromTouch()
                    }
                }
            }
        }


        // If the host does not implement SendCallbackToHome this does nothing; the visibility
        // argument is always null here.
        binding.menuIcon.setOnClickListener {
            mSendCallback?.sendDataFromHome("menu", null)
        }
        // Premium users get no action. Others get the premium screen, with slide_in_to_top as its
        // enter animation and no exit animation.
        binding.icPremiumBtn.setOnClickListener {
            if (Constants.isPremiumUser) return@setOnClickListener

            activity?.let { activity ->
                activity.startActivity(activity.getPremiumIntent())
                activity.overridePendingTransition(R.anim.slide_in_to_top, 0)
            }
        }
    }

    private fun shineAnimation() {
        // The same Animation object is restarted from onAnimationEnd, so once started it keeps
        // replaying on animationIv.
        val anim = AnimationUtils.loadAnimation(this.context, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(anim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // restart so the shine keeps looping
                binding.animationIv.startAnimation(anim)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * Premium users see neither the ad layout nor its close icon. For others, the close icon opens
     * the premium screen rather than just hiding the ad.
     */
    private fun setupBannerAd() {
        if (Constants.isPremiumUser) {
            binding.adLayoutHomeFragment.visibility = View.GONE
            binding.crossIcHomeAd.visibility = View.GONE
        } else {
            shineAnimation()
            binding.adLayoutHomeFragment.visibility = View.VISIBLE
            binding.crossIcHomeAd.visibility = View.VISIBLE
            binding.crossIcHomeAd.setOnClickListener {
                activity?.let { activity ->
                    activity.startActivity(activity.getPremiumIntent())
                    activity.overridePendingTransition(R.anim.slide_in_to_top, 0)
                }
            }
        }
    }

    /**
     * Set in onAttach; stays null when the host is not a SendCallbackToHome.
     */
    var mSendCallback: SendCallbackToHome? = null

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, as
     * after a completed download or when eraser was never tapped, so the exception is swallowed.
     */
    override fun onDestroy() {
        // the eraser's receiver may still wait for the model
        try {
            (context as? AppCompatActivity)?.unregisterReceiver(bgModelReceiver)
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity: Activity = context as Activity
        try {
            // A host that does not implement the interface throws ClassCastException, which is a
            // RuntimeException and is caught here.
            mSendCallback = activity as SendCallbackToHome
        } catch (ignored: RuntimeException) {
        }
    }

    /**
     * Lets the host react to home-screen events; the only call in this class sends type "menu"
     * with a null visibility.
     */
    interface SendCallbackToHome {
        fun sendDataFromHome(type: String, visibility: Int?)
    }

    companion object {

        /**
         * Static so the bitmap outlives the trip through StickerEraseActivity. It is set when a
         * picked image is decoded and read by bgEraseResultLauncher when the editor returns.
         */
        var bgErasedBitmap: Bitmap? = null

        /**
         * Exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }



    // shows the search results for the given text
    private fun filterTemplates( search: String) {
        // The first call, detected by adapter type, installs searchAdapter with a two-column grid
        // and removes any item decorations already on the list.
        if (binding.searchRecycler.getAdapter() !is SearchAdapter) {
            binding.crossIcSearch.visibility = View.VISIBLE
            binding.searchRecycler.setAdapter(searchAdapter)
            binding.searchRecycler.setLayoutManager(GridLayoutManager(context, 2))
            binding.searchRecycler.removeItemDecorations()
        }
        // Switches from the home layout to the results when the list is hidden, for example after
        // a tag tap.
        if (binding.searchRecycler.isGone) {
            binding.searchRecycler.visibility = View.VISIBLE
            binding.mainLayoutHome.visibility = View.GONE
        }
        searchList.clear()
        // The refresh is posted to Main because RecyclerView must be updated on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            if (this@HomeFragment::searchTagModel.isInitialized) {
                for (tagMap: Map<String, Tag> in searchTagModel.tags) {
                }
            }
            launch(Dispatchers.Main) {
                binding.searchRecycler.adapter?.notifyDataSetChanged()
            }
        }

    }


    /**
     * Registered in a property initializer so registerForActivityResult runs while the fragment is
     * constructed; the API requires registration before the fragment is created.
     */
    val imagePickerLauncherForBgRemover: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                // Use the returned uri.
                result.uriContent?.let { uriContent ->
                    val dialog = NewProgressBar(requireContext())
                    dialog.show()
                    // Decoding runs on IO inside lifecycleScope, so it is cancelled if the
                    // fragment is destroyed. A null stream, a decode failure or an open exception
                    // each give a null bitmap.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val bitmap = try {
                            requireContext().contentResolver.openInputStream(uriContent)?.use {
                                BitmapFactory.decodeStream(it)
                            }
                        } catch (e: Exception) {
                            null
                        }
                        // Both static fields are set, even to null, before the editor is launched.
                        bgErasedBitmap = bitmap
                        StickerEraseActivity.mainBitmap = bitmap
                        withContext(Dispatchers.Main) {
                            dialog.dismiss()
                            // On failure only a toast appears and the editor is not opened.
                            if (bitmap == null) {
                                context?.showToast(getString(R.string.something_went_wrong))
                                return@withContext
                            }
                            // The "openFrom" extra is "home" for this entry point.
                            bgEraseResultLauncher.launch(
                                Intent(context, StickerEraseActivity::class.java).putExtra("openFrom", "home")
                            )
                        }
                    }
                }
            }

        }

    /**
     * bgErasedBitmap is read when the editor returns, not when it was launched. Only RESULT_OK
     * with a non-null bitmap opens ImageSavingActivity.
     */
    private val bgEraseResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (bgErasedBitmap !== null) {
                    ImageSavingActivity.setBitmapToSave(bgErasedBitmap!!)
                    startActivity(Intent(context, ImageSavingActivity::class.java))
                }
            }
        }

    /**
     * Inner so it can reach this fragment's dialog, picker launcher and bgModelReceiver.
     */
    inner class MyBroadcastReceiver : BroadcastReceiver() {

        /**
         * A broadcast matching the filter closes the dialog, opens the picker and then unregisters
         * this receiver, so it acts once per registration. Any exception, including one from a
         * dialog field not yet assigned, is swallowed.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                bgModelDownloadingDialog.dismiss()
                MixPanelClass.shared.backgroundEraserTappedFromHomeScreen()
                imagePickerLauncherForBgRemover.launch(
                    options {
                        cropImageOptions.apply {
                            aspectRatioX = 1
                            aspectRatioY = 1
                            autoZoomEnabled = false
                            imageSourceIncludeCamera = false
                        }
                    }
                )

                (context as? AppCompatActivity)?.unregisterReceiver(bgModelReceiver)
            } catch (e: Exception) {
            }
        }
    }

}

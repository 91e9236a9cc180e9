/*
 * Runs the app's home screen: a vertical list of template categories backed by
 * TemplatesParentAdapter, a horizontal category strip backed by UpperCategoryAdapter, and a tag
 * search that swaps the vertical list for a two-column SearchAdapter grid. Category data comes
 * from TemplatesViewModel and is applied to categoryList through the update extension. Both
 * adapters are given that list, and it is reordered either by a stored personalized order or by
 * CategoryIndexComparator. Each emission also rebuilds coversTempList, the flat per-template list
 * that searches scan on a background thread against coversSearchTagModel. Tapping a template or a
 * search result calls TemplateUtils.loadTemplate, tapping the strip opens TabbedCategoryActivity,
 * and a host implementing SendCallback is told to hide or show its bottom bar as the search field
 * gains focus or is cancelled.
 */
package label.maker.lmprinter.ui.homeScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.provider.DocumentsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.FragmentMainBinding
import label.maker.lmprinter.extensions.removeItemDecorations
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.extensions.update
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.CreateDocumentContract
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.Search.model.SearchModel
import label.maker.lmprinter.ui.Search.model.SearchTagsModel
import label.maker.lmprinter.ui.Search.presentation.SearchAdapter
import label.maker.lmprinter.ui.editing.util.TemplateUtils
import label.maker.lmprinter.ui.homeScreen.presentation.UpperCategoryAdapter
import label.maker.lmprinter.ui.tabbedCategories.TabbedCategoryActivity
import label.maker.lmprinter.ui.templates.model.CategoryModel
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.presentation.TemplatesParentAdapter
import label.maker.lmprinter.ui.templates.vm.TemplatesViewModel
import label.maker.lmprinter.ui.utils.recyclerview.RecyclerBottomMargin

class MainFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before that throws, and every listener wired in initViews
     * reads it.
     */
    lateinit var binding: FragmentMainBinding
    /**
     * Filled in onAttach when the host activity implements SendCallback, or through
     * setMSendCallback; while it is null, every bottom-bar request is skipped.
     */
    private var mSendCallback: SendCallback? = null
    private lateinit var sectionAdapter: TemplatesParentAdapter
    private lateinit var upperCategoryAdapter: UpperCategoryAdapter
    /**
     * Built near the end of initViews; the listeners and the observer that use it can only fire
     * after initViews returns, so it exists by then.
     */
    internal lateinit var searchAdapter: SearchAdapter
    /**
     * Never assigned in this class; it must be set before any search runs, because
     * getModelAndTempList reads it and a lateinit read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coversSearchTagModel : SearchTagsModel

    /**
     * The list that searchAdapter receives in setupSearchAdapterIfRequired; it is cleared when a
     * search starts and refilled on the main thread when results are ready.
     */
    internal val searchList = ArrayList<SearchModel>()
    /**
     * Holds the latest search coroutine so that a new query can cancel the previous one.
     */
    private var searchJob: Job? = null
    /**
     * One SearchModel per template slot of every category, rebuilt on each category emission; a
     * category with count 3 contributes positions 1, 2 and 3, and a count of 0 contributes none.
     */
    private val coversTempList = ArrayList<SearchModel>()
    /**
     * Working list handed to both adapters and rearranged by the two sort functions, which then
     * notify both adapters.
     */
    private var categoryList = mutableListOf<CategoryModel>()
    internal val allTagsOfCovers = ArrayList<String>()
    /**
     * Mirrors the stored sort mode, decides which sort each new category emission gets, and is
     * rewritten by both sort functions.
     */
    private var isPersonalized = true
    /**
     * Created on first access with the fragment's context at that moment; the first use, in
     * initViews, comes after the fragment is attached.
     */
    val localStorage: LocalStorage by lazy { LocalStorage(context) }

    data class Quadruple<T1, T2, T3, T4>(
        val first: T1,
        val second: T2,
        val third: T3,
        val fourth: T4
    )
    /**
     * Registered as a field so it exists before the fragment is created, as the Activity Result
     * API requires. The result pairs a source path (first) with the chosen document URI (second);
     * the source file's bytes are copied into that document and a snackbar offers to open it.
     */
    private val fileSaver = registerForActivityResult(
        CreateDocumentContract()
    ) {
        /**
         * A null result or a null URI ends here, with nothing written and no message shown.
         */
        it?.second?.let { directoryUri ->
            try {
                // The path in first is read as a plain filesystem file, and readBytes loads the
                // whole file into memory before writing.
                val oldFile = java.io.File(it.first)
                // use closes the output stream even when writing throws; the exception then
                // reaches the outer catch and shows the generic toast.
                context?.contentResolver?.openOutputStream(directoryUri)?.use { output ->
                    output.write(oldFile.readBytes())
                    output.flush()
                }

                // The action views the saved URI typed as a directory; if no app can handle that
                // intent, the inner catch shows a toast instead of letting the exception escape.
                val snackbar = Snackbar.make(binding.root, "Saving Successful!", Snackbar.LENGTH_LONG)
                    .setAction("Open folder") {
                        try {
                            val openFolderIntent = Intent(Intent.ACTION_VIEW)
                            openFolderIntent.setDataAndType(directoryUri, DocumentsContract.Document.MIME_TYPE_DIR)
                            startActivity(openFolderIntent)
                        } catch (e: Exception) {
                            print(e.localizedMessage)
                            context?.showToast("Failed to open")
                        }
                    }
                    .setActionTextColor(Color.parseColor("#FFFFFF"))

                // Colours are applied to the created snackbar's view, and its text view is found
                // by the Material library's snackbar_text id.
                val snackbarView = snackbar.view
                val snackbarText = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                snackbarView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#696969"))
                snackbarText.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.show()

            } catch (e: Exception) {
                context?.showToast("Something went wrong...")
            }
        }
    }


    /**
     * Companion values are static: every instance shares them, and they outlive a recreated
     * fragment.
     */
    companion object {
        /**
         * Selects the data set; the category observer only redraws the screen when this is 0.
         */
        var currentTab = 0
        /**
         * Written by the category strip just before it opens TabbedCategoryActivity; nothing in
         * this class reads it back.
         */
        var currentlySelectedCategoryIndex = 0

        @JvmStatic
        fun newInstance() = MainFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated before initViews because every adapter and listener set up there
        // goes through it.
        binding = FragmentMainBinding.inflate(inflater, container, false)
        initViews()

        return binding.root
    }

    /**
     * Wires the adapters, the category observer, the tags-file load and all search and sort
     * controls. Order matters: sectionAdapter must exist before setSectionAdapter attaches it, and
     * upperCategoryAdapter must exist before the observer notifies it.
     */
    private fun initViews() {
        isPersonalized = localStorage.isPersonalized()
        if (isPersonalized) {
            binding.personalizedRecentText.text = "Personalized"
        } else {
            binding.personalizedRecentText.text = "Recent"
        }

        sectionAdapter = TemplatesParentAdapter().apply {
            setOnClickListener { categoryModel, i ->
                if (!Properties.premiumLocales.contains(Properties.userCountry)) {
                    val limit = categoryModel.count / 2
                }

                // The clicked index, as a string, identifies the template together with the
                // category name.
                val catModel = CategoryTemplatedModel(
                    categoryModel.name,
                    i.toString()
                )
                // Loads only with an attached activity and a parent tab named exactly "Labels";
                // the third argument is true above index 3 for non-premium users, so index 3 opens
                // normally while index 4 is flagged.
                activity?.let {
                    if (sectionAdapter.getParentTabName() == "Labels")
                        TemplateUtils.loadTemplate(
                            it,
                            catModel,
                            i > 3 && !Constants.isPremiumUser,
                            sectionAdapter.getParentTabName()
                        )
                }
            }
        }

        // Attaches the category list first, so the screen shows it before any search.
        setSectionAdapter()

        binding.categoriesRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setUpperCategoryAdapter()
            // Repeats the assignment that setUpperCategoryAdapter already made, with the same
            // instance.
            adapter = upperCategoryAdapter

        }
        // The ViewModel is scoped to this fragment and observed with the view lifecycle, so
        // emissions stop reaching this code once the view is destroyed.
        ViewModelProvider(this).get(TemplatesViewModel::class.java)
            .categories.observe(viewLifecycleOwner) {it ->
                categoryList.update(it)
                try {
                    // Cleared first so that each emission rebuilds the list from scratch; a
                    // failure midway is swallowed and leaves it partly filled.
                    coversTempList.clear()
                    categoryList.forEach { cat ->
                        (1..cat.count).forEach {
                            coversTempList.add(SearchModel(it.toInt(), cat))
                        }
                    }
                }catch (e : Exception) {
                }

                // Redraws run only on tab 0; on any other tab the data is stored, but nothing is
                // redrawn.
                if (currentTab == 0) {
                    sectionAdapter.value = categoryList
                    // When the launching intent names a category in "catName", the list scrolls to
                    // its index, but only while the list adapter, not the search grid, is
                    // attached.
                    if (activity?.intent!!.hasExtra("catName")) {
                        val index = categoryList.indexOfFirst { cat ->
                            cat.name == activity?.intent!!.getStringExtra("catName")
                        }
                        if (binding.recycler.adapter is TemplatesParentAdapter) {
                            binding.recycler.scrollToPosition(index)
                        }
                    }
                    // The saved ordering is reapplied to each emission; both sort functions also
                    // set the adapter value and notify both adapters.
                    upperCategoryAdapter.notifyDataSetChanged()
                    if (isPersonalized) {
                        sortByPersonalized()
                    } else {
                        sortByRecent()
                    }
                    // While the search grid is showing, the current query runs again so the
                    // results reflect the rebuilt coversTempList.
                    if (binding.recycler.adapter is SearchAdapter) {
                        updateSearchResults(binding.searchEdit.text.toString())
                    }
                }
            }

        // Once the tags file is in storage, MainFragmentLoadSearchTagsTask runs on the IO
        // dispatcher inside lifecycleScope and is cancelled with the fragment; a failed copy
        // launches nothing.
        FileManager.shared.copyTagsFileToStorage(requireContext(), object : FileManager.TagsExtractionListener {
            override fun onCompletion(success: Boolean) {
                if (success) {
                    lifecycleScope.launch(Dispatchers.IO, block = MainFragmentLoadSearchTagsTask(this@MainFragment))
                }
            }
        })

        binding.searchEdit.apply {
            // Choosing a suggestion searches for that exact suggestion text; an analytics failure
            // is caught and ignored, so it cannot break the click handler.
            setOnItemClickListener { parent, view, position, id ->
                updateSearchResults(parent.getItemAtPosition(position).toString())
                try{
                    MixPanelClass.shared
                        .searchPerformed(
                            parent.getItemAtPosition(position).toString(),
                            false
                        )
                }catch (e:Exception){
                }
            }
        }

        // Clears only the query and the icon; focus, the keyboard and the host bottom bar stay as
        // they are, unlike cancelTxt, which runs cancelSearchNow.
        binding.crossIcSearch.setOnClickListener {
            binding.searchEdit.setText("")
            binding.crossIcSearch.visibility = View.GONE

            if (binding.recycler.adapter !is TemplatesParentAdapter) {
                setSectionAdapter()
            }
        }
        binding.cancelTxt.setOnClickListener {
            cancelSearchNow()
        }

        // Returning false leaves the touch unconsumed, so the field still handles it normally
        // after focus is requested.
        binding.searchEdit.setOnTouchListener { _, _ ->
            binding.searchEdit.requestFocus()
            return@setOnTouchListener false
        }
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() != "") {
                    binding.crossIcSearch.visibility = View.VISIBLE
                } else {
                    binding.crossIcSearch.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Gaining focus shows cancel and asks the host to hide its bottom bar, and the posted
        // check requests focus again on the next loop pass if it was lost in between. Losing focus
        // does nothing here; cancelSearchNow restores the bar.
        binding.searchEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.cancelTxt.visibility = View.VISIBLE
                mSendCallback?.sendData("bottomBar", View.GONE)
                binding.searchEdit.post {
                    if (!binding.searchEdit.hasFocus()) {
                        binding.searchEdit.requestFocus()
                        binding.searchEdit.requestFocusFromTouch()
                    }
                }
            }
        }

        // For a result tap, the free limit is 3 in premium locales and half the category count
        // rounded down elsewhere, so a count of 9 gives 4 and position 5 is flagged for
        // non-premium users. The same "Labels" gate as in the list applies.
        searchAdapter = SearchAdapter(localStorage) { searchModelReturns ->
            val limit = if (Properties.premiumLocales.contains(Properties.userCountry))
                3
            else
                (searchModelReturns.categoryModel.count / 2).toInt()
            val categoryTemplate = CategoryTemplatedModel(
                searchModelReturns.categoryModel.name,
                searchModelReturns.position.toString()
            )
            activity?.let {
                if (sectionAdapter.getParentTabName() == "Labels")
                    TemplateUtils.loadTemplate(
                        it,
                        categoryTemplate,
                        (searchModelReturns.position) > limit && !Constants.isPremiumUser,
                        sectionAdapter.getParentTabName()
                    )
            }

        }

        // Both menu choices re-sort, redraw and write the mode to LocalStorage.
        binding.sortByParentLayout.setOnClickListener { parent ->
            val popup = PopupMenu(context, parent)
            popup.setOnMenuItemClickListener { item ->
                when (item?.itemId) {
                    R.id.action_personalized -> {
                        sortByPersonalized()
                        true
                    }

                    R.id.action_recent -> {
                        sortByRecent()
                        true
                    }

                    else -> false
                }
            }

            // Inflate the menu resource
            popup.inflate(R.menu.sortby_menu)
            popup.show()
        }
    }



    private fun scrollToIntentExtra(
        recycler: RecyclerView,
        extraName: String
    ) {
        activity?.intent?.let { intent ->
            intent.getStringExtra(extraName)?.let { name ->
                val index = categoryList.indexOfFirst { it.name == name }
                if (recycler.adapter is TemplatesParentAdapter) {
                    recycler.scrollToPosition(index)
                }
            }
        }
    }

    /**
     * Creates a fresh vertical layout manager and adds a RecyclerBottomMargin(20) decoration
     * without first removing existing decorations, unlike resetToSectionAdapter.
     */
    private fun setSectionAdapter() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@MainFragment.context)

            adapter = sectionAdapter
            addItemDecoration(RecyclerBottomMargin(20))
        }
    }

    /**
     * Stored categories arrive as one comma-separated string of names. Each name found in the list
     * is placed at the front in stored order, and whatever remains in the copy after the
     * SameCategoryNamePredicate removals follows; unknown names are skipped. For stored "B,A" and
     * the list A, B, C, the result starts with B, A. An empty string falls back to
     * CategoryIndexComparator.
     */
    private fun sortByPersonalized() {
        val personalizedCategories = localStorage.getPersonalizedCategories()
        val filteredCategories = mutableListOf<CategoryModel>()

        if (personalizedCategories.isNotEmpty()) {
            val categoryNames = personalizedCategories.split(",")
            val tempCategoryList = categoryList.toMutableList()
            val selectedCategories = mutableListOf<CategoryModel>()

            categoryNames.forEach { name ->
                val cat = tempCategoryList.find { it.name == name }
                cat?.let { tempCategoryList.removeAll(SameCategoryNamePredicate(cat)) }
                cat?.let { selectedCategories.add(cat) }
            }

            filteredCategories.addAll(selectedCategories)
            filteredCategories.addAll(tempCategoryList)
            categoryList.update(filteredCategories)
        } else if (categoryList.size > 1) {
            categoryList.sortWith(CategoryIndexComparator())
        }
        // Both paths end by handing the list to the section adapter, notifying both adapters and
        // saving the mode.
        sectionAdapter.value = categoryList
        sectionAdapter.notifyDataSetChanged()
        upperCategoryAdapter.notifyDataSetChanged()
        binding.personalizedRecentText.text = "Personalized"
        localStorage.setIsPersonalized(true)
        isPersonalized = true
    }

    /**
     * Orders by CategoryIndexComparator regardless of any stored names, then redraws and stores
     * the non-personalized mode.
     */
    private fun sortByRecent() {
        if (categoryList.size > 1) {
            categoryList.sortWith(CategoryIndexComparator())
        }
        sectionAdapter.value = categoryList
        sectionAdapter.notifyDataSetChanged()
        upperCategoryAdapter.notifyDataSetChanged()
        binding.personalizedRecentText.text = "Recent"
        localStorage.setIsPersonalized(false)
        isPersonalized = false
    }

    private fun setupTabDataSource() {
        binding.sortByParentLayout.visibility = if (currentTab == 0) View.VISIBLE else View.GONE
        val tabData : Quadruple<String, List<CategoryModel>, Boolean, List<String>?> = when (currentTab) {
            0 -> {
                if (isPersonalized) {
                    sortByPersonalized()
                } else {
                    sortByRecent()
                }
                Quadruple(
                    "Templates/Android/Bookcover",
                    categoryList,
                    true,
                    allTagsOfCovers
                )
            }
            else -> {
                throw IllegalArgumentException("Invalid tab index: $currentTab")
            }
        }
        val (parentTab, dataSource, showSearchBar, searchList) = tabData

        sectionAdapter.setParentTabName(parentTab)
        searchAdapter.parentTabName = parentTab

        if (binding.recycler.adapter != sectionAdapter) {
            setSectionAdapter()
        }
        sectionAdapter.value = dataSource
        sectionAdapter.notifyDataSetChanged()

        upperCategoryAdapter.setItems(dataSource)
        upperCategoryAdapter.notifyDataSetChanged()

        if (showSearchBar) {
            showSearchBar()
            context?.let {
                val adapter = ArrayAdapter(it, R.layout.layout_search_list_item, searchList.orEmpty())
                binding.searchEdit.setAdapter(adapter)
            }
            cancelSearchNow()
        } else {
            hideSearchBar()
        }
    }


    private fun showSearchBar() {
        binding.crossIcSearch.visibility = View.GONE
        binding.cancelTxt.visibility = View.GONE
        binding.searchLayout.visibility = View.VISIBLE
    }

    private fun hideSearchBar() {
        binding.searchEdit.apply {
            setText("")
            clearFocus()
        }
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
        binding.crossIcSearch.visibility = View.GONE
        binding.cancelTxt.visibility = View.GONE
        binding.searchLayout.visibility = View.GONE
    }

    private fun setUpperCategoryAdapter() {
        // Tapping a strip item records its position in the static index and opens
        // TabbedCategoryActivity with the name at that position in the adapter's items and the
        // list's parent tab name.
        upperCategoryAdapter = UpperCategoryAdapter { position ->
            currentlySelectedCategoryIndex = position
            startActivity(
                Intent(context, TabbedCategoryActivity::class.java)
                    .putExtra("catName", upperCategoryAdapter.getItems()[position].name)
                    .putExtra("superCatName", sectionAdapter.getParentTabName())
            )
        }
        upperCategoryAdapter.setItems(categoryList)
        binding.categoriesRecycler.adapter = upperCategoryAdapter
    }

    /**
     * Full search reset: clears the text and focus, hides the keyboard and both icons, asks the
     * host to show its bottom bar again, and restores the category list if the grid is showing.
     */
    private fun cancelSearchNow() {
        binding.searchEdit.setText("")
        binding.searchEdit.clearFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
        binding.crossIcSearch.visibility = View.GONE
        binding.cancelTxt.visibility = View.GONE
        mSendCallback?.sendData("bottomBar", View.VISIBLE)

        if (binding.recycler.adapter !is TemplatesParentAdapter) {
            setSectionAdapter()
        }
    }


     /**
      * Switches to the grid if needed, clears old results and scans the tags on the IO dispatcher
      * in a new job. Results are collected in a local list and added to searchList only on the
      * main thread, so the background scan does not change the adapter's list.
      */
     fun updateSearchResults(search: String) {
        setupSearchAdapterIfRequired()

        searchList.clear()
         // Update search list; a newer search replaces one still running
         searchJob?.cancel()
         // withContext checks for cancellation on entry, so a job cancelled by a newer query adds
         // nothing even if its scan finished; the scan itself has no suspension points and runs to
         // its end.
         searchJob = CoroutineScope(Dispatchers.IO).launch {
             val (modelToSearchFrom, tempList) = getModelAndTempList(currentTab)
             // The query is lowercased here with the default locale and again with Locale.ROOT
             // during matching.
             val text = search.lowercase(Locale.getDefault())
             val found = ArrayList<SearchModel>()
             updateSearchList(text, modelToSearchFrom, tempList, found)
             withContext(Dispatchers.Main) { searchList.addAll(found) }
             launch(Dispatchers.Main, block = MainFragmentShowSearchResultsTask(this@MainFragment))
         }


        // The keyboard is hidden right away, without waiting for results.
        clearFocusAndHideKeyboard()
    }

    private fun setupSearchAdapterIfRequired() {
        // Only the first search after the list was showing swaps adapters: it shows the clear
        // icon, binds searchAdapter to searchList and uses a two-column grid with decorations
        // removed.
        if (binding.recycler.adapter !is SearchAdapter) {
            binding.crossIcSearch.visibility = View.VISIBLE
            searchList.clear()
            searchAdapter.setItems(searchList)
            binding.recycler.apply {
                adapter = searchAdapter
                layoutManager = GridLayoutManager(context, 2)
                removeItemDecorations()
            }
        }
    }

    /**
     * Returns a copy of coversTempList so that the background scan does not iterate the list that
     * the category observer rebuilds on the main thread.
     */
    private fun getModelAndTempList(currentTab: Int): Pair<SearchTagsModel, ArrayList<SearchModel>> {
        return if (currentTab == 0) {
            coversSearchTagModel to ArrayList(coversTempList)
        } else {
            coversSearchTagModel to ArrayList(coversTempList)
        }
    }
    /**
     * For each tag map, keeps the entries whose "en" list has a string containing the query; tag
     * strings are not lowercased, so only lowercase text in them can match, and an empty query
     * matches any entry with a non-empty list. Only the first matching key per map is used,
     * compared case-insensitively with the category name plus position: key "food3" matches
     * position 3 of category "Food". Matches are not deduplicated.
     */
    private suspend fun updateSearchList(
        text: String,
        modelToSearchFrom: SearchTagsModel,
        tempList: ArrayList<SearchModel>,
        found: ArrayList<SearchModel>
    ) {
        // Iterate over each tag in the dataModel
             modelToSearchFrom.tags.forEach { tagMap ->
                 val filteredMap = tagMap.filter { (key, value) ->
                     value.getList("en").any {
                         it.contains(text.lowercase(Locale.ROOT))
                     }
                 }
                  filteredMap.keys.firstOrNull()?.let { folderName ->
                 // Filter the tempList based on the folderName and add to searchList
                 tempList.filter {
                     folderName.lowercase(Locale.ROOT) ==
                         it.categoryModel.name.lowercase(Locale.ROOT) + it.position
                 }.forEach {
                     found.add(it)
                 }
                 }
            }
    }

    /**
     * Setting the adapter to null first detaches whatever was attached before sectionAdapter
     * returns with a vertical layout; removeItemDecorations runs before the margin is added.
     */
    internal fun resetToSectionAdapter() {
        binding.recycler.apply {
            adapter = null
            adapter = sectionAdapter
            layoutManager = LinearLayoutManager(context)
            removeItemDecorations()
            addItemDecoration(RecyclerBottomMargin(20))
        }
    }

    private fun clearFocusAndHideKeyboard() {
        // Hides the keyboard the same way cancelSearchNow does, without touching the text, the
        // icons or the bottom bar.
        binding.searchEdit.clearFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
    }

    fun getMSendCallback(): SendCallback? {
        return mSendCallback
    }

    fun setMSendCallback(mSendCallback: SendCallback?) {
        this.mSendCallback = mSendCallback
    }

    /**
     * Compares by name only, so a model with a matching name counts as present even if its other
     * fields differ; an empty list gives false.
     */
    fun checkIfAlreadyExists(model: CategoryModel): Boolean {
        return categoryList.any { it.name == model.name }
    }

    /**
     * The calls in this class pass "bottomBar" with View.GONE or View.VISIBLE.
     */
    interface SendCallback {
        fun sendData(type :String,visibility:Int?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val hostActivity: Activity = context as Activity
        // A host that is not a SendCallback throws ClassCastException, a RuntimeException, which
        // is swallowed and leaves mSendCallback unchanged.
        try {
            mSendCallback = hostActivity as SendCallback
        } catch (e: RuntimeException) {
        }
    }

}

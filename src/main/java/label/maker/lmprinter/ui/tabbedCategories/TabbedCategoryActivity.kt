/*
 * Shows template categories as swipeable pages under a title bar and hands a picked template to
 * TemplateUtils.loadTemplate. A separate path, loadTemplate, downloads a template with a progress
 * dialog and a retry dialog, then reads it on a background dispatcher. onCreate reads the starting
 * category and the parent tab from the intent, and observes the view model's categories only when
 * the parent tab is "Labels". dataObtained then builds the pager once. parentTabName sits in the
 * companion object, so every instance shares it and it keeps its last value after the activity
 * closes.
 */
package label.maker.lmprinter.ui.tabbedCategories

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivityTabbedCategoryBinding
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.extensions.update
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.ui.editing.util.TemplateUtils
import label.maker.lmprinter.ui.tabbedCategories.presentation.TabbedCategoriesAdapter
import label.maker.lmprinter.ui.templates.model.CategoryModel
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.vm.TemplatesViewModel
import label.maker.lmprinter.ui.utils.DownloadTemplateProgressDialog

class TabbedCategoryActivity : BaseActivity(), TabbedTemplatesFragment.SendDataInterface {


    /**
     * Null until the first category list arrives in dataObtained.
     */
    var mAdapter: TabbedCategoriesAdapter? = null
    private lateinit var binding: ActivityTabbedCategoryBinding

    private val categoryList = mutableListOf<CategoryModel>()
    /**
     * Index into categoryList shared by the page listener and setCategoryName; -1 means no
     * category is chosen.
     */
    private var currentlySelectedCategory = -1

    private val localStorage by lazy { LocalStorage(this) }

    companion object {
        var parentTabName = "Sublimations"
    }

    /**
     * Lets dataObtained set up the adapter and listener only for the first list the LiveData
     * delivers; later emissions are ignored.
     */
    var isFirstTimeDone = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabbedCategoryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.backBtn.setOnClickListener {
            finish()
        }

        if (intent.hasExtra("catId")) {
            currentlySelectedCategory = intent.getIntExtra("catId", -1)
        }

        if (intent.hasExtra("superCatName")) {
            // A null extra falls back to "Logos", which is not "Labels", so no categories are
            // observed.
            parentTabName = intent.getStringExtra("superCatName") ?: "Logos"
        }

        // The provider is scoped to this activity, so the view model keeps its state across
        // configuration changes.
        val model: TemplatesViewModel = ViewModelProvider(this).get(TemplatesViewModel::class.java)
        if (parentTabName == "Labels") {
            model.categories.observe(this) {
                dataObtained(it)
            }
        }


    }

    private fun dataObtained(categories: List<CategoryModel>) {
        if (!isFirstTimeDone) {
            isFirstTimeDone = true
            categoryList.update(categories)
            if (intent.hasExtra("catName")) {
                // A "catName" extra overrides "catId"; if no category has that name, indexOfFirst
                // gives -1.
                currentlySelectedCategory = categoryList.indexOfFirst {
                    it.name == intent.getStringExtra("catName")
                }
            }
            this@TabbedCategoryActivity.mAdapter = TabbedCategoriesAdapter(
                supportFragmentManager,
                categoryList
            )

            binding.viewPager.adapter = mAdapter
            binding.indicator.attachToPager(binding.viewPager)
            binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    currentlySelectedCategory = position
                    setCategoryName()
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            runOnUiThread {
                // Calling setCategoryName here, and not only from onPageSelected, sets the title
                // for the starting page even when no page change is reported.
                binding.viewPager.currentItem = currentlySelectedCategory
                setCategoryName()
            }

        }

    }

    private fun setCategoryName() {
        // Bounds check: with 5 categories, an index of 5 or -1 leaves the title unchanged.
        if (currentlySelectedCategory != -1 && currentlySelectedCategory < categoryList.size) {
            val catModel = categoryList[currentlySelectedCategory]
            val language = localStorage.getString(LocalStorage.isLanguage)
            // Uses the translation for the stored language when the trans map has that key,
            // otherwise displayName.
            binding.categoryName.text =
                if (catModel.trans.containsKey(language)) catModel.trans[language] else catModel.displayName
        }
    }


    override fun sendData(data: Int, modelToSend: CategoryModel) {
        // The template number is passed as a string. The third argument is true only above 3 for
        // non-premium users: data 4 gives true, data 3 gives false.
        val model = CategoryTemplatedModel(modelToSend.name, data.toString())
        if (parentTabName == "Labels") {
            TemplateUtils.loadTemplate(this, model,data>3 && !Constants.isPremiumUser, parentTabName)
        }
    }


    private fun loadTemplate(model: CategoryTemplatedModel) {
        val dialog = DownloadTemplateProgressDialog()
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "")
        // The listener decides what happens next: success reads the template, failure shows a
        // toast, and an error opens the retry dialog.
        FileManager.shared.fetchTemplate(
            model,
            object : FileManager.StorageFileListener {
                override fun onCompletion(success: Boolean) {
                    // Exceptions from dismissing are ignored so the result is still handled.
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {

                    }
                    if (success) {
                        loadTemplateJson(this@TabbedCategoryActivity, model)
                    } else {
                        showToast(getResources().getString(R.string.something_went_wrong))
                    }
                }

                override fun onProgress(progress: Long) {
                    dialog.setProgress(progress.toInt())
                }

                override fun onError(title: String, message: String) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                    }
                    // The model is passed on so the retry button can request the same template.
                    showErrorDialog(title, message, model)
                }

            },
            this,
            parentTabName
        )

    }

    internal fun showErrorDialog(
        errorTitle: String,
        errorMessage: String,
        model: CategoryTemplatedModel
    ) {
        val builder = AlertDialog.Builder(this)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.layout_error_dialog, null, false)
        builder.setView(dialogView)
        val alertDialog: AlertDialog = builder.create()
        dialogView.findViewById<AppCompatTextView>(R.id.errorHeading).text = errorTitle
        dialogView.findViewById<AppCompatTextView>(R.id.errorBody).text = errorMessage
        dialogView.findViewById<AppCompatTextView>(R.id.retryBtn).setOnClickListener {
            // Retry restarts the whole download with a new progress dialog, then closes this one.
            loadTemplate(model)
            alertDialog.dismiss()
        }
        alertDialog.setCancelable(true)
        try {
            val window = alertDialog.window
            // The transparent window background lets the inflated layout set the visible shape;
            // any exception while showing is only printed.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    internal fun loadTemplateJson(context: Context, model: CategoryTemplatedModel) {
        // Runs the read task on the IO dispatcher inside lifecycleScope, so it is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch(
            Dispatchers.IO,
            block = TabbedCategoryActivityReadTemplateTask(model, context, this)
        )

    }


}

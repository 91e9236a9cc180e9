/*
 * Lets the user pick preferred template categories after onboarding and records the choice in
 * LocalStorage before opening MainActivity. onCreate shows a progress dialog and first ensures a
 * Firebase user exists, signing in anonymously when none is signed in; initViews runs only once
 * that step completes. initViews fills the tag view from TemplatesViewModel's categories and wires
 * tag selection. Continue saves the chosen names and Skip saves none; both mark onboarding done
 * and finish this activity.
 */
package label.maker.lmprinter.ui.onBoarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import label.maker.lmprinter.MainActivity
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.ActivityPersonalizationBinding
import label.maker.lmprinter.extensions.update
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.MixPanelClass
import label.maker.lmprinter.helpers.TagView.TagView
import label.maker.lmprinter.ui.templates.model.CategoryModel
import label.maker.lmprinter.ui.templates.vm.TemplatesViewModel
import label.maker.lmprinter.ui.utils.NewProgressBar

class PersonalizationActivity : AppCompatActivity() {

    lateinit var binding: ActivityPersonalizationBinding
    private var allCategories: MutableList<CategoryModel> = ArrayList()

    companion object {
        var selectedCategoryItemsList = ArrayList<String>()
    }

    val localStorage by lazy {
        LocalStorage(this)
    }

    val progressDialog by lazy {
        NewProgressBar(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalizationBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        progressDialog.show()

        signUserUpIfNotAlready()

    }

    private fun initViews() {

        // The observer runs on each emission, so the tag list is rebuilt whenever the ViewModel
        // publishes new categories, and the progress dialog is dismissed each time.
        ViewModelProvider(this)[TemplatesViewModel::class.java].categories.observe(this) { categories ->

            progressDialog.dismiss()

            allCategories.update(categories!!)

            // Only category names go to the tag view, in the same order as allCategories, so a tag
            // position lines up with a category index.
            val categoriesList = arrayListOf<String>()

            allCategories.forEach { category ->
                categoriesList.add(category.name)
            }

            binding.tagView.tags = categoriesList
        }

        binding.tagView.tagTextColor = resources.getColor(R.color.primary)
        binding.tagView.setIsTagViewClickable(true)

        binding.tagView.setOnTagClickListener(object :
            TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String?) {
                val tag = binding.tagView.getTagView(position)

                tag.setTagSelectedBackgroundColor(resources.getColor(R.color.primary))
                tag.setTagBorderColor(resources.getColor(R.color.primary))

                // A tap on an already selected tag drops its position from
                // selectedTagViewPositions and reverts the text to primary; otherwise the text
                // turns white against the primary selected background. toggleSelectTagView is
                // called in both cases, after the colours are set.
                if (binding.tagView.selectedTagViewPositions.contains(position)) {

                    binding.tagView.selectedTagViewPositions.remove(position)
                    tag.setTagTextColor(resources.getColor(R.color.primary))

                } else {

                    tag.setTagTextColor(resources.getColor(R.color.white))

                }
                binding.tagView.toggleSelectTagView(position)
                tag.postInvalidate()
            }

            override fun onSelectedTagDrag(position: Int, text: String?) {

            }

            override fun onTagCrossClick(position: Int) {

            }

            override fun onTagLongClick(position: Int, text: String?) {

            }

        })

        binding.continueBtn.setOnClickListener {

            // Continue requires at least one selected tag; with none, only a toast is shown and
            // nothing is stored.
            if (binding.tagView.selectedTagViewPositions.size > 0) {
                var categories = ""

                // Names are joined in the order of selectedTagViewPositions with commas and no
                // spaces, e.g. tags Food and Office give "Food,Office".
                for (categoryPos in binding.tagView.selectedTagViewPositions) {
                    categories += if (categories.isEmpty()) {
                        binding.tagView.getTagText(categoryPos)
                    } else {
                        // Separate names with commas
                        ",${binding.tagView.getTagText(categoryPos)}"
                    }
                }

                Log.v("LocalCats__", "Here: $categories")
                localStorage.storePersonalizedCategories(categories)
                localStorage.setIsPersonalized(true)
                localStorage.setOnboardingDone()

                startActivity(Intent(this, MainActivity::class.java))
                finish()

            } else {

                Toast.makeText(this, "Please select some categories to Continue", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        binding.skipText.setOnClickListener {

            // Skip stores an empty category string and clears the personalized flag, yet still
            // marks onboarding done, taking the same exit path as Continue.
            localStorage.storePersonalizedCategories("")
            localStorage.setIsPersonalized(false)
            localStorage.setOnboardingDone()

            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun signUserUpIfNotAlready() {

        if (FirebaseAuth.getInstance().currentUser == null){

            FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(this) {

                if (it.isSuccessful) {

                    FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->

                        initViews()

                        // initViews runs before this check so the screen is set up even if
                        // fetching the messaging token fails; only a successful token is reported
                        // to Mixpanel and written under Users/Android/<uid>/token.
                        if (!tokenTask.isSuccessful) return@addOnCompleteListener

                        MixPanelClass.shared.userSignedUp(FirebaseAuth.getInstance().currentUser!!.uid,
                            tokenTask.result)

                        FirebaseDatabase.getInstance().reference.child("Users").child("Android")
                            .child(FirebaseAuth.getInstance().currentUser!!.uid)
                            .child("token").setValue(tokenTask.result)
                    }
                } else {
                    // A failed anonymous sign-in still sets up the screen, so the user can
                    // continue without an account.
                    initViews()
                }
            }
        } else {
            initViews()
        }
    }
}

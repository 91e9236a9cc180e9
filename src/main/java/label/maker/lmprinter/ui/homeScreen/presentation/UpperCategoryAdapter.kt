/*
 * Turns a category list into tappable chips. setItems swaps the backing list and getItems returns
 * it. onBindViewHolder writes each chip's label in the user's saved language. Each holder reports
 * taps to the constructor's listener as an adapter position.
 */
package label.maker.lmprinter.ui.homeScreen.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.databinding.LayoutCategoryTopItemBinding
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.ui.templates.model.CategoryModel

// The category chips above the template rows; the listener gets the tapped position.
class UpperCategoryAdapter(private val listener: (Int) -> Unit) :
    RecyclerView.Adapter<UpperCategoryAdapter.MyViewHolder>() {

    private var categories: List<CategoryModel> = emptyList()

    fun setItems(list: List<CategoryModel>) {
        // Only the list reference is replaced here; the caller decides when the RecyclerView
        // redraws.
        categories = list
    }

    fun getItems(): List<CategoryModel> = categories

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutCategoryTopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val category = categories[position]
        // The language key is read from LocalStorage on every bind. The label is the trans entry
        // for that key when one exists, otherwise displayName. For example, if trans has no entry
        // for the saved language, displayName is shown.
        val language = LocalStorage(holder.binding.root.context).getString(LocalStorage.isLanguage)
        holder.binding.categoryName.text =
            if (category.trans.containsKey(language)) category.trans[language] else category.displayName
    }

    override fun getItemCount(): Int = categories.size

    inner class MyViewHolder(val binding: LayoutCategoryTopItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at tap time, not bind time, so it follows the holder's
                // current place in the list. RecyclerView gives NO_POSITION (-1) while the holder
                // is being removed.
                listener(adapterPosition)
            }
        }
    }
}

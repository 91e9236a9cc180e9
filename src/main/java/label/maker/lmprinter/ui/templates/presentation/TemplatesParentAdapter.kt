/*
 * Binds a list of CategoryModel items to rows, each holding its own horizontal RecyclerView of
 * that category's templates. Assigning value replaces the whole list and rebinds every row.
 * parentTab names the top-level folder used both for thumbnail paths and for the View all screen.
 * Each row bind builds a fresh ChildAdapter, whose taps come back as a template number that the
 * row pairs with its category before calling the outer listener. Favourite flags are stored in
 * LocalStorage.
 */
package label.maker.lmprinter.ui.templates.presentation

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Random
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutTemplateChildRowBinding
import label.maker.lmprinter.databinding.LayoutTemplateParentRowBinding
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.extensions.from
import label.maker.lmprinter.extensions.loadDrawable
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.ui.tabbedCategories.TabbedCategoryActivity
import label.maker.lmprinter.ui.templates.model.CategoryModel

// One row per category: its title and a horizontal list of its template thumbnails.
class TemplatesParentAdapter : RecyclerView.Adapter<TemplatesParentAdapter.ParentViewHolder>() {

    /**
     * Assigning a new list calls notifyDataSetChanged, so every visible row is rebound, even if
     * only one category changed.
     */
    var value: List<CategoryModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Used in thumbnail paths and passed as superCatName. Change it before binding: rows already
     * bound keep the value captured in their ChildAdapter and click listener.
     */
    private var parentTab = "Labels"
    /**
     * Nullable so taps before setOnClickListener do nothing.
     */
    private var listener: ((CategoryModel, Int) -> Unit)? = null

    fun setOnClickListener(listener: (CategoryModel, Int) -> Unit) {
        this.listener = listener
    }

    fun getParentTabName(): String = parentTab

    fun setParentTabName(name: String) {
        parentTab = name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        return ParentViewHolder(
            LayoutTemplateParentRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        holder.onBind(value[position])
    }

    override fun getItemCount(): Int = value.size

    inner class ParentViewHolder(val binding: LayoutTemplateParentRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.recycler.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        }

        fun onBind(category: CategoryModel) {
            val context = binding.root.context
            // The title uses the category's translation for the stored language when one exists,
            // and falls back to displayName otherwise.
            val language = LocalStorage(context).getString(LocalStorage.isLanguage)
            binding.tvTitle.text =
                if (category.trans.containsKey(language)) category.trans[language] else category.displayName

            binding.ivGifPlayer.text = category.status
            // The status badge is hidden when the status text is empty.
            binding.ivGifPlayer.visibility = if (category.status.isEmpty()) View.GONE else View.VISIBLE

            // Rows without an image URL hide the icon instead of showing a stale image from a
            // recycled row.
            if (category.image.isEmpty()) {
                binding.ivCatIc.visibility = View.GONE
            } else {
                binding.ivCatIc.visibility = View.VISIBLE
                binding.ivCatIc.downloadImage(category.image, Color.BLACK)
            }

            // Opens the full category screen, passing the category name as catName and the current
            // parentTab as superCatName.
            binding.viewAllBtn.setOnClickListener {
                context.startActivity(
                    Intent(context, TabbedCategoryActivity::class.java)
                        .putExtra("catName", category.name)
                        .putExtra("superCatName", parentTab)
                )
            }

            // A new adapter is created on every bind, so a recycled row never keeps the previous
            // category's items. The lambda adds the category to the number the child reports.
            binding.recycler.adapter = ChildAdapter(category, parentTab) { number ->
                listener?.invoke(category, number)
            }
        }
    }

    // The templates of one category; the listener gets the template number (1 based).
    class ChildAdapter(
        private val category: CategoryModel,
        private val parentTab: String,
        private val listener: (Int) -> Unit
    ) : RecyclerView.Adapter<ChildAdapter.ChildViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
            return ChildViewHolder(
                LayoutTemplateChildRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
            holder.onBind(position)
        }

        /**
         * One item per template, as many as the category's count converted to Int.
         */
        override fun getItemCount(): Int = category.count.toInt()

        inner class ChildViewHolder(val binding: LayoutTemplateChildRowBinding) :
            RecyclerView.ViewHolder(binding.root) {

            private val localStorage = LocalStorage(binding.root.context)

            fun onBind(position: Int) {
                // Template numbers are 1-based and match the thumbnail file names, so position 0
                // loads 1.png.
                val number = position + 1
                val random = Random()
                // A random opaque colour fills the thumbnail until the download replaces it. A new
                // Random is made on each bind, so the colour changes every time the item is
                // rebound.
                val color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256))
                binding.thumbImage.setImageDrawable(GradientDrawable().from(color))
                binding.thumbImage.downloadImage(
                    "$parentTab/${category.name}/Thumbnails/$number.png",
                    Color.BLACK
                )

                // The first three templates are free
                binding.icPremiumTemp.visibility = if (number > 3) View.VISIBLE else View.GONE

                // The favourite key uses the 0-based position, not number: the first template of
                // category Food is stored under "Food0".
                val key = "${category.name}$position"
                setFavouriteIcon(localStorage.getBoolean(key))
                // Each tap reads the current stored flag, so the toggle follows LocalStorage
                // rather than what the icon shows.
                binding.icFavTemp.setOnClickListener {
                    // the flag is written in the background: show the new state directly
                    val favourite = !localStorage.getBoolean(key)
                    localStorage.putBoolean(key, favourite)
                    setFavouriteIcon(favourite)
                }

                // The listener receives the 1-based number, the same one used in the thumbnail
                // path.
                binding.root.setOnClickListener { listener(number) }
            }

            // Shows a filled or a white heart depending on the flag.
            private fun setFavouriteIcon(favourite: Boolean) {
                val context = binding.root.context
                binding.icFavTemp.setImageDrawable(
                    context.loadDrawable(
                        if (favourite) R.drawable.ic_baseline_favorite_24
                        else R.drawable.ic_baseline_favorite_white_24
                    )
                )
            }
        }
    }
}

/*
 * Renders the horizontal row of background category tabs, keeps one tab highlighted and reports
 * every tab change through the listener, along with a flag that tells the caller whether to scroll
 * smoothly or jump. The highlighted index lives only in selectedItemPosition, and convert
 * recomputes each row's highlight from it. Each tab's thumbnail comes from one of three sources:
 * the colors string resource, the injected gradients model, or an image path built from the
 * category name. If setGradientsModel has not been called before rows bind, the gradients tab
 * falls through to the image path.
 */
package label.maker.lmprinter.ui.background

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import label.maker.lmprinter.R
import label.maker.lmprinter.data.GradientsModel
import label.maker.lmprinter.databinding.LayoutBackgroundPickerTabsBinding
import label.maker.lmprinter.extensions.from
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.extensions.getGradientDrawableOrientation
import label.maker.lmprinter.ui.background.model.BackgroundCatModel

class BackgroundPickerTabsAdapter(private val listener: (position: Int, smoothScroll: Boolean) -> Unit) :
    BaseQuickAdapter<BackgroundCatModel, BaseViewHolder>(R.layout.layout_background_picker_tabs, null) {

    private var selectedItemPosition = 0
    private var gradientsModel: GradientsModel? = null

    /**
     * The old index is notified before it is overwritten, so that row is rebound and loses its
     * highlight; then the new row is rebound with it.
     */
    private fun setSelectedItemPosition(newPosition: Int) {
        notifyItemChanged(selectedItemPosition)
        selectedItemPosition = newPosition
        notifyItemChanged(selectedItemPosition)
    }

    fun setAdapterData(newList: MutableList<BackgroundCatModel>) {
        // copies the list: the callers refill the same list on each update
        setList(newList)
    }

    fun setGradientsModel(model: GradientsModel) {
        gradientsModel = model
    }

    /**
     * This is programmatic selection, so it jumps without animation and passes false to the
     * listener.
     */
    fun setSelection(position: Int) {
        setSelectedItemPosition(position)
        recyclerView.scrollToPosition(position)
        listener(position, false)
    }

    override fun convert(holder: BaseViewHolder, item: BackgroundCatModel) {
        val binding = DataBindingUtil.bind<LayoutBackgroundPickerTabsBinding>(holder.itemView)
        if (binding != null) {
            binding.selection = selectedItemPosition == getItemPosition(item)
            binding.data = item
            binding.executePendingBindings()

            if (item.name == "Colors") {
                // The colors tab shows the first color of the palette as its thumbnail
                val colorsArray = holder.itemView.resources.getString(R.string.colorsArray)
                // split always returns at least one element, so index 0 exists, but a malformed
                // entry makes Color.parseColor throw.
                val arrayColors = colorsArray.split(",")
                val colorString = "${arrayColors[0]}"
                val shape = GradientDrawable().from(Color.parseColor(colorString))
                binding.tabImage.setImageDrawable(shape)
            } else if (item.name == "Gradients" && gradientsModel != null) {
                // The gradients tab shows the first gradient as its thumbnail
                val gradient = gradientsModel!!.gradients[0]
                binding.tabImage.setImageDrawable(
                    GradientDrawable().from("#" + gradient.color1, "#" + gradient.color2, gradient.angle.getGradientDrawableOrientation())
                )
            } else {
                // For example, "Paper Textures" becomes "Paper_Textures1_thumb.png" under
                // "Backgrounds/Paper Textures/Thumbnails/".
                val imageName = item.name.replace(" ", "_") + "1_thumb.png"
                binding.tabImage.downloadImage("Backgrounds/${item.name}/Thumbnails/${imageName}")
            }

            binding.root.setOnClickListener {
                // The position is looked up at click time rather than captured at bind time, so it
                // stays correct after the list changes.
                val position = getItemPosition(item)
                if (position != selectedItemPosition) {
                    setSelectedItemPosition(position)
                }
                // The listener fires even when the already-selected tab is tapped again.
                listener(selectedItemPosition, true)
            }
        }
    }

}

/*
 * Grid adapter for one element category. The parent sets stickerModel and currentTab and then
 * refreshes. Thumbnails load from the Thumbnails folder, and a tap downloads the full element
 * before calling listener. Rows are numbered from 1, so position p maps to element p + 1 in both
 * the thumbnail path and the download path. Premium gating against Constants.freeSticker is
 * checked both on bind and on click.
 */
package label.maker.lmprinter.ui.editing.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutStickersItemBinding
import label.maker.lmprinter.extensions.append
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.extensions.startPremiumIntent
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.ui.editing.ElementTab
import label.maker.lmprinter.ui.templates.model.CategoryModel
import label.maker.lmprinter.ui.utils.NewProgressBar

/**
 * The elements of one category: a tap downloads the element's zip through FileManager and hands
 * the path of its image (relative to the storage folder) to the listener. Beyond the free ones,
 * elements are for premium users.
 */
class ElementsAdapter(
    private val listener: (String) -> Unit
) : RecyclerView.Adapter<ElementsAdapter.MyViewHolder>() {
    /**
     * A bar is created on each tap because it needs the row's context, so the field is unset until
     * the first tap.
     */
    lateinit var progressBar: NewProgressBar

    var stickerModel: CategoryModel = CategoryModel()
    var currentTab = ElementTab.Abstract

    inner class MyViewHolder(val binding: LayoutStickersItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.bgCard.setOnClickListener {
                // For example, with freeSticker at 6, positions 0 to 5 download, and a non-premium
                // user tapping the 7th element gets startPremiumIntent instead.
                if (adapterPosition >= Constants.freeSticker && !Constants.isPremiumUser) {
                    itemView.context.startPremiumIntent()
                    return@setOnClickListener
                }
                val countStr = (adapterPosition + 1).toString()
                // The path is built from currentTab and stickerModel at tap time and captured by
                // the callback, so it names the tapped element even if the row is rebound during
                // the download.
                val filePath = "/Elements/" + currentTab.name + "/" + stickerModel.name + "/" + countStr + "/" + countStr.append(".png")

                progressBar = NewProgressBar(itemView.context)
                progressBar.show()
                // Success and both failure callbacks dismiss the bar, but only success calls
                // listener.
                FileManager.shared.downloadElementZipFile(itemView.context, stickerModel.name, currentTab.name, countStr, object : FileManager.StorageFileListener {
                    override fun onCompletion(success: Boolean) {
                        progressBar.dismiss()
                        if (success) {
                            listener(filePath)
                        } else {
                            Toast.makeText(itemView.context, itemView.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onProgress(progress: Long) {
                        // The Long progress is narrowed to Int for the bar.
                        progressBar.setProgress(progress.toInt())
                    }

                    override fun onError(title: String, message: String) {
                        progressBar.dismiss()
                        Toast.makeText(itemView.context, message, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutStickersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.binding.ivSticker.downloadImage(
            "Elements/" + currentTab.name + "/" + stickerModel.name + "/Thumbnails/${position + 1}.png", Color.BLACK
        )
        holder.binding.icPremiumTemp.visibility =
            if (position >= Constants.freeSticker && !Constants.isPremiumUser) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = stickerModel.count.toInt()
}

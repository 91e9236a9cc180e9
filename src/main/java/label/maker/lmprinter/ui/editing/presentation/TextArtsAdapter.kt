/*
 * Shows a three-column grid of text-art thumbnails for one category and tab, downloading the
 * chosen item's zip when tapped. The parent adapter sets stickerModel and currentTab before each
 * bind. Items past the first three need premium: their badge is shown, and tapping them opens the
 * premium screen. On a free or premium tap, a progress dialog stays up while FileManager downloads
 * the item. Only a successful download hands the built file path to listener.
 */
package label.maker.lmprinter.ui.editing.presentation

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.append
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.extensions.startPremiumIntent
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.ui.editing.TextArtTab
import label.maker.lmprinter.ui.templates.model.CategoryModel
import label.maker.lmprinter.ui.utils.NewProgressBar

class TextArtsAdapter(
    private val listener: (String) -> Unit
) : RecyclerView.Adapter<TextArtsAdapter.MyViewHolder>() {
    /**
     * Replaced on every tap, so it always refers to the dialog from the latest click.
     */
    lateinit var progressBar: NewProgressBar

    var stickerModel: CategoryModel = CategoryModel()
    var currentTab = TextArtTab.Duo

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImg : AppCompatImageView = itemView.findViewById(R.id.iv_sticker)
        var bgCard: CardView = itemView.findViewById(R.id.bgCard)
        var premiumIc: AppCompatImageView = itemView.findViewById(R.id.ic_premium_temp)
        init {
            bgCard.setOnClickListener {
                // Positions 0–2 are free. For example, position 3 (the fourth item) sends a
                // non-premium user to the premium screen without downloading.
                if (adapterPosition > 2 && !Constants.isPremiumUser) {
                    itemView.context.startPremiumIntent()
                    return@setOnClickListener
                }
                progressBar = NewProgressBar(itemView.context)
                progressBar.show()
                // Item numbers start at 1. Position 4 becomes "5", which names both the folder and
                // the file.
                val count = adapterPosition + 1
                val countStr = count.toString()
                // The path is nested by tab. Monograms add the category name and a numbered
                // folder, Duo adds only the numbered folder, and other tabs put the file directly
                // under the tab path.
                val filePath = when (currentTab) {
                    TextArtTab.Monograms -> {
                        "/TextArts/" + currentTab.path + "/" + stickerModel.name + "/" + countStr + "/" + countStr.append(currentTab.fileExtension)
                    }
                    TextArtTab.Duo -> {
                        "/TextArts/" + currentTab.path + "/" + countStr + "/" + countStr.append(currentTab.fileExtension)
                    }
                    else -> {
                        "/TextArts/" + currentTab.path + "/" + countStr.append(currentTab.fileExtension)
                    }
                }

                try {
                    // The download uses the same 1-based number and tab as filePath, so the path
                    // passed to listener matches the downloaded item.
                    FileManager.shared.downloadTextArtZipFile(itemView.context, stickerModel.name, currentTab,(adapterPosition + 1).toString(), object : FileManager.StorageFileListener {
                        // The dialog is dismissed before status is checked, so it closes on
                        // success and failure alike.
                        override fun onCompletion(status: Boolean) {
                            progressBar.dismiss()
                            Log.v("downloadingBGG__","Success")
                            if (status) {
                                progressBar.dismiss()
                                listener(filePath)
                            } else {
                                Toast.makeText(itemView.context,"Something Went Wrong",Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onProgress(progress: Long) {
                            Log.v("downloadingBGG__","Progress: ${progress}")
                        }

                        // Errors show a toast and close the dialog, and listener is not called.
                        override fun onError(errorTitle: String, errorMessage: String) {
                            Log.v("downloadingBGG__","Error:: ${errorMessage}")
                            Toast.makeText(itemView.context,"Error: ${errorMessage}",Toast.LENGTH_SHORT).show()
                            progressBar.dismiss()
                        }

                    })
                } catch (e: Exception) {
                    // A throw while starting the download is only logged. The dialog opened above
                    // stays on screen.
                    Log.v("downloadingBGG__","ExceptionAtStart: ${e.message}")
                }

            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_stickers_item, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Thumbnails are numbered from 1 as well. Only Monograms include the tab path; other tabs
        // read straight from the category folder.
        val stickerName = when (currentTab) {
            TextArtTab.Monograms -> {
                "Fonts/"  + currentTab.path + "/" +stickerModel.name + "/Thumbnails/${position + 1}.png"
            }
            else -> {
                "Fonts/" +stickerModel.name + "/Thumbnails/${position + 1}.png"

            }

        }
            holder.stickerImg.downloadImage(
                stickerName,Color.BLACK)
        // This uses the same cutoff as the click check, so the badge marks exactly the items that
        // need premium.
        if(position > 2){
            holder.premiumIc.visibility = View.VISIBLE
        }
        else{
            holder.premiumIc.visibility = View.GONE
        }




    }

    /**
     * The item count comes from the category model, so a fresh empty CategoryModel shows whatever
     * its count defaults to.
     */
    override fun getItemCount(): Int = stickerModel.count.toInt()
}

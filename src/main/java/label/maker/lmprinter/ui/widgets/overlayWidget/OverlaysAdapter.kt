/*
 * Lists overlay thumbnails and, on a tap, downloads that overlay before passing a relative path
 * for it back to the caller. Items are addressed by a 1-based number derived from the adapter
 * position, and the item count comes from the model. A tap checks premium status for items past
 * the third, shows a progress bar held in a shared field and starts a download through
 * FileManager. On success, returnData hands the path to the listener.
 */
package label.maker.lmprinter.ui.widgets.overlayWidget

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
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.extensions.startPremiumIntent
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.ui.utils.NewProgressBar
import label.maker.lmprinter.ui.widgets.overlayWidget.model.OverlaysModel

class OverlaysAdapter(
    private val listener: (String) -> Unit,
    var overlaysModel: OverlaysModel
) :
    RecyclerView.Adapter<OverlaysAdapter.ViewHolder>() {

    /**
     * Dismisses the shared progress bar and forwards the path. It is reached only from a
     * successful download callback.
     */
    private fun returnData(data: String) {
        progressBar.dismiss()
        listener(data)
    }

    /**
     * Assigned anew on every allowed tap, so it refers to the bar from the most recent tap. It is
     * read by returnData and by the download callbacks.
     */
    lateinit var progressBar: NewProgressBar

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_overlays_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Thumbnails are numbered from 1: position 0 loads Overlays/Thumbnails/1.jpg, and position
        // 4 loads 5.jpg.
        holder.stickerImg.downloadImage("Overlays/Thumbnails/${position + 1}.jpg",Color.BLACK)
        // The first three items (positions 0 to 2) show no badge. From position 3 on, the premium
        // badge shows, matching the check in the click handler.
        if(position>=3){
            holder.premiumIc.visibility = View.VISIBLE
        }else{
            holder.premiumIc.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        // The list length comes straight from the model's count, and positions map to overlay
        // numbers 1 through count.
        return overlaysModel.count
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImg: AppCompatImageView = itemView.findViewById(R.id.iv_overlay)
        var bgCard: CardView = itemView.findViewById(R.id.bgCard)
        var premiumIc:AppCompatImageView = itemView.findViewById(R.id.ic_premium_temp)

        init {
            bgCard.setOnClickListener {
                // A non-premium user tapping position 3 or later is sent to the premium screen and
                // nothing downloads. A premium user falls through to the download.
                if(adapterPosition>=3){
                    if (!Constants.isPremiumUser){
                        itemView.context.apply {
                            startPremiumIntent()
                        }
                        return@setOnClickListener
                    }
                }
                itemView.context.apply {
                    progressBar = NewProgressBar(this)
                    progressBar.show()
                }
                try {
                    // For position 2 this gives Overlays/3/3.jpg. It is built before the download
                    // and captured by the callback, so the listener receives this path, since
                    // onCompletion reports only a success flag.
                    val downloadFilePath =
                        "Overlays/${adapterPosition + 1}/" + "${adapterPosition + 1}" + ".jpg"
                    // The overlay is requested by the same 1-based number as a string, for example
                    // "3" for position 2. adapterPosition is read at tap time, not at bind time.
                    FileManager.shared.downloadOverlayZipFile(
                        itemView.context,
                        (adapterPosition + 1).toString(),
                        object :
                            FileManager.StorageFileListener {
                            override fun onCompletion(success: Boolean) {
                                progressBar.dismiss()
                                // On failure a short toast is shown and the listener is not
                                // called.
                                if (success) returnData(downloadFilePath) else Toast.makeText(
                                    itemView.context,
                                    "Something Went Wrong",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            override fun onProgress(progress: Long) {}
                            // An error shows its message and dismisses the bar without calling the
                            // listener.
                            override fun onError(title: String, message: String) {
                                Toast.makeText(
                                    itemView.context,
                                    "Error: $message",
                                    Toast.LENGTH_SHORT
                                ).show()
                                progressBar.dismiss()
                            }
                        })
                } catch (e: Exception) {
                    // Only exceptions thrown while starting the download reach here. They are
                    // logged, and the tap otherwise ends silently.
                    Log.v("downloadingBGG__", "ExceptionAtStart: ${e.message}")
                }
            }
        }
    }
}

/*
 * Fills a grid with background thumbnails for one category and turns a tapped cell into a Bitmap
 * for the listener. The category name picks one of three sources. "Colors" reads a comma-separated
 * color string resource. "Gradients" reads gradientsModel by position. Any other name loads
 * numbered thumbnail files and, on tap, downloads the full background through FileManager before
 * decoding it from storage. gradientsModel must be set before Gradients rows bind or are tapped.
 * Each tap creates a new progressBar, which returnData or the download callbacks dismiss.
 */
package label.maker.lmprinter.ui.coverMaker.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import label.maker.lmprinter.R
import label.maker.lmprinter.data.GradientsModel
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.extensions.from
import label.maker.lmprinter.extensions.getGradientDrawableOrientation
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.background.model.BackgroundCatModel
import label.maker.lmprinter.ui.utils.NewProgressBar

class BackgroundChoosingAdapter(private val backgroundModel: BackgroundCatModel, private val listener: (Bitmap) -> Unit): RecyclerView.Adapter<BackgroundChoosingAdapter.MyViewHolder>() {

    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, so the
     * owner must assign it before a Gradients category binds.
     */
    lateinit var gradientsModel: GradientsModel
    /**
     * Assigned on every click before any branch runs, because returnData dismisses it
     * unconditionally.
     */
    lateinit var progressBar: NewProgressBar

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_background_cover_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The category names are matched exactly, so any other spelling falls through to the
        // file-based branch.
        if (backgroundModel.name == "Colors") {
            // The resource is split again on every bind, and the item count comes from
            // backgroundModel.count, so the resource needs at least count entries: five entries
            // cover positions 0 to 4, and a sixth row would throw.
            val colors: List<String> = holder.itemView.resources.getString(R.string.colorsArray)
                .split(",")
            holder.backgroundImg.setImageDrawable(GradientDrawable().from(Color.parseColor(colors[position]))
            )
        } else if (backgroundModel.name == "Gradients") {
            // Stored colors have no leading '#', so one is prepended before parsing.
            val orientation = gradientsModel.gradients[position].angle.getGradientDrawableOrientation()
            val gradientDrawable = GradientDrawable().from(
                "#" + gradientsModel.gradients[position].color1,
                "#" + gradientsModel.gradients[position].color2,
                orientation
            )
            holder.backgroundImg.setImageDrawable(gradientDrawable)
        } else {
            // Files are numbered from one: category "Nature" at position 0 gives
            // "Backgrounds/Nature/Thumbnails/1.png".
            val fileName = "Backgrounds" + "/" + backgroundModel.name + "/Thumbnails/" + (position + 1) + ".png"
            holder.backgroundImg.downloadImage(fileName, Color.BLACK)
        }
    }

    override fun getItemCount(): Int {
        // All three branches use this count, whatever their actual data size.
        return backgroundModel.count
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val backgroundImg: AppCompatImageView = itemView.findViewById(R.id.backgroundImgView)
        /**
         * The click handler is attached once per holder and reads adapterPosition at click time,
         * so a recycled holder reports its current row.
         */
        var bgCard: CardView = itemView.findViewById(R.id.bgCard)

        init {
            bgCard.setOnClickListener {
                progressBar = NewProgressBar(itemView.context)
                if (backgroundModel.name == "Colors") {
                    val colors: List<String> = itemView.resources.getString(R.string.colorsArray)
                        .split(",")
                    val color: Int = Color.parseColor(colors[adapterPosition])
                    // Colors and gradients are built in memory and returned at once, without
                    // showing the progress bar.
                    returnData(BitmapUtils.shared.createColorBitmap(color = color))

                } else if (backgroundModel.name == "Gradients") {
                    val orientation =
                        gradientsModel.gradients[adapterPosition].angle.getGradientDrawableOrientation()
                    val drawable = GradientDrawable().from(
                        "#" + gradientsModel.gradients[adapterPosition].color1,
                        "#" + gradientsModel.gradients[adapterPosition].color2,
                        orientation
                    )
                    returnData(BitmapUtils.shared.convertDrawableToBitmap(drawable=drawable))
                } else {
                    try {
                        Log.v("downloadingBGG__","Starting")
                        progressBar.show()
                        // The file number is passed as a one-based string: adapter position 2
                        // sends "3".
                        FileManager.shared.downloadBackgroundZipFile(itemView.context,backgroundModel.name,(adapterPosition+1).toString(), object : FileManager.StorageFileListener{
                            override fun onCompletion(success: Boolean) {
                                // The bar is dismissed before success is checked, so it closes on
                                // both outcomes.
                                progressBar.dismiss()
                                Log.v("downloadingBGG__","Success")
                                if (success) {
                                    Toast.makeText(itemView.context, "Success", Toast.LENGTH_SHORT).show()
                                    // the image downloadBackgroundZipFile stored
                                    BitmapFactory.decodeFile(Properties.storagePath + "/Backgrounds/" + backgroundModel.name + "/" + (adapterPosition + 1) + ".png")
                                        ?.let { returnData(it) }
                                }
                            }

                            // Progress is only logged and is not shown in the bar.
                            override fun onProgress(progress: Long) {
                                Log.v("downloadingBGG__","Progress: ${progress}")

                            }

                            override fun onError(title: String, message: String) {
                                Log.v("downloadingBGG__","Error:: ${message}")
                                Toast.makeText(itemView.context, "Error: $message", Toast.LENGTH_SHORT).show()
                                progressBar.dismiss()
                            }
                        })
                    } catch (e: Exception) {
                        // An exception while starting the download is only logged.
                        Log.v("downloadingBGG__","ExceptionAtStart: ${e.message}")
                    }
                }
            }
        }

        /**
         * Dismisses the current progress bar, then hands the bitmap to the listener and ignores
         * any exception the listener throws.
         */
        private fun returnData(bitmap: Bitmap){
            progressBar.dismiss()
            try {
                listener(bitmap)
            }catch (_:Exception){}
        }
    }
}

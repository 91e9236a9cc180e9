/*
 * Binds the items of one background category and turns a tap into an image path under the storage
 * folder. The category name picks the source. "Colors" reads the colorsArray string resource and
 * "Gradients" reads gradientsModel. Any other name loads numbered thumbnails. On a tap, a colour
 * or gradient is rendered to a bitmap and saved as a custom sticker image. Other categories first
 * download the full image and report its path only when the download succeeds. setGradientsModel
 * must run before a Gradients category is bound. The item count comes from the category model.
 */
package label.maker.lmprinter.ui.background

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.data.GradientsModel
import label.maker.lmprinter.databinding.LayoutBackgroundItemBinding
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.extensions.from
import label.maker.lmprinter.extensions.getGradientDrawableOrientation
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.helpers.watermark.BitmapUtils
import label.maker.lmprinter.ui.background.model.BackgroundCatModel
import label.maker.lmprinter.ui.utils.NewProgressBar

/**
 * The backgrounds of one category: colours, gradients or downloaded images. A tap hands the
 * background's image path (relative to the storage folder) and its index to the listener, which
 * decides on premium; the locked ones are not downloaded.
 */
class BackgroundPickerItemsAdapter(private val listener: (path: String, index: Int) -> Unit) :
    RecyclerView.Adapter<BackgroundPickerItemsAdapter.MyViewHolder>() {

    /**
     * updateValue replaces this wholesale and rebinds every row.
     */
    private var backgroundModel = BackgroundCatModel()
    /**
     * Reading this before setGradientsModel throws; only the Gradients category reads it.
     */
    private lateinit var gradientsModel: GradientsModel
    /**
     * Each download replaces this field, and that download's callbacks dismiss whatever dialog the
     * field holds at that moment.
     */
    lateinit var progressBar: NewProgressBar

    fun setGradientsModel(model: GradientsModel) {
        gradientsModel = model
    }

    fun updateValue(model: BackgroundCatModel) {
        backgroundModel = model
        notifyDataSetChanged()
    }

    /**
     * Indices 0 to 2 are free; index 3 and later are locked unless Constants.isPremiumUser is
     * true.
     */
    private fun isLocked(position: Int) = position >= 3 && !Constants.isPremiumUser

    private fun colorAt(holder: MyViewHolder, position: Int): Int {
        // The colours come from one comma-separated string resource, split again on every bind and
        // tap. The index picks the entry, so the category count must not exceed the number of
        // entries.
        val colors = holder.itemView.resources.getString(R.string.colorsArray).split(",")
        return Color.parseColor(colors[position])
    }

    private fun gradientAt(position: Int): GradientDrawable {
        val gradient = gradientsModel.gradients[position]
        // Gradient colours are stored without the leading "#", which is added here before parsing.
        return GradientDrawable().from(
            "#" + gradient.color1,
            "#" + gradient.color2,
            gradient.angle.getGradientDrawableOrientation()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutBackgroundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Any name other than Colors and Gradients is a downloadable folder. Thumbnails are
        // numbered from 1, so position 0 loads Thumbnails/1.png.
        when (backgroundModel.name) {
            "Colors" -> holder.binding.backgroundImgView.setImageDrawable(GradientDrawable().from(colorAt(holder, position)))
            "Gradients" -> holder.binding.backgroundImgView.setImageDrawable(gradientAt(position))
            else -> holder.binding.backgroundImgView.downloadImage(
                "Backgrounds/" + backgroundModel.name + "/Thumbnails/" + (position + 1) + ".png", Color.BLACK
            )
        }
        // The premium badge uses the same rule as the click handler, so every row showing it
        // reports an empty path.
        holder.binding.icPremiumTemp.visibility = if (isLocked(position)) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return backgroundModel.count
    }

    inner class MyViewHolder(val binding: LayoutBackgroundItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.bgCard.setOnClickListener {
                // The index is read at click time, so it matches the current data, not the data at
                // bind time.
                val position = adapterPosition
                if (isLocked(position)) {
                    // A locked tap passes an empty path with its index, which is how the listener
                    // tells it apart from a real choice.
                    listener("", position)
                    return@setOnClickListener
                }
                when (backgroundModel.name) {
                    "Colors" -> {
                        val bitmap = BitmapUtils.shared.createColorBitmap(colorAt(this, position))
                        // Rendering and saving run on the click thread, and an exception from
                        // saveCustomStickerBitmap is not caught here.
                        listener(BitmapUtils.shared.saveCustomStickerBitmap(bitmap), position)
                    }

                    "Gradients" -> {
                        val bitmap = BitmapUtils.shared.convertDrawableToBitmap(drawable = gradientAt(position))
                        listener(BitmapUtils.shared.saveCustomStickerBitmap(bitmap), position)
                    }

                    else -> downloadBackground(position)
                }
            }
        }

        private fun downloadBackground(position: Int) {
            // Downloaded files are numbered from 1, matching the thumbnails.
            val fileName = (position + 1).toString()
            progressBar = NewProgressBar(itemView.context)
            progressBar.show()
            FileManager.shared.downloadBackgroundZipFile(itemView.context, backgroundModel.name, fileName, object : FileManager.StorageFileListener {
                override fun onCompletion(success: Boolean) {
                    progressBar.dismiss()
                    if (success) {
                        // The reported path mirrors the download: Backgrounds/<name>/<index +
                        // 1>.png, relative to the storage folder.
                        listener("Backgrounds/" + backgroundModel.name + "/" + fileName + ".png", position)
                    } else {
                        Toast.makeText(itemView.context, itemView.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onProgress(progress: Long) {
                    progressBar.setProgress(progress.toInt())
                }

                // An error dismisses the dialog and shows only the message; the title is not used.
                override fun onError(title: String, message: String) {
                    progressBar.dismiss()
                    Toast.makeText(itemView.context, message, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}

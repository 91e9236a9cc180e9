/*
 * A RecyclerView adapter shows one thumbnail per item of a stories model and reports taps on them.
 * The item count comes from the model, so a null model or a zero count gives an empty list. The
 * adapter keeps the model reference, so callers change its fields and then notify the adapter.
 */
package label.maker.lmprinter.ui.youtubePosts.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.databinding.LayoutYoutubePostItemBinding
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.ui.youtubePosts.model.YoutubePostsStoriesModel

class YoutubePostsAdapter(
    private val youtubePostModel: YoutubePostsStoriesModel?,
    private val listener: (position: Int) -> Unit,
) :
    RecyclerView.Adapter<YoutubePostsAdapter.MyViewHolder>() {
    inner class MyViewHolder(val binding: LayoutYoutubePostItemBinding) :
        RecyclerView.ViewHolder((binding.root)) {
        fun onBind(position: Int) {
            youtubePostModel?.let { model ->
                binding.image.downloadImage("${model.name}/Thumbnails/${position + 1}.png", Color.BLACK)
                // This passes the same 1-based number as the thumbnail file name, so the tile at
                // position 0 reports 1.
                binding.root.setOnClickListener { listener(position + 1) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutYoutubePostItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int {
        // A null model gives 0 items, which also means onBind's let block never runs.
        return youtubePostModel?.count ?: 0
    }
}

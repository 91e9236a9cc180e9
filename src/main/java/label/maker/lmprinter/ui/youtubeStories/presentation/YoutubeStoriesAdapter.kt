/*
 * Fills a grid with one cell per template in a stories category. The model's count sets the number
 * of cells, and each cell loads the thumbnail at name/Thumbnails/<n>.png, where n is one-based.
 * Tapping a cell passes that same number to the listener.
 */
package label.maker.lmprinter.ui.youtubeStories.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import label.maker.lmprinter.databinding.LayoutYoutubeStoryItemBinding
import label.maker.lmprinter.extensions.downloadImage
import label.maker.lmprinter.ui.youtubePosts.model.YoutubePostsStoriesModel

class YoutubeStoriesAdapter(
    private val youtubeStoriesModel: YoutubePostsStoriesModel?,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<YoutubeStoriesAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):  MyViewHolder {
        val itemBinding: LayoutYoutubeStoryItemBinding = LayoutYoutubeStoryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        );
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int {
        // A null model gives an empty list rather than a crash.
        return youtubeStoriesModel?.count ?: 0
    }

    inner class MyViewHolder(val binding: LayoutYoutubeStoryItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int) {
            youtubeStoriesModel?.let {
                // Thumbnails are numbered from 1, so position 0 loads 1.png and position 3 loads
                // 4.png. The model is read at bind time, so changes made to it in place show up
                // once the adapter is notified.
                binding.image.downloadImage("${it.name}/Thumbnails/${position + 1}.png", Color.BLACK)
                binding.root.setOnClickListener {
                    // The listener receives the one-based number that matches the thumbnail file,
                    // not the adapter position.
                    listener.invoke(position + 1)
                }
            }
        }
    }
}

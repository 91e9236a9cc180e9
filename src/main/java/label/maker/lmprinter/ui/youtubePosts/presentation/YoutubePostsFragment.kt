/*
 * Shows a stories model as a two-column grid of thumbnails and opens a template when a tile is
 * tapped. The model comes from LiveData supplied by a ViewModel. The fragment and its adapter
 * share one model instance. The observer copies each new value's fields into that instance and
 * then calls notifyDataSetChanged, so the adapter is never rebuilt.
 */
package label.maker.lmprinter.ui.youtubePosts.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import label.maker.lmprinter.databinding.FragmentInstaPostsBinding
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.ui.editing.util.TemplateUtils
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.youtubePosts.data.YoutubePostsStoriesLiveData
import label.maker.lmprinter.ui.youtubePosts.model.YoutubePostsStoriesModel
import label.maker.lmprinter.ui.youtubePosts.vm.YoutubePostsStoriesViewModel
import androidx.lifecycle.ViewModelProvider

class YoutubePostsFragment : Fragment() {

    lateinit var binding: FragmentInstaPostsBinding
    lateinit var youtubePostAdapter: YoutubePostsAdapter
    /**
     * The adapter gets this object once, so it must be changed in place and not reassigned, or the
     * adapter would keep reading the old instance.
     */
    private var youtubePostsModel = YoutubePostsStoriesModel()

    companion object {
        @JvmStatic
        fun newInstance() =
            YoutubePostsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInstaPostsBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.recycler.layoutManager = GridLayoutManager(binding.recycler.context, 2)
        youtubePostAdapter = YoutubePostsAdapter(youtubePostsModel) { position ->
            activity?.let {
                // The tapped 1-based number becomes the template id under the model's name. For a
                // non-premium user the flag is false for tile 1 and true for tile 2 and every tile
                // after it.
                TemplateUtils.loadTemplate(
                    it,
                    CategoryTemplatedModel(
                        youtubePostsModel.name,
                        position.toString()
                    ),
                    position > 1 && !Constants.isPremiumUser
                )
            }
        }
        binding.recycler.adapter = youtubePostAdapter

        // The ViewModel is scoped to this fragment, so it survives configuration changes.
        val viewModel: YoutubePostsStoriesViewModel = ViewModelProvider(this)[YoutubePostsStoriesViewModel::class.java]
        val youtubePostsLiveData: YoutubePostsStoriesLiveData = viewModel.getYoutubePostsLiveData()
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // Once no observers are active, the LiveData detaches its Firebase listener.
        youtubePostsLiveData.observe(viewLifecycleOwner, {
            youtubePostsModel.count = it.count
            youtubePostsModel.name = it.name
            youtubePostsModel.displayName = it.displayName
            // A full refresh is needed because count can change arbitrarily, including from zero
            // on the first load.
            youtubePostAdapter.notifyDataSetChanged()
        })
    }
}

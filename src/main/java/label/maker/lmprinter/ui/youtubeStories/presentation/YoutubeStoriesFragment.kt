/*
 * Shows YouTube story templates in a two-column grid and opens the one the user taps. The adapter
 * shares the fragment's single model object, which starts empty, so the grid is blank at first.
 * When the view model's stories data arrives, the observer copies count, name and display name
 * into that object and tells the adapter to redraw. A tap passes the category name and one-based
 * template number on to template loading.
 */
package label.maker.lmprinter.ui.youtubeStories.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import label.maker.lmprinter.databinding.FragmentInstaStoriesBinding
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.ui.editing.util.TemplateUtils
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.youtubePosts.model.YoutubePostsStoriesModel
import label.maker.lmprinter.ui.youtubePosts.vm.YoutubePostsStoriesViewModel

class YoutubeStoriesFragment : Fragment() {

    lateinit var binding: FragmentInstaStoriesBinding
    lateinit var youtubeStoriesAdapter: YoutubeStoriesAdapter

    /**
     * The adapter holds this exact object, so it must be updated in place rather than reassigned,
     * or the adapter would keep reading the old one.
     */
    private var youtubeStoriesModel: YoutubePostsStoriesModel = YoutubePostsStoriesModel()

    companion object {
        @JvmStatic
        fun newInstance(): YoutubeStoriesFragment {
            return YoutubeStoriesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInstaStoriesBinding.inflate(inflater, container, false)

        initViews()

        return binding.root
    }

    private fun initViews() {

        binding.recycler.run {
            layoutManager = GridLayoutManager(context, 2)
            youtubeStoriesAdapter = YoutubeStoriesAdapter(youtubeStoriesModel) { position ->
                activity?.let {
                    // The last flag is false for template 1 and true for template 2 and later,
                    // unless Constants.isPremiumUser is set.
                    TemplateUtils.loadTemplate(
                        it,
                        CategoryTemplatedModel(youtubeStoriesModel.name, position.toString()),
                        position > 1 && !Constants.isPremiumUser
                    )
                }
            }
            adapter = youtubeStoriesAdapter
        }

        // ViewModelProvider(this) ties the view model to the fragment, and observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        ViewModelProvider(this).get(YoutubePostsStoriesViewModel::class.java).run {
            getYoutubeStoriesLiveData().observe(viewLifecycleOwner, Observer {
                // Only the fields are copied, so notifyDataSetChanged makes the adapter re-read
                // count and name from the object it already holds.
                youtubeStoriesModel.apply {
                    this.count = it.count
                    this.name = it.name
                    this.displayName = it.displayName
                }
                youtubeStoriesAdapter.notifyDataSetChanged()
            })
        }
    }
}

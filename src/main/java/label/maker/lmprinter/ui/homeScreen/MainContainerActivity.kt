/*
 * Host activity that places one fragment into fragment_container_view, chosen by the
 * WHICH_SCREEN_TO_SHOW extra. A missing or unknown value shows MainFragment.
 */
package label.maker.lmprinter.ui.homeScreen

import android.os.Bundle
import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.BaseActivity
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.ui.coverMaker.presentation.CoverSizeFragment
import label.maker.lmprinter.ui.customDesign.CustomTemplateFragment
import label.maker.lmprinter.ui.draft.presentation.DraftsFragment
import label.maker.lmprinter.ui.favourites.FavouritesFragment
import label.maker.lmprinter.ui.youtubePosts.presentation.YoutubePostsFragment
import label.maker.lmprinter.ui.youtubeStories.presentation.YoutubeStoriesFragment

/**
 * Shows one screen of the app, named by the extra Constants.WHICH_SCREEN_TO_SHOW.
 */
class MainContainerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_container)

        // On recreation the fragment manager restores the existing fragment with its state;
        // replacing it again would discard that state and build a fresh fragment.
        if (savedInstanceState == null) {
            val fragment = when (intent.getStringExtra(Constants.WHICH_SCREEN_TO_SHOW)) {
                Constants.CUSTOM_SCREEN -> CustomTemplateFragment.newInstance()
                Constants.DRAFTS_SCREEN -> DraftsFragment.newInstance()
                Constants.FAVOURITE_SCREEN -> FavouritesFragment.newInstance()
                Constants.COVER_MAKER -> CoverSizeFragment.newInstance()
                Constants.YOUTUBE_STORIES -> YoutubeStoriesFragment.newInstance()
                Constants.YOUTUBE_POSTS -> YoutubePostsFragment.newInstance()
                else -> MainFragment.newInstance()
            }
            // replace leaves a single fragment in the container, and with no back stack entry,
            // Back leaves the activity.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, fragment)
                .commit()
        }
    }
}

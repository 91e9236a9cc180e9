/*
 * Builds two live data objects of the same class, one on the YouTubeStories node of the Firebase
 * Realtime Database and one on YouTubePosts. Screens get them through the two getters, so
 * observers keep the same instances for as long as this view model lives.
 */
package label.maker.lmprinter.ui.youtubePosts.vm

import androidx.lifecycle.ViewModel

import com.google.firebase.database.FirebaseDatabase

import label.maker.lmprinter.ui.youtubePosts.data.YoutubePostsStoriesLiveData

class YoutubePostsStoriesViewModel : ViewModel() {

    private val refStories =
        FirebaseDatabase.getInstance()
            .getReference("YouTubeStories")
    private val refPosts =
        FirebaseDatabase.getInstance()
            .getReference("YouTubePosts")

    /**
     * Only the database reference passed in decides which node each object reads.
     */
    private val youtubeStoriesLiveData = YoutubePostsStoriesLiveData(refStories)
    private val youtubePostsLiveData = YoutubePostsStoriesLiveData(refPosts)

    fun getYoutubeStoriesLiveData() : YoutubePostsStoriesLiveData {
        return youtubeStoriesLiveData
    }

    fun getYoutubePostsLiveData() : YoutubePostsStoriesLiveData {
        return youtubePostsLiveData
    }
}

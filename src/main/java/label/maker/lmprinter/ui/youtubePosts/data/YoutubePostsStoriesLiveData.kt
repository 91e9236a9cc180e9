/*
 * Exposes a Firebase Realtime Database query as LiveData holding one stories model. The Firebase
 * listener is attached only while the LiveData has active observers and is removed when none
 * remain. Each data change turns the snapshot into a model and publishes it as the new value.
 */
package label.maker.lmprinter.ui.youtubePosts.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import label.maker.lmprinter.ui.youtubePosts.model.YoutubePostsStoriesModel

class YoutubePostsStoriesLiveData(private val query: Query) :
    LiveData<YoutubePostsStoriesModel>() {
    /**
     * A single listener instance is kept so that the object removed in onInactive is the same one
     * that was added in onActive.
     */
    private val listener = MyValueEventListener()
    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            var model = YoutubePostsStoriesModel()
            try {
                // If the snapshot holds no data, getValue returns null and the !! throws, so the
                // catch leaves the default model with an empty name and a zero count.
                model = snapshot.getValue(YoutubePostsStoriesModel::class.java)!!
            } catch (e: Exception) {
                println(e.localizedMessage)
            }

            value = model
        }

        override fun onCancelled(error: DatabaseError) {}
    }
}

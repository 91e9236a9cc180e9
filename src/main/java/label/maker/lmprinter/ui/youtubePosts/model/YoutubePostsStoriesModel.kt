/*
 * A serializable stories record holding a folder name, a title and an item count.
 */
package label.maker.lmprinter.ui.youtubePosts.model

import java.io.Serializable

class YoutubePostsStoriesModel(
    var name: String = "",
    var displayName: String = "",
    var count: Int = 0,
) : Serializable

/*
 * Each public method builds one fixed event name with a map of its arguments and passes both to
 * track. Callers share the single instance in shared.
 */
package label.maker.lmprinter.helpers

import android.util.Log

/**
 * Analytics events. The Mixpanel service can't be reached here, so each event is recorded in the log
 * (tag "MixPanel") with its name and properties.
 */
class MixPanelClass {

    companion object {
        val shared = MixPanelClass()
        private const val TAG = "MixPanel"
    }

    /**
     * Passed into events by name, e.g. "WATERMARK".
     */
    enum class AdViewedFrom {
        TEMPLATE, WATERMARK
    }

    enum class ThumbnailSavedType {
        LowQuality, HighQuality
    }

    /**
     * With no properties only the name is written; otherwise the map follows it, e.g. Draft Saved
     * {category=Food}.
     */
    private fun track(event: String, properties: Map<String, Any?> = emptyMap()) {
        Log.i(TAG, if (properties.isEmpty()) event else "$event $properties")
    }

    fun viewingOnBoarding() = track("Viewing OnBoarding")

    fun userSignedUp(userId: String, token: String) =
        track("User Signed Up", mapOf("userId" to userId))

    fun homeButtonTapped(screen: String) = track("Home Button Tapped", mapOf("screen" to screen))

    fun backgroundEraserTappedFromHomeScreen() = track("Background Eraser Tapped From Home Screen")

    /**
     * The two source flags default to false when the caller doesn't say where the search came
     * from.
     */
    fun searchPerformed(text: String, isCover: Boolean, fromTag: Boolean = false, fromHome: Boolean = false) =
        track(
            "Search Performed",
            mapOf("text" to text, "isCover" to isCover, "fromTag" to fromTag, "fromHome" to fromHome)
        )

    fun templateOpen(isDraft: Boolean, category: String, subCategory: String, index: Int) =
        track(
            "Template Open",
            mapOf("isDraft" to isDraft, "category" to category, "subCategory" to subCategory, "index" to index)
        )

    fun draftSaved(category: String) = track("Draft Saved", mapOf("category" to category))

    fun fontsDownloadingStarted() = track("Fonts Downloading Started")

    fun waterMarkTapped() = track("Watermark Tapped")

    fun premiumTappedOnAdDialog(category: String, from: AdViewedFrom) =
        track("Premium Tapped On Ad Dialog", mapOf("category" to category, "from" to from.name))

    fun viewAdTapped(isAdLoaded: Boolean, from: AdViewedFrom) =
        track("View Ad Tapped", mapOf("isAdLoaded" to isAdLoaded, "from" to from.name))

    fun customThumbSaved() = track("Custom Thumb Saved")

    fun youtubePostSaved() = track("Youtube Post Saved")

    fun youtubeStorySaved() = track("Youtube Story Saved")

    fun coverSaved() = track("Cover Saved")

    /**
     * Logged by name, e.g. "HighQuality".
     */
    fun thumbnailSaved(type: ThumbnailSavedType) = track("Thumbnail Saved", mapOf("type" to type.name))

    fun premiumScreenVisited(screen: String) = track("Premium Screen Visited", mapOf("screen" to screen))

    fun planUpgraded() = track("Plan Upgraded")
}

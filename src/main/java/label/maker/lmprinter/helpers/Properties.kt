/*
 * Holds app-wide values: SharedPreferences key names, paths under the app's external files
 * directory, the user's country, a list of time-zone IDs, and one mutable category index.
 */
package label.maker.lmprinter.helpers

import java.util.Locale

object Properties {

    const val privacyPolicyUrl = "https://www.vendor.example/privacy-policy"
    const val termsOfServiceUrl = "https://www.vendor.example/terms-of-service"

    const val userCountry_Key = "UserCountryKey"
    const val hasUserRated_Key = "HasUserRatedKey"
    const val appOpened_Key = "AppOpenedKey"
    const val appOpenedAfterSaving_Key = "AppOpenedAfterSavingKey"
    const val ratingDialogShownCount = "RatingDialogShownCount"
    const val appStartedCount_Key = "AppStartedCount"
    const val thumbnailSaved_Key = "ThumbnailSavedKey"
    /**
     * storagePath is a getter and is rebuilt on every read, while modelStoragePath is computed
     * once when Properties is first accessed. Both need MyApplication.instance to be set before
     * that happens.
     */
    val storagePath: String get() = "${MyApplication.instance.applicationContext.getExternalFilesDir(null)}/Thumbnail"
    val modelStoragePath: String = "${MyApplication.instance.applicationContext.getExternalFilesDir(null)}"

    const val prefFileName = "shared" //File name with which shared preference file is saved
    const val proKey = "proKey" //Key to check if user is pro or not
    /**
     * Taken from the default locale when the object initializes; as a var it can be replaced
     * later.
     */
    var userCountry: String = Locale.getDefault().country

    /**
     * Entries are IANA time-zone IDs such as America/Chicago, not country codes.
     */
    val premiumLocales: MutableList<String> = mutableListOf(
        "Europe/Berlin",
        "Australia/Perth",
        "Australia/Eucla",
        "Australia/Adelaide",
        "Australia/Darwin",
        "Australia/Brisbane",
        "Australia/Sydney",
        "Australia/Lord_Howe",
        "Pacific/Honolulu",
        "America/Adak",
        "America/Anchorage",
        "America/Metlakatla",
        "America/Los_Angeles",
        "America/Phoenix",
        "America/Denver",
        "America/Chicago",
        "America/New_York",
    )

    var lastOpenedBackgroundCategory: Int = -1

}

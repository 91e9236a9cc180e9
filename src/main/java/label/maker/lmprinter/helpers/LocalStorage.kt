/*
 * Wraps the app's default SharedPreferences in typed getters and setters that return a fixed
 * default when a key is missing or a read throws. Most generic and flag setters start a new
 * coroutine on the IO dispatcher and call apply() there, so a read made right after one of them
 * may still return the old value. The premium, first-use date, ad counter and clearAll writes
 * apply on the caller's thread instead. The first-use date getters store today's formatted date
 * the first time they find no value, then keep returning that stored string. Daily ad counts are
 * keyed by getTodayMillis, so each day counts from zero under its own key.
 */
package label.maker.lmprinter.helpers

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.maker.lmprinter.extensions.formatDate
import label.maker.lmprinter.extensions.getTodayMillis

/**
 * Every instance, whether built directly or through getInstance, reads and writes the default
 * preferences for the given context, so separate instances see the same data.
 */
class LocalStorage(context: Context?) {
    private val storage: SharedPreferences

    init {
        storage = PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun putString(name: String?, value: String) {
        // A new scope is created on each call and any exception from the edit is swallowed, so a
        // failed write leaves the earlier value in place and the caller gets no signal.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                storage.edit().putString(name, value).apply()
            } catch (ignored: Exception) {
            }
        }
    }

    fun putBoolean(name: String?, value: Boolean?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null value makes value!! throw inside the try, so passing null leaves the
                // stored flag unchanged.
                storage.edit().putBoolean(name, value!!).apply()
            } catch (ignored: Exception) {
            }
        }
    }


    fun storePremiumStatus(isPremium: Boolean) {
        // This applies on the caller's thread with no catch, so the in-memory preference is
        // already updated when the method returns.
        storage.edit().putBoolean("isPremiumUser", isPremium).apply()
    }

    fun getPremiumStatus(): Boolean {
        // False is returned both when the key has never been written and when the read throws.
        var premiumStatus: Boolean = false
        try {
            premiumStatus = storage.getBoolean("isPremiumUser", false)
        } catch (ignored: Exception) {
        }
        return premiumStatus
    }

    fun getBoolean(name: String?): Boolean {
        var value = false
        try {
            value = storage.getBoolean(name, false)
        } catch (ignored: Exception) {
        }
        return value
    }

    fun getString(name: String?): String {
        var value = ""
        try {
            // If the key holds a value that is not a string, getString throws and the catch
            // returns the empty default.
            value = storage.getString(name, "")!!
        } catch (ignored: Exception) {
        }
        return value
    }

    fun getCurrentTheme(): String {
        var value = lightTheme
        try {
            // Falls back to lightTheme when the key is missing or holds a non-string value.
            val theme = storage.getString(isTheme, lightTheme)
            if (theme != null) {
                value = theme
            }
        } catch (ignored: Exception) {
            value = lightTheme
        }
        return value
    }

    fun getUserCountry(): String {
        return try {
            // With no stored value this returns the device locale's country code, for example "FR"
            // on a device set to fr_FR.
            storage.getString("UserCountryKey", Locale.getDefault().country)
                ?: Locale.getDefault().country
        } catch (ignored: Exception) {
            Locale.getDefault().country
        }
    }

    fun storePersonalizedCategories(value: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                storage.edit().putString("personalizedCategories", value).apply()
            } catch (ignored: Exception) {
            }
        }
    }

    fun getPersonalizedCategories(): String {
        var personalizedCategories = ""
        try {
            personalizedCategories = storage.getString("personalizedCategories", "")!!
        } catch (ignored: Exception) {
        }
        return personalizedCategories
    }

    fun isPersonalized(): Boolean {
        // Unlike the other flags this defaults to true, so a user who never made a choice counts
        // as personalized.
        var isPersonalized = true
        try {
            isPersonalized = storage.getBoolean("isPersonalizedSelected", true)
        } catch (ignored: Exception) {
        }
        return isPersonalized
    }

    fun getFirstTimePremiumScreenShown(): Boolean {
        var premiumScreenShown = false
        try {
            premiumScreenShown = storage.getBoolean("isFirstTimePremiumScreenShown", false)
        } catch (ignored: Exception) {
        }
        return premiumScreenShown
    }

    fun setFirstTimePremiumScreenShown() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                storage.edit().putBoolean("isFirstTimePremiumScreenShown", true).apply()
            } catch (ignored: Exception) {
            }
        }
    }

    fun setIsPersonalized(value: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                storage.edit().putBoolean("isPersonalizedSelected", value).apply()
            } catch (ignored: Exception) {
            }
        }
    }

    fun setIsPurchasesSynced() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The key is the constant's value "IsPurchasesSynced", which starts with a capital
                // letter.
                storage.edit().putBoolean(isPurchasesSynced, true).apply()
            } catch (ignored: Exception) {
            }
        }
    }

    fun getIsPurchasesSynced(): Boolean {
        var purchasesSynced = false
        try {
            purchasesSynced = storage.getBoolean(isPurchasesSynced, false)
        } catch (ignored: Exception) {
        }
        return purchasesSynced
    }

    fun setOnboardingDone() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                storage.edit().putBoolean("isOnboardingDone", true).apply()
            } catch (ignored: Exception) {
            }
        }
    }

    fun getIsOnBoardingDone(): Boolean {
        var value = false
        try {
            value = storage.getBoolean("isOnboardingDone", false)
        } catch (ignored: Exception) {
        }
        return value
    }

    fun putLong(name: String?, value: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                storage.edit().putLong(name, value).apply()
            } catch (ignored: Exception) {
            }
        }
    }

    fun getLong(name: String?): Long {
        var value: Long = 0
        try {
            // Zero is returned both for a missing key and for a failed read.
            value = storage.getLong(name, 0)
        } catch (ignored: Exception) {
        }
        return value
    }

    fun putInt(name: String?, value: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                storage.edit().putInt(name, value).apply()
            } catch (ignored: Exception) {
            }
        }
    }

    fun getInt(name: String?): Int {
        // -1 is returned both for a missing key and for a failed read, so callers cannot tell
        // which one happened.
        var value = -1
        try {
            value = storage.getInt(name, -1)
        } catch (ignored: Exception) {
        }
        return value
    }

    fun getIncrementedValue(key: String?): Int {
        var value = 0
        try {
            // Reads, adds one and stores the result, so on an absent key the first call stores and
            // returns 1 and the next returns 2. If anything throws, the method returns 0.
            val incremented = 1 + storage.getInt(key, 0)
            storage.edit().putInt(key, incremented).apply()
            value = incremented
        } catch (ignored: Exception) {
        }
        return value
    }

    fun getDailyRewardAdCounter(): Long {
        var counterValue: Long = 0
        try {
            val cal = Calendar.getInstance()
            // The value from getTodayMillis is used directly as the key, with no prefix. The
            // interstitial counter adds "inter" in front of it, so the two counts for the same day
            // never share a key.
            counterValue = storage.getLong(getTodayMillis(cal), 0)
        } catch (ignored: Exception) {
        }
        return counterValue
    }

    fun getDailyInterstitialAdCounter(): Long {
        var counterValue: Long = 0
        try {
            val cal = Calendar.getInstance()
            counterValue = storage.getLong("inter" + getTodayMillis(cal), 0)
        } catch (ignored: Exception) {
        }
        return counterValue
    }

    fun updateDailyRewardAdCounter() {
        try {
            val cal = Calendar.getInstance()
            // The new value is the getter's count plus one, so on a day with no stored count the
            // first call stores 1.
            storage.edit().putLong(getTodayMillis(cal), getDailyRewardAdCounter() + 1).apply()
        } catch (ignored: Exception) {
        }
    }

    fun updateDailyInterstitialAdCounter() {
        try {
            val cal = Calendar.getInstance()
            // Uses the same "inter"-prefixed key as getDailyInterstitialAdCounter. Changing the
            // prefix in only one of the two places would split reads from writes.
            storage.edit().putLong("inter" + getTodayMillis(cal), getDailyInterstitialAdCounter() + 1).apply()
        } catch (ignored: Exception) {
        }
    }

    fun clearAll() {
        // Removes every key in the default preferences, including premium status and daily counts.
        // The date getters below will store a new date the next time they are read.
        storage.edit().clear().apply()
    }

    private var firstDraftSavedDateString: String = ""

    fun getFirstDraftSavedDateString(): String {
        // Only an empty or missing value triggers the stamp. After that the first read's date is
        // returned until a setter replaces it, so the date marks when this getter was first
        // called.
        var firstDraftDate = storage.getString("firstDraftSaved", "")
        if (firstDraftDate == ""){
            firstDraftDate = formatDate(Date())
            storage.edit().putString("firstDraftSaved", firstDraftDate).apply()
        }


        return firstDraftDate!!
    }

    fun setFirstDraftSavedDateString(value: String) {
        // The field is updated along with the preference, but the getter reads only the
        // preference.
        this.firstDraftSavedDateString = value
        storage.edit().putString("firstDraftSaved", value).apply()
    }


    private var firstDraftOpenDateString: String = ""

    fun getFirstDraftOpenDateString(): String {
        // Follows the same rule as the draft-saved date, under the key "firstDraftOpen".
        var firstDraftDate = storage.getString("firstDraftOpen", "")
        if (firstDraftDate == ""){
            firstDraftDate = formatDate(Date())
            storage.edit().putString("firstDraftOpen", firstDraftDate).apply()
        }


        return firstDraftDate!!
    }

    fun setFirstDraftOpenDateString(value: String) {
        this.firstDraftOpenDateString = value
        storage.edit().putString("firstDraftOpen", value).apply()
    }


    private var firstThumbnailSavedDateString: String = ""

    fun getFirstThumbnailSavedDateString(): String {
        // Follows the same rule as the draft-saved date, under the key "firstThumbnailSaved".
        var firstThumbnailSavedDate = storage.getString("firstThumbnailSaved", "")


        if (firstThumbnailSavedDate == ""){
            firstThumbnailSavedDate = formatDate(Date())
            storage.edit().putString("firstThumbnailSaved", firstThumbnailSavedDate).apply()
        }


        return firstThumbnailSavedDate!!
    }

    fun setFirstThumbnailSavedDateString(value: String) {
        this.firstThumbnailSavedDateString = value
        storage.edit().putString("firstThumbnailSaved", value).apply()
    }


    private var firstTemplateOpen: String = ""

    fun getFirstTemplateOpen(): String {
        // Follows the same rule as the draft-saved date, under the key "firstTemplateOpen".
        var firstTemplateOpenDate = storage.getString("firstTemplateOpen", "")

        if (firstTemplateOpenDate == ""){
            firstTemplateOpenDate = formatDate(Date())
            storage.edit().putString("firstTemplateOpen", firstTemplateOpenDate).apply()
        }

        return firstTemplateOpenDate!!
    }

    fun setFirstTemplateOpen(value: String) {
        this.firstTemplateOpen = value
        storage.edit().putString("firstTemplateOpen", value).apply()
    }


    /**
     * Holds preference key names used across the app, the two theme values read by
     * getCurrentTheme, and language codes.
     */
    companion object {
        const val FAV_ITEM = "FAV_ITEM"
        var isOnBoardingShown = "isOnBoardingShown"
        val isEnableDisableGradientGuideShown = "isEnableDisableGradientGuideShown"
        val isLeftRightGradientGuideShown = "isLeftRightGradientGuideShown"
        val isAutoEraserGuideShown = "isAutoEraserGuideShown"
        val isExtractGuideShown = "isExtractGuideShown"
        val isEraserGuideShown = "isEraserGuideShown"
        val isRestoreGuideShown = "isRestoreGuideShown"
        val isTheme = "isTheme"
        val lightTheme = "lightTheme"
        val darkTheme = "darkTheme"
        val isPurchasesSynced = "IsPurchasesSynced"
        val isLanguage = "islanguage"
        val english = "en"
        val arabic = "ar"
        val chinese = "zh"
        val portuguese = "pt"
        val filipino = "fil"
        val russian = "ru"
        val turkish = "tr"
        val thai = "th"
        val polish = "pl"
        val vietnamese = "vi"
        val italian = "it"
        val spanish = "es"
        val german = "de"
        val french = "fr"

        private var instance: LocalStorage? = null
        /**
         * The context from the first call is the one kept. Contexts passed on later calls are
         * ignored once the instance exists.
         */
        fun getInstance(context: Context?): LocalStorage {
            if (instance == null) instance = LocalStorage(context)
            return instance!!
        }
    }
}

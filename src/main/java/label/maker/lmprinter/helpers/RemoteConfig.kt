/*
 * Loads Firebase Remote Config values into static fields on Constants. fetchConfig applies a
 * minimum fetch interval and the XML defaults. When the network is available it fetches and
 * activates remote values; otherwise it waits for the defaults to be set. Both paths read the same
 * nine keys, whose names come from string resources, inside a completion listener. Constants keeps
 * its earlier values until that listener runs.
 */
package label.maker.lmprinter.helpers

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.isNetworkAvailable

class RemoteConfig {

    companion object {
        /**
         * The class has no state of its own, so every call works on the FirebaseRemoteConfig
         * singleton.
         */
        val shared = RemoteConfig()
    }

    fun fetchConfig(context: Context) {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1800)
            .build()
        // The settings task is not awaited. With 1800 seconds, a fetch made within 30 minutes of
        // the last one is served from cache rather than the network.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        val defaultsSet = mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        if (context.isNetworkAvailable())
            // The listener runs whether the fetch succeeds or fails; on failure the getters return
            // the last activated values, or else the defaults.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {

                // For a key with neither a remote nor a default value, getBoolean returns false
                // and getLong returns 0.
                Constants.isSubscriptionEnabled = mFirebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isSubscriptionEnabled))

                Constants.isCrossBtnEnabledOnPaywall = mFirebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isCrossBtnEnabledOnPaywall))

                Constants.isContinueEnabledOnPaywall = mFirebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isContinueEnabledOnPaywall))

                Constants.interstitialAdFrequencyOnTemplateOpen = mFirebaseRemoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateOpen))

                Constants.interstitialAdFrequencyOnTemplateSave = mFirebaseRemoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateSave))

                Constants.paywallFrequencyOnAppLaunch = mFirebaseRemoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyOnAppLaunch))

                Constants.paywallFrequencyPremiumCountry = mFirebaseRemoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyPremiumCountries))

                Constants.premiumScreenVariation = mFirebaseRemoteConfig.getString(context.resources.getString(R.string.premiumScreenVariation))

                Constants.backBtnAvailableOnPremiumScreen = mFirebaseRemoteConfig.getBoolean(context.resources.getString(R.string.backBtnAvailableOnPremiumScreen))
            }
        else defaultsSet.addOnCompleteListener {

                // Offline, only the XML defaults and any values activated earlier are read, once
                // setDefaultsAsync completes.
                Constants.isSubscriptionEnabled = mFirebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isSubscriptionEnabled))

                Constants.isCrossBtnEnabledOnPaywall = mFirebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isCrossBtnEnabledOnPaywall))

                Constants.isContinueEnabledOnPaywall = mFirebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isContinueEnabledOnPaywall))

                Constants.interstitialAdFrequencyOnTemplateOpen = mFirebaseRemoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateOpen))

                Constants.interstitialAdFrequencyOnTemplateSave = mFirebaseRemoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateSave))

                Constants.paywallFrequencyOnAppLaunch = mFirebaseRemoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyOnAppLaunch))

                Constants.paywallFrequencyPremiumCountry = mFirebaseRemoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyPremiumCountries))

                Constants.premiumScreenVariation = mFirebaseRemoteConfig.getString(context.resources.getString(R.string.premiumScreenVariation))

                Constants.backBtnAvailableOnPremiumScreen = mFirebaseRemoteConfig.getBoolean(context.resources.getString(R.string.backBtnAvailableOnPremiumScreen))
            }
    }
}

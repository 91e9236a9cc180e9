package label.maker.lmprinter.helpers

import android.app.Application

class MyApplication : Application() {

    companion object {
        lateinit var instance: MyApplication

        // ads shown in this run of the app; the daily counts are kept by LocalStorage
        var sessionInterstitialAdCounter: Long = 0
        var sessionRewardAdCounter: Long = 0
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}

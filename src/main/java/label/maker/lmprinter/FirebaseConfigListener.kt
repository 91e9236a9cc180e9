/*
 * Copies feature flags and free-item limits from a Firebase Realtime Database snapshot into the
 * mutable fields of Constants each time the listened node delivers data. Every child is read with
 * a safe cast and an elvis default, so a missing key or a value of the wrong type leaves that
 * field at its hard-coded fallback. The names of the database keys are read exactly as written,
 * even where they differ from the field name.
 */
package label.maker.lmprinter

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import label.maker.lmprinter.helpers.Constants

class FirebaseConfigListener internal constructor() : ValueEventListener {

    /**
     * Empty on purpose in effect: a cancelled or denied read changes nothing, so Constants keep
     * whatever they held before.
     */
    override fun onCancelled(error: DatabaseError) {}

    override fun onDataChange(snapshot: DataSnapshot) {

        Constants.discountEnabled = snapshot.child("discountEnabled").value as? Boolean ?: true
        Constants.enableArtGeneration = snapshot.child("enableArtGeneration").value as? Boolean ?: false
        // Numbers go through Number before toInt because the database returns Long or Double; for
        // example, 4.7 becomes 4, while the string "5" fails the cast and gives 3.
        Constants.freeBackground = (snapshot.child("freeBackground").value as? Number)?.toInt() ?: 3
        Constants.dailyArtRequestLimit = (snapshot.child("dailyArtRequestLimit").value as? Number)?.toInt() ?: 2
        Constants.premiumScreen = snapshot.child("premiumScreen").value as? String ?: "subscribe"
        Constants.freeCovers = (snapshot.child("freeCovers").value as? Number)?.toInt() ?: 3
        Constants.freeLabel = (snapshot.child("freeLabel").value as? Number)?.toInt() ?: 3
        Constants.freeMonogram = (snapshot.child("freeMonogram").value as? Number)?.toInt() ?: 3
        // The database key is "freeSvg", so the stored value must use that spelling to reach
        // freeSVG.
        Constants.freeSVG = (snapshot.child("freeSvg").value as? Number)?.toInt() ?: 3
        Constants.freeSticker = (snapshot.child("freeSticker").value as? Number)?.toInt() ?: 3
        Constants.premiumAfterOnboarding =
            snapshot.child("premiumAfterOnboarding").value as? Boolean ?: true
        Constants.printOrSaveEditorVC = snapshot.child("printOrSaveEditorVC").value as? String ?: "save"
        Constants.showCrossBtnOnPremium =
            snapshot.child("showCrossBtnOnPremium").value as? Boolean ?: true
        Constants.showTestimonials = snapshot.child("showTestimonals").value as? Boolean ?: true
        Constants.scheduleNotificationOnFreeTrial =
            snapshot.child("scheduleNotificationOnFreeTrial").value as? Boolean ?: true
    }
}

/*
 * Keeps mutable global app state in one singleton: shared models, a file path, premium and paywall
 * flags, product IDs, screen keys, free-item counts and frequency limits. Every field except
 * unlockedPremiumTemplate is a var, so any code can reassign it at run time; none is a
 * compile-time constant. Values live only in memory, so they return to these defaults when the
 * process restarts.
 */
package label.maker.lmprinter.helpers

import label.maker.lmprinter.ui.saving.model.SaveTemplateModel
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.TemplateViewModel

object Constants {
    /**
     * Nullable holders for models shared across screens; they stay null until some code assigns
     * them.
     */
    var templateModel : TemplateViewModel? = null
    var updateAppModel : UpdateAppModel? = null
    var saveTemplateModel : SaveTemplateModel? = null

    var filePath = ""

    var isContinueEnabledOnPaywall = false
    var isPremiumUser = false
    var isSubscriptionEnabled = false

    var WEEKLY_SUB_ID = "weekly_subscription"
    var MONTHLY_SUB_ID = "monthly_subscription"
    var YEARLY_SUB_ID = "yearly_subscription"
    var YEARLY_SUB_DISCOUNTED_ID = "yearly_subscription_discounted"
    var ONETIME_ID = "life_time_main"
    var ONETIME_PREMIUM_ID = "lifetime_premium"

    var bgModelDownloadState = "not"

    var premiumScreenVariation = "nothingForNow"
    var paywallFrequencyOnAppLaunch : Long = 4
    var paywallFrequencyPremiumCountry : Long = 2
    var interstitialAdFrequencyOnTemplateSave: Long= 4
    var interstitialAdFrequencyOnTemplateOpen: Long = 3

    var isCrossBtnEnabledOnPaywall : Boolean = true

    var WHICH_SCREEN_TO_SHOW = "WHICH_SCREEN_TO_SHOW"
    var MAIN_SCREEN = "MAIN_SCREEN"
    var DRAFTS_SCREEN = "DRAFTS_SCREEN"
    var CUSTOM_SCREEN = "CUSTOM_SCREEN"
    var FAVOURITE_SCREEN = "FAVOURITE_SCREEN"

    var COVER_MAKER = "COVER_MAKER"
    var YOUTUBE_STORIES = "YOUTUBE_STORIES"
    var YOUTUBE_POSTS = "YOUTUBE_POSTS"

    var BgVideoGuideOption = "BgVideoGuideOption"
    var backBtnAvailableOnPremiumScreen = false
    var discountOfferPopCount = 0
    /**
     * The reference is fixed but the list itself is a plain mutable list, so changes from several
     * threads need outside coordination.
     */
    val unlockedPremiumTemplate = mutableListOf<CategoryTemplatedModel>()

    var freeLabel = 3
    var freeMonogram = 3
    var freeCovers = 3
    var freeSVG = 3
    var freeSticker = 3
    var premiumAfterOnboarding = true
    var printOrSaveEditorVC = "save"
    var showCrossBtnOnPremium = true

    var showTestimonials = true
    var premiumScreen = "subscribe"

    var discountEnabled = true

    var freeBackground = 3

    var dailyArtRequestLimit = 2

    var enableArtGeneration = false

    var scheduleNotificationOnFreeTrial: Boolean = true

    var pdfUnit = 1
    var pdfPaper = 0

}

/*
 * Holds one onboarding page: an image resource id, its heading and its body text.
 */
package label.maker.lmprinter.ui.onBoarding.model

data class OnboardingModel(
    val image: Int,
    val heading: String,
    val detailText: String
)

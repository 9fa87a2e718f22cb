package jp.torberia.drawingbook

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the user's consent through the User Messaging Platform, shows gdprBtn while privacy
 * options are required, and loads a banner ad into adViewContainer once ads may be requested.
 */
class AdmobSettings(
    private val activity: Activity,
    private val gdprBtn: ImageView,
    private val adViewContainer: FrameLayout
) {
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    fun checkGdpr() {
        gdprBtn.setOnClickListener {
            UserMessagingPlatform.showPrivacyOptionsForm(activity) { _ -> }
        }
        val params = ConsentRequestParameters.Builder().build()
        consentInformation.requestConsentInfoUpdate(activity, params, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { _ -> applyConsent() }
        }, { _ ->
            // No form is shown; ads come only if consent from before still allows them.
            applyConsent()
        })
    }

    private fun applyConsent() {
        val required = consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        gdprBtn.visibility = if (required) View.VISIBLE else View.GONE
        if (!consentInformation.canRequestAds()) {
            return
        }
        MobileAds.initialize(activity)
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(BANNER_AD_UNIT_ID)
        adViewContainer.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    companion object {
        // Google's published test unit for banners; the app's own unit id is not in the sources.
        private const val BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
    }
}

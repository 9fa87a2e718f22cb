// Stand-in for the User Messaging Platform SDK's ConsentInformation; see UserMessagingPlatform.
package com.google.android.ump;

import android.app.Activity;

/**
 * Answers from UserMessagingPlatform's static flags; the update calls onSuccess synchronously,
 * whereas the real SDK fetches consent status asynchronously.
 */
public final class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation() {
    }

    /** The update needs no server here, so it succeeds at once. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return !UserMessagingPlatform.userInEea || UserMessagingPlatform.consentObtained;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return UserMessagingPlatform.userInEea ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}

// Stand-in for the User Messaging Platform SDK (com.google.android.ump), which no registry here
// serves. It answers as for a user outside the EEA unless a test calls setUserInEeaForTest.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class UserMessagingPlatform {
    static boolean userInEea;
    static boolean consentObtained;
    /** The forms shown, in order: "consent" and "privacy options". */
    public static final List<String> shownForms = new ArrayList<>();

    private UserMessagingPlatform() {
    }

    /** For tests only: a user in the EEA, who has not consented yet, or one outside it. */
    public static void setUserInEeaForTest(boolean inEea) {
        userInEea = inEea;
        consentObtained = false;
        shownForms.clear();
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    /** Shows the consent form when consent is required; the user consents and it closes at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (userInEea && !consentObtained) {
            shownForms.add("consent");
            consentObtained = true;
        }
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        shownForms.add("privacy options");
        listener.onConsentFormDismissed(null);
    }
}

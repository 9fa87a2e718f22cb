// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which does not resolve
// here. Ad services are not rebuilt: the stand-in's banner shows a placeholder.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** There is no ad service to start. */
    public static void initialize(Context context) {
    }
}

// Stand-in for the User Messaging Platform SDK's ConsentRequestParameters; see UserMessagingPlatform.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

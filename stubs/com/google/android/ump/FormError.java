// Stand-in for the User Messaging Platform SDK's FormError; the stand-in's forms never fail.
package com.google.android.ump;

public final class FormError {
    private FormError() {
    }
}

/*
 * Stand-in for the SMS User Consent API of Play services (play-services-auth-api-phone and its
 * play-services-basement classes), which is not served here: only the status codes the app and
 * the stand-in SmsRetrieverClient use, with the library's values.
 */
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int TIMEOUT = 15;

    protected CommonStatusCodes() {
    }
}

/*
 * Stand-in for the SMS User Consent API of Play services (play-services-auth-api-phone), which is
 * not served here: the broadcast action, extras and permission names of the library, and getClient.
 * A test or run delivers a message by broadcasting SMS_RETRIEVED_ACTION with a Status under
 * EXTRA_STATUS and the consent Intent under EXTRA_CONSENT_INTENT, as Play services does.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }
}

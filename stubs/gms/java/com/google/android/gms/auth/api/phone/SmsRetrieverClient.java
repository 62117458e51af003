/*
 * Stand-in for the SMS User Consent API of Play services (play-services-auth-api-phone), which is
 * not served here. startSmsUserConsent does what a consent request does on a device without Play
 * services: it succeeds at once, and at the end of the library's five-minute wait it broadcasts
 * SMS_RETRIEVED_ACTION with a TIMEOUT Status to the app (a receiver already done ignores it; unlike
 * Play services it cannot know whether a message came). A message the user shares arrives, as with
 * Play services, as an SMS_RETRIEVED_ACTION broadcast with a SUCCESS Status and the consent Intent,
 * sent here by a test or run.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    /** How long Play services waits for a matching message before reporting a timeout. */
    static final long CONSENT_WAIT_MILLIS = 5 * 60 * 1000L;

    private final Context context;

    SmsRetrieverClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** Starts listening for one SMS (from senderPhoneNumber, or any sender when null). */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        Intent timeout = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .setPackage(context.getPackageName())
            .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT));
        new Handler(Looper.getMainLooper()).postDelayed(() -> context.sendBroadcast(timeout), CONSENT_WAIT_MILLIS);
        return Tasks.forResult(null);
    }
}

/*
 * Turns the SMS Retriever broadcast into a launch of the consent screen. It reads the status and
 * consent intent with the API 33 typed getters or the older ones, and it stops silently at any
 * missing or failed piece. The launcher belongs to SmsCodeAutofill, whose callback reads the
 * message.
 */
package com.brarito.bonfoyer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * The stored context, not the nullable receiverContext, supplies the package manager that resolves
 * the consent intent.
 */
internal class ConsentReceiver(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>,
) : BroadcastReceiver() {
    override fun onReceive(receiverContext: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                extras.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)

            else -> @Suppress("DEPRECATION") extras.get(SmsRetriever.EXTRA_STATUS) as? Status
        } ?: return
        // A timeout or any other status that is not success means no consent screen is shown.
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val consentIntent = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)

            else -> @Suppress("DEPRECATION") extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
        } ?: return
        // Only launch the consent screen when it is handled by Google Play services.
        val componentPackage = consentIntent.resolveActivity(context.packageManager)?.packageName
        if (componentPackage != "com.google.android.gms") return
        // A failed launch is dropped so it does not escape onReceive.
        runCatching { launcher.launch(consentIntent) }
    }
}

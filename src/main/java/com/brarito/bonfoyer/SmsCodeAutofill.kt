/*
 * Pulls a one-time code from an SMS the user agrees to share. While enabled, the composable
 * requests consent and registers a ConsentReceiver, which opens the consent screen through the
 * launcher made here. The launcher's callback extracts the code and passes it to the newest
 * onCode. Changing enabled or key disposes the old receiver first.
 */
package com.brarito.bonfoyer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * While [enabled], starts the Google SMS User Consent flow and delivers the
 * 6 to 8 digit code from the message the user approved via [onCode].
 */
@Composable
fun SmsCodeAutofill(enabled: Boolean, key: Any? = null, onCode: (String) -> Unit) {
    val context = LocalContext.current
    // The launcher callback is created once, so it reads onCode through this state to reach the
    // latest lambda.
    val currentOnCode = rememberUpdatedState(onCode)
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@rememberLauncherForActivityResult
        val body = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty()
        // The lookarounds reject longer digit runs: "code 1234567." yields 1234567, while
        // "123456789" yields nothing and onCode is not called.
        val code = Regex("(?<!\\d)(\\d{6,8})(?!\\d)").find(body)?.groupValues?.get(1)
            ?: return@rememberLauncherForActivityResult
        currentOnCode.value(code)
    }
    DisposableEffect(enabled, key) {
        if (!enabled) return@DisposableEffect onDispose { }
        // A null sender lets any number trigger consent, and a failure here only disables
        // autofill.
        runCatching { SmsRetriever.getClient(context).startSmsUserConsent(null) }
        val receiver = ConsentReceiver(context = context, launcher = launcher)
        runCatching { context.registerSmsReceiverCompat(receiver) }
        onDispose {
            runCatching { context.unregisterReceiver(receiver) }
        }
    }
}

/**
 * Exported because Play services, another app, sends the broadcast. The send permission limits
 * who may deliver it.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
private fun Context.registerSmsReceiverCompat(receiver: BroadcastReceiver) {
    val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
            registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)

        else -> @Suppress("DEPRECATION") registerReceiver(
            receiver,
            filter,
            SmsRetriever.SEND_PERMISSION,
            null,
        )
    }
}

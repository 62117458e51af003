/*
 * Provides sign-in helpers: an email intent for contacting support, translated messages for server
 * auth error codes, a label for how a code is sent, and normalisation of the typed login. The
 * error and label helpers are composable and run only inside composition. The login normaliser is
 * a plain function and can be called anywhere.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable

private fun sendContactEmailIntent(subject: String, scope: t.x_2, context: Context) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example")).putExtra(Intent.EXTRA_SUBJECT, subject)
    // startActivity throws when no app handles mailto. runCatching catches that, so the address is
    // shown through AppFeedback instead of crashing.
    val result = runCatching { context.startActivity(intent) }
    if (result.isFailure) AppFeedback.show("contact@mail.example")
}

/**
 * A login containing "@" is always labelled "by email", whatever the channel. Otherwise only an
 * exact "whatsapp" matches, and every other channel value is labelled SMS.
 */
@Composable
private fun channelLabel(channel: String, login: String) = when {
    login.contains('@') -> tr("par e-mail", "by email", "عبر البريد الإلكتروني")
    channel == "whatsapp" -> tr("par WhatsApp", "by WhatsApp", "عبر واتساب")
    else -> tr("par SMS", "by SMS", "عبر رسالة قصيرة")
}

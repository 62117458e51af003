/*
 * Shares a text through WhatsApp (copied unchanged from BonFoyerAppKt.5.kt, where the lead removes it).
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.Intent

/**
 * Sends [text] straight to WhatsApp, Business variant included, and falls back to the system
 * share sheet. Returns false when nothing could be launched.
 */
fun shareOnWhatsApp(context: Context, text: String): Boolean {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // Intent(send) copies the base intent, so each package attempt and the chooser start from the
    // same action, type and text; a missing app makes startActivity throw, and runCatching moves
    // on to the next option.
    for (whatsapp in listOf("com.whatsapp", "com.whatsapp.w4b")) {
        val launched = runCatching { context.startActivity(Intent(send).setPackage(whatsapp)) }
        if (launched.isSuccess) return true
    }
    return runCatching { context.startActivity(Intent.createChooser(send, null)) }.isSuccess
}

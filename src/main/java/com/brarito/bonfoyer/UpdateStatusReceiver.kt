/*
 * Passes every received broadcast, with its context and intent, unchanged to AppUpdater.onStatus.
 */
package com.brarito.bonfoyer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Transmet à [AppUpdater] l'état d'installation reçu. */
class UpdateStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AppUpdater.onStatus(context, intent)
    }
}

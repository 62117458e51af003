/*
 * Local reminders are posted in the "bonfoyer_daily" channel (NotificationChannels). cancelAll
 * removes every reminder still shown, at start and whenever notifications are switched.
 */
package com.brarito.bonfoyer

import android.app.NotificationManager
import android.content.Context
import android.os.Build

object Reminders {
    private const val CHANNEL = "bonfoyer_daily"

    fun cancelAll(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.activeNotifications
            .filter { it.notification.channelId == CHANNEL }
            .forEach { manager.cancel(it.tag, it.id) }
    }
}

/*
 * Local reminders are posted in the "bonfoyer_daily" channel (NotificationChannels). cancelAll
 * removes every reminder still shown, at start and whenever notifications are switched.
 */
package com.brarito.bonfoyer

import android.content.Context

object Reminders {
    private const val CHANNEL = "bonfoyer_daily"

    fun cancelAll(context: Context) = Push.cancelShown(context) { it.notification.channelId == CHANNEL }
}

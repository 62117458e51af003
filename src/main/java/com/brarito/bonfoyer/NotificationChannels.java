/*
 * Groups small static helpers that build or look up Android notification channels and wrap a few
 * other platform calls, so callers reach them through one class.
 */
package com.brarito.bonfoyer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public abstract class NotificationChannels {
  /**
   * Passes null DisplayMetrics, so no display density is applied to the new bitmap.
   */
  public static Bitmap createBitmap(final int width, final int height, final Bitmap.Config config, final boolean hasAlpha, final ColorSpace colorSpace) {
    return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
  }

  /**
   * Parameter order is id, importance, name, whereas NotificationChannel takes id, name,
   * importance; callers follow this method's order.
   */
  public static NotificationChannel createChannel(final String id, final int importance, final String name) {
    return new NotificationChannel(id, name, importance);
  }

  /**
   * Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, and the fixed id means repeated calls
   * describe the same channel.
   */
  public static NotificationChannel createDailyChannel(final String name) {
    return new NotificationChannel("bonfoyer_daily", name, 3);
  }

  public static NotificationChannel createFallbackChannel(final String name) {
    return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
  }

  /**
   * Returns null when no channel with this id has been created yet.
   */
  public static NotificationChannel getFallbackChannel(final NotificationManager manager) {
    return manager.getNotificationChannel("fcm_fallback_notification_channel");
  }

  /**
   * 1 is the platform value IMPORTANT_FOR_AUTOFILL_YES.
   */
  public static void setAutofillImportant(final android.view.View view) {
    view.setImportantForAutofill(1);
  }

  /**
   * Clears sound and audio attributes together; channel sound only takes effect if set before the
   * channel is registered.
   */
  public static void silenceChannel(final NotificationChannel channel) {
    channel.setSound(null, null);
  }
}

/*
 * Wraps the remote APK inspection so that any thrown error becomes a null result.
 */
package com.brarito.bonfoyer

import android.content.Context
import org.json.JSONObject

internal fun inspectApk(context: Context, link: String): JSONObject? {
    return try {
        inspectRemoteApk(context, link)
    } catch (_: Throwable) {
        null
    }
}

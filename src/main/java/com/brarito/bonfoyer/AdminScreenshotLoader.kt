/*
 * Fetches one feedback item's screenshot by its id and decodes the base64 JPEG into an ImageBitmap
 * on the IO dispatcher. The result goes into the shared screenshot state, and any failure shows
 * the unreadable-capture message instead.
 */
package com.brarito.bonfoyer

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal fun loadScreenshot(
    scope: CoroutineScope, unreadableCapture: String, admin: ServerAdmin, f: JSONObject,
    screenshot: MutableState<ImageBitmap?>,
) {
    scope.launch {
        // A thrown error (request or bad base64) and a null bitmap from undecodable bytes both end
        // as null, so every failure gets the same message.
        val image = runCatching {
            val detail = admin.obj(
                "bf_admin_feedback",
                JSONObject().put("p_id", f.optLong("id")),
            )
            // The payload may be a data URL; keep only the base64 part.
            val b64 = str(detail, "screenshot_jpeg_base64").substringAfter("base64,")
            withContext(Dispatchers.IO) {
                val bytes = Base64.decode(b64, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        if (image != null) screenshot.value = image else AppFeedback.show(unreadableCapture)
    }
}

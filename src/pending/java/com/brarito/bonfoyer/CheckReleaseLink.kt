/*
 * Runs inspectRemoteApk off the main thread and publishes the outcome to Compose state: checking
 * is cleared first, then either checkError or checked is set.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun checkReleaseLink(
    failText: String,
    context: Context,
    link: String,
    checking: MutableState<Boolean>,
    checkError: MutableState<String?>,
    checked: MutableState<JSONObject?>
) {
    val result = withContext(Dispatchers.IO) {
        // Exceptions become null, so they also show failText.
        runCatching { inspectRemoteApk(context, link) }.getOrNull()
    }
    checking.value = false
    if (result == null) checkError.value = failText else checked.value = result
}

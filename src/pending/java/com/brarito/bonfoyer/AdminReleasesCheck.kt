/*
 * Inspects an APK link on the IO dispatcher, then writes either the result or the failure text
 * into Compose state.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

private suspend fun checkApk(
    context: Context,
    link: String,
    checking: MutableState<Boolean>,
    checked: MutableState<JSONObject?>,
    checkError: MutableState<String?>,
    failText: String,
) {
    val info = withContext(Dispatchers.IO) { inspectApk(context, link) }
    // Cleared on both outcomes, so the progress indicator always stops.
    checking.value = false
    if (info == null) checkError.value = failText else checked.value = info
}

/*
 * Adds one lazy-list entry per JSONObject in list, each wrapped in an elevated Surface whose 16dp
 * rounded shape matches the image's top corners. Every shared state and callback is forwarded
 * unchanged to AdminPhotosItemContent.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import org.json.JSONObject

internal fun LazyListScope.AdminPhotosItem(
    list: List<JSONObject>,
    admin: ServerAdmin,
    onMember: (String) -> Unit,
    status: MutableState<String>,
    runner: AdminRunner,
    page: MutableIntState,
    reload: MutableIntState,
    remove: MutableState<JSONObject?>,
) {
    // Entries are addressed by index without a key, so they are tracked by their position within
    // list.
    items(list.size) { i ->
        val ph = list[i]
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 1.dp,
        ) {
            AdminPhotosItemContent(
                admin, ph, onMember, status, runner, page, reload, remove,
            )
        }
    }
}

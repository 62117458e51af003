/*
 * Turns one list index into a card: it looks up the photo JSON and wraps a fresh
 * AdminPhotoCardContent in a rounded, lightly raised Surface. Everything else is passed through
 * unchanged, so all items share the caller's state.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

internal class AdminPhotoItem(
    private val list: List<org.json.JSONObject>,
    private val admin: ServerAdmin,
    private val onMember: (String) -> Unit,
    private val status: MutableState<String>,
    private val runner: AdminRunner,
    private val page: MutableIntState,
    private val reload: MutableIntState,
    private val remove: MutableState<org.json.JSONObject?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must be within list, otherwise the lookup throws. The list and the item count
        // given to the lazy list must stay in step.
        val ph = list[index]
        Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface, shadowElevation = 1.dp) {
            AdminPhotoCardContent(admin, ph, onMember, status, runner, page, reload, remove)()
        }
    }
}

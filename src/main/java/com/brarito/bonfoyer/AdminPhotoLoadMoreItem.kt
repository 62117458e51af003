/*
 * Last list row that asks for the next page by bumping the shared page counter, for example from 1
 * to 2. Approving a photo sets the counter back to 0.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

internal class AdminPhotoLoadMoreItem(
    private val page: MutableIntState,
) {
    companion object {
        @JvmStatic
        fun incrementPage(page: MutableIntState) {
            page.intValue += 1
        }
    }

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        TextButton({ incrementPage(page) }, modifier = Modifier.fillMaxWidth()) { Text("Load more") }
    }
}

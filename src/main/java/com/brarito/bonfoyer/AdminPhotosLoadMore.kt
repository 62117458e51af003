/*
 * Appends a full-width Load more button as a single list entry. Each tap increments the shared
 * page counter, which Approve resets to 0 after a successful review.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

private fun LazyListScope.AdminPhotosLoadMore(page: MutableIntState) {
    item {
        TextButton(onClick = { page.intValue++ }, modifier = Modifier.fillMaxWidth()) {
            Text("Load more")
        }
    }
}

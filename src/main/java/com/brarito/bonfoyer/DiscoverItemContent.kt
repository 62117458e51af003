/*
 * Renders a lazy grid item with one centred "Load more" button that asks the shared ServerSocial
 * to fetch more Discover results when tapped.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The item's content is an object rather than a lambda, so it keeps the ServerSocial it was built
 * with and calls that instance on every tap.
 */
internal class DiscoverItemContent(
    private val discoverSocial: ServerSocial
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Button(
                onClick = { discoverSocial.loadMoreDiscover() },
                modifier = Modifier.heightIn(min = 46.dp),
                shape = CircleShape
            ) {
                Text("Load more")
            }
        }
    }
}

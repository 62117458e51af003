/*
 * A centered, pill-shaped "load more" button for the bottom of a lazy list. Each tap calls
 * loadMoreDiscover on the ServerSocial passed in at construction, so the caller decides what
 * fetching more entries means.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class LoadMoreItem(private val discoverSocial: ServerSocial) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // heightIn sets a 46dp floor rather than a fixed height, so the button can still grow
            // if the label needs more room.
            Button(
                onClick = {
                    discoverSocial.loadMoreDiscover()
                },
                modifier = Modifier.heightIn(min = 46.dp),
                shape = CircleShape
            ) {
                Text(stringResource(R.string.load_more), fontSize = 14.sp)
                // The 8dp spacer keeps the label and the plus icon from touching inside the button
                // row.
                Spacer(modifier = Modifier.width(8.dp))
                // The icon's content description is null, so accessibility services announce only
                // the load_more label text.
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}

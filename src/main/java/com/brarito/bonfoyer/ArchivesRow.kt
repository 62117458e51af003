/*
 * Builds the tappable archives entry of a lazy list: a full-width rounded surface, tinted with the
 * surface variant colour at 55% opacity, that calls onOpenArchives on tap and shows
 * ArchivedRowLabel with archivedCount.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ArchivesRow(
    onOpenArchives: () -> Unit,
    archivedCount: Int
) {
    Surface(
        onClick = onOpenArchives,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = .55f)
    ) {
        ArchivedRowLabel(archivedCount)
    }
}

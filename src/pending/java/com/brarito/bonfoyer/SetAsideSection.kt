/*
 * Renders the “set aside” section header as a SectionLabel in the theme's onSurfaceVariant colour
 * rather than an accent.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.SetAsideSection() =
    SectionLabel(tr("MIS DE CÔTÉ", "SET ASIDE"), MaterialTheme.colorScheme.onSurfaceVariant)

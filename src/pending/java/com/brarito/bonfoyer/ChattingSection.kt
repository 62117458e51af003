/*
 * Renders the “chatting” section header as a SectionLabel, coloured with the Material theme's
 * primary colour.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.ChattingSection() =
    SectionLabel(tr("EN DISCUSSION", "CHATTING"), MaterialTheme.colorScheme.primary)

/*
 * Renders the “wrote to you” section header as a SectionLabel in a lazy list item, tinted
 * FoyerGreen.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.ui.theme.FoyerGreen

@Composable
private fun LazyItemScope.WroteToYouSection() =
    SectionLabel(tr("T’ONT ÉCRIT · RÉPONDS-LEUR", "WROTE TO YOU · REPLY"), FoyerGreen)

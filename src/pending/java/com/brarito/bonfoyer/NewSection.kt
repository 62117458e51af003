/*
 * Renders the “new” section header as a SectionLabel coloured by goldInk().
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.NewSection() =
    SectionLabel(tr("NOUVEAUX", "NEW"), goldInk())

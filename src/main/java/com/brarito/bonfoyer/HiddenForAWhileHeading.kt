/*
 * Lazy-list item content showing a 16 sp section heading in weight FontWeight.SemiBold, with French and
 * English text passed to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val HiddenForAWhileHeading: @Composable LazyItemScope.() -> Unit = {
    androidx.compose.material3.Text(text = com.brarito.bonfoyer.tr("Masqués pour un temps", "Temporarily hidden"),
        fontWeight = FontWeight.SemiBold
    , fontSize = 16.sp)
}

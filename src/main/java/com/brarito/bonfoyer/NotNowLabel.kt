/*
 * Row-scoped label for the localized Not now choice.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * With no fontSize given, Text keeps its default style size.
 */
internal val NotNowLabel: @Composable RowScope.() -> kotlin.Unit = {
            Text(tr("Pas maintenant", "Not now"))
        }

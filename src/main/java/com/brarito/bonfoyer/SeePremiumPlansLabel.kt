/*
 * Provides the See Premium plans label at 13 sp, passing French and English text to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Usable only where a Row-scoped content slot is expected.
 */
internal val SeePremiumPlansLabel: @Composable RowScope.() -> kotlin.Unit = {
            Text(tr("Voir les offres Premium", "See Premium plans"),
                    fontSize = 13.sp)
        }

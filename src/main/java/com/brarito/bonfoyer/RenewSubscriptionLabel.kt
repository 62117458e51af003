/*
 * Provides the Renew my subscription label at 13 sp, passing French and English text to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Usable only where a Row-scoped content slot is expected.
 */
internal val RenewSubscriptionLabel: @Composable RowScope.() -> kotlin.Unit = {
            Text(tr("Renouveler mon abonnement", "Renew my subscription"),
                    fontSize = 13.sp)
        }

/*
 * Back navigation icon; it carries its own description since no text sits beside it.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val backIcon: @Composable () -> Unit = {
    Icon(W2.A_2.b(), contentDescription = tr("Retour", "Back"))
}

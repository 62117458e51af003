/*
 * Keeps one composable lambda that draws the icon from A_2.b(), with its accessibility label taken
 * from tr.
 */
package com.brarito.bonfoyer

import W2.A_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ProFormSingletons {
    val lambda1: @Composable (() -> Unit) = {
        Icon(imageVector = A_2.b(), contentDescription = tr("Retour", "Back"))
    }
}

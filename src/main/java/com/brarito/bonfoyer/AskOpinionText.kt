/*
 * Text of the menu entry that asks people close to the user for their opinion.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val askOpinionText: @Composable () -> Unit = {
    Text(text = tr("Demander l’avis des proches", "Ask loved ones for their opinion"))
}

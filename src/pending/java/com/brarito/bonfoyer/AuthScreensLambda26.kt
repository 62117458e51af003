/*
 * Plain composable showing a country search prompt, from tr's three language variants.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda26: @Composable () -> Unit = {
    Text(tr("Rechercher un pays", "Search for a country", "ابحث عن بلد"))
}

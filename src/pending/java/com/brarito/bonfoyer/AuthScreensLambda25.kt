/*
 * Plain composable showing the country-of-origin label built by tr from three languages.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda25: @Composable () -> Unit = {
    Text(tr("Mon pays d’origine", "My country of origin", "بلدي الأصلي"))
}

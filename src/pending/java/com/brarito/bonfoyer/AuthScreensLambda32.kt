/*
 * Plain composable showing the prompt to type a city name, with tr's three-language wording.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda32: @Composable () -> Unit = {
    Text(tr("Écris le nom de ta ville", "Type your city", "اكتب اسم مدينتك"))
}

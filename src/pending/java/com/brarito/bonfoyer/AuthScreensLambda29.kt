/*
 * Plain composable showing the choose-your-city prompt, its text given to tr in three languages.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda29: @Composable () -> Unit = {
    Text(tr("Choisis ta ville", "Choose your city", "اختر مدينتك"))
}

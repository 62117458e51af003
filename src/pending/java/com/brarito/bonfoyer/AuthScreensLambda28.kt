/*
 * Shows icon W2.A_2.b() with a back description from tr for accessibility services.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val AuthScreensLambda28: @Composable () -> Unit = {
    Icon(
        W2.A_2.b(),
        tr("Retour", "Back", "رجوع")
    )
}

/*
 * Row content showing a continue label from tr, weighted by P0.z_2.l.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda23: @Composable RowScope.() -> Unit = {
    Text(text = tr("Continuer", "Continue", "متابعة"), fontWeight = P0.z_2.l)
}

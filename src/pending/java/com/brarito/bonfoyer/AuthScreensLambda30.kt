/*
 * Shows icon W2.o3_2.b(); the null description makes accessibility services skip it as decorative.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val AuthScreensLambda30: @Composable () -> Unit = {
    Icon(W2.o3_2.b(), contentDescription = null)
}

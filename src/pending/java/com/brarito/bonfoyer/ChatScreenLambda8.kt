/*
 * Icon for the more action, with the tr result as its accessibility description.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val ChatScreenLambda8: @Composable () -> Unit = {
    Icon(E2.T_2.a(), tr("Plus", "More"))
}

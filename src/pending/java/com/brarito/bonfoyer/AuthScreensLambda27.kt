/*
 * Row content showing a short change label from tr, with no weight or color set.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda27: @Composable RowScope.() -> Unit = {
    Text(tr("Modifier", "Change", "تعديل"))
}

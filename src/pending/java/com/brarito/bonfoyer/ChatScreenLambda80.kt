/*
 * Row-scoped cancel label with an explicit font weight, for a button's content slot.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ChatScreenLambda80: @Composable RowScope.() -> Unit = {
    Text(tr("Annuler", "Cancel"), fontWeight = P0.z_2.l)
}

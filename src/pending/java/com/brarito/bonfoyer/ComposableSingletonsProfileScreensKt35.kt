/*
 * Label for a Done button; unlike the other plain labels here, it sets an explicit font weight.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val doneButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = tr("Terminé", "Done"), fontWeight = P0.z_2.l)
}

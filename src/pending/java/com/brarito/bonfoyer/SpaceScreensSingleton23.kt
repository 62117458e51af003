/*
 * RowScope content holding a single label in the default size and weight, with French and English
 * texts passed to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val SpaceScreensSingleton23: @Composable RowScope.() -> Unit = {
    Text(text = com.brarito.bonfoyer.tr("Gérer la période", "Manage period"))
}

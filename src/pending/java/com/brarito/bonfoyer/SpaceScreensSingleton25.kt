/*
 * RowScope content with a fixed OK label in weight P0.z_2.l, shown unchanged in both languages
 * without tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val SpaceScreensSingleton25: @Composable RowScope.() -> Unit = {
    Text(text = "OK", fontWeight = P0.z_2.l)
}

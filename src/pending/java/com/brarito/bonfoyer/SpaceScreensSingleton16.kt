/*
 * RowScope content, such as a button label, holding one label in weight P0.z_2.l, with texts
 * passed to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val SpaceScreensSingleton16: @Composable RowScope.() -> Unit = {
    Text(text = com.brarito.bonfoyer.tr("Démasquer", "Unhide"),
        fontWeight = P0.z_2.l)
}

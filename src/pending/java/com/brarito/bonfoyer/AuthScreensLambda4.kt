/*
 * Row content for a back label, passing French, English and Arabic wording to tr, weighted by
 * P0.z_2.m.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda4: @Composable RowScope.() -> Unit = {
    Text(
        text = tr("Précédent", "Back", "السابق"),
        fontWeight = P0.z_2.m
    )
}

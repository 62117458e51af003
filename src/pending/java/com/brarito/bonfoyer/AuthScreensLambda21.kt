/*
 * Row content showing the create-account label from tr, weighted by P0.z_2.m like the back label.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda21: @Composable RowScope.() -> Unit = {
    Text(
        text = tr("Créer mon compte", "Create my account", "إنشاء حسابي"),
        fontWeight = P0.z_2.m
    )
}

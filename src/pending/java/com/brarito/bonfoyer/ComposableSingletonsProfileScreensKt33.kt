/*
 * Label-only content for the button that retakes a selfie, with no icon, unlike the first-take
 * button.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val retakeSelfieButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = tr("Reprendre mon selfie", "Retake my selfie"))
}

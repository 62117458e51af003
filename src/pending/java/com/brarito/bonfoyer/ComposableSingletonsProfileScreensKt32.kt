/*
 * Content for the button that starts a selfie: a leading icon, an 8 dp gap, then the label.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val takeSelfieButtonContent: @Composable RowScope.() -> Unit = {
    Icon(W2.R2_2.b(), contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = tr("Prendre mon selfie", "Take my selfie"))
}

/*
 * Content for the button that opens the user's public profile: an 18 dp icon, a 7 dp gap, then a
 * label with an explicit font weight.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val publicProfileButtonContent: @Composable RowScope.() -> Unit = {
    Icon(X2.P2_2.a(), contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(modifier = Modifier.width(7.dp))
    Text(text = tr("Voir mon profil public", "View my public profile"), fontWeight = P0.z_2.m)
}

/*
 * Picks the close icon's tint from the darkUi flag and draws the icon at a fixed 18 dp size,
 * passing a French and English string pair as its content description.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk
import com.brarito.bonfoyer.ui.theme.FoyerGoldSoft

// Close icon of the invite card, tinted for the dark or light look.
@Composable
private fun WeddingInviteCardCloseLambda(darkUi: Boolean) {
    val closeTint = if (darkUi) FoyerGoldSoft else FoyerGoldInk
    Icon(W2.b3_2.b(), tr("Fermer", "Close"), Modifier.size(18.dp), closeTint)
}

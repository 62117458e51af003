/*
 * Draws the close icon for the wedding invite card, tinted soft gold on a dark UI and gold ink
 * otherwise.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.support.AppIcons
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk
import com.brarito.bonfoyer.ui.theme.FoyerGoldSoft

@Composable private fun WeddingInviteCardContent(darkUi: Boolean) {
    // tr is given French and English text for the icon's content description.
    Icon(AppIcons.close, tr("Fermer", "Close"), Modifier.size(18.dp),
        tint = if (darkUi) FoyerGoldSoft else FoyerGoldInk)
}

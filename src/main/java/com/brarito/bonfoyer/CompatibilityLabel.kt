/*
 * Shows the profile's compatibility score as a small, bold, green percentage label, with French
 * and English wordings passed to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.TileGreen

@Composable
private fun CompatibilityLabel(profile: Profile) {
    // A non-breaking space joins the number and the percent sign, so a value such as 87 never
    // wraps onto a separate line from its %.
    val match = tr("${profile.compatibility}\u00a0% affinit\u00e9", "${profile.compatibility}\u00a0% match")
    Text(
        match,
        modifier = Modifier.padding(horizontal = 11.dp, vertical = 5.dp),
        color = TileGreen,
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Bold
    )
}

/*
 * Shows a profile's compatibility percentage as small, green, semibold text with its own padding.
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

internal class ProfileCompatibilityLabel(
    private val profile: Profile,
) {
    @Composable
    operator fun invoke() {
        Text(
            text =
                tr(
                    "${profile.compatibility}\u00a0% affinit\u00e9",
                    "${profile.compatibility}\u00a0% match",
                ),
            modifier = Modifier.padding(horizontal = 11.dp, vertical = 5.dp),
            color = TileGreen,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/*
 * Renders a profile's name as plain text and serves as the label of each report chip.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.Profile

internal class ReportProfileNameText(
    private val profile: Profile,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(profile.name)
    }
}

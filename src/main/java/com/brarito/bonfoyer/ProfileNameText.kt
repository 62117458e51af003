/*
 * Composable function value that shows one profile's name as plain text, with no styling of its
 * own.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import com.brarito.bonfoyer.data.Profile

class ProfileNameText(
    private val profile: Profile,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(profile.name)
    }
}

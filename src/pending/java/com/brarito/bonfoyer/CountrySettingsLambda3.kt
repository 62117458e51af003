/*
 * Shows a button that sets spaceInfo to false when pressed, with its content taken from
 * countryPolicyLambda8.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CountrySettingsLambda3(
    private val spaceInfo: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(
            onClick = { spaceInfo.value = false },
            content = countryPolicyLambda8()
        )
    }
}

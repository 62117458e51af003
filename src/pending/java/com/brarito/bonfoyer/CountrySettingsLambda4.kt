/*
 * Shows a button that sets spaceInfo to false and then calls openSupportEmail with the held
 * context and subject, with its content taken from countryPolicyLambda9.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CountrySettingsLambda4(
    private val spaceInfo: MutableState<Boolean>,
    private val supportContext: Context,
    private val supportSubject: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The flag is reset before the support call runs.
        Button(
            onClick = {
                spaceInfo.value = false
                openSupportEmail(supportContext, supportSubject)
            },
            content = countryPolicyLambda9()
        )
    }
}

/*
 * Operator invoke lets CountryPolicyLambda1() be called like a function, drawing
 * CountryPolicyLambda1Content.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

internal object CountryPolicyLambda1 {
    @Composable
    operator fun invoke() { CountryPolicyLambda1Content() }
}

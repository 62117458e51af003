/*
 * Supplies a composable lambda that draws one icon with a null content description, so
 * accessibility services treat it as decorative.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import D2.s3_2

// Icône de la section compte, teintée avec la couleur d'erreur du thème.
internal class AccountIconContent(
    private val scheme: ColorScheme,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Icon(s3_2.b(), null, tint = scheme.error)
    }
}

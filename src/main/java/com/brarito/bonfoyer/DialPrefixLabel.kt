/*
 * Renders the dial prefix followed by one space, so text placed right after it does not touch it.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun DialPrefixLabel(
    dialPrefix: String,
) {
    Text("$dialPrefix ")
}

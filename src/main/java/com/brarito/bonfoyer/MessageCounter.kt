/*
 * Shows the message length in UTF-16 units over a fixed 300.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun MessageCounter(message: String) {
    Text("${message.length}/300")
}

/*
 * Shows the message length as a count out of 300.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun AdminReleasesCounter(message: String) {
    Text("${message.length}/300")
}

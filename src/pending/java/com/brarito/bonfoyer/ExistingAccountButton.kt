/*
 * Offers sign-in with an already registered contact: a click clears existingFor first and then
 * hands taken to onLoginWith.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun ExistingAccountButton(taken: String, existingFor: MutableState<String?>, onLoginWith: (String) -> Unit) {
    Button(onClick = { existingFor.value = null; onLoginWith(taken) }) { ExistingAccountLabel(taken) }
}

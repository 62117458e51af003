/*
 * Sets the shared sending flag back to false.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

private suspend fun resetSending(sending: MutableState<Boolean>) {
    sending.value = false
}

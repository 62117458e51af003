/*
 * Thin getters and setters over MutableState fields of the payment screen; each setter assigns
 * value directly, so every write recomposes the composables that read it.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

/** MutableState accessors for the payment screen's state. */
internal fun readProvider(state: MutableState<String>): String = state.value
internal fun setProvider(state: MutableState<String>, value: String) { state.value = value }
internal fun readPhone(state: MutableState<String>): String = state.value
internal fun setOtp(state: MutableState<String>, value: String) { state.value = value }
internal fun setSentReceipt(state: MutableState<String>, value: String) { state.value = value }
/**
 * isPaying and setPaying share the Boolean that switches the pay button label.
 */
internal fun isPaying(state: MutableState<Boolean>): Boolean = state.value
internal fun setPaying(state: MutableState<Boolean>, value: Boolean) { state.value = value }

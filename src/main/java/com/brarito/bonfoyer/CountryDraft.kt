/*
 * Value holder: app and pay flags, plus days defaulting to zero.
 */
package com.brarito.bonfoyer

data class CountryDraft(
    val app: Boolean,
    val pay: Boolean,
    val days: Int = 0,
)

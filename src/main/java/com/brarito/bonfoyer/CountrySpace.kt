package com.brarito.bonfoyer

/** Per-country defaults: currency, payment methods, phone prefix, cities and languages. */
data class CountrySpace(
    val code: String,
    val currency: String,
    val payments: List<String>,
    val phonePrefix: String,
    val cities: List<String> = emptyList(),
    val languages: List<String> = emptyList(),
)

/*
 * Resolves country names and ISO codes, filters and searches profiles, and scores and orders
 * recommendations. Country name maps and a reverse lookup are built once from the JVM locale
 * tables, and residenceCode uses that lookup to turn free-text countries into codes.
 * rankRecommendations and recommendationScores add the same preferred-location bonus to one
 * private raw score, so a caller can rank with one and pass the other's map to shuffleWithinBands.
 */
package com.brarito.bonfoyer

import java.util.Locale

val worldCountryCodes: Set<String> = Locale.getISOCountries().toSet()

internal val frenchCountryNames: Map<String, String> = worldCountryCodes.associateWith { code ->
    Locale("", code).getDisplayCountry(Locale.FRENCH)
}

internal val englishCountryNames: Map<String, String> = worldCountryCodes.associateWith { code ->
    Locale("", code).getDisplayCountry(Locale.ENGLISH)
}

fun countryName(code: String, english: Boolean = false): String = if (english) {
    englishCountryNames[code.uppercase()] ?: code
} else {
    frenchCountryNames[code.uppercase()] ?: code
}

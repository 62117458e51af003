/*
 * usableCountryCode for ServerAuth.ipCountry while CountryDetectKt.kt, which holds the real one,
 * still waits in src/pending (it needs dialCodeFor, worldCountryCodes and UNINHABITED_CODES).
 * Same rule: a two-letter ISO code, listed by the JVM and inhabited. Delete this file when
 * CountryDetectKt.kt is brought in (the compiler then reports the duplicate).
 */
package com.brarito.bonfoyer

import java.util.Locale

internal fun usableCountryCode(value: String?): String? =
    value?.trim()?.uppercase(Locale.ROOT)?.takeIf {
        it.length == 2 && it in Locale.getISOCountries() &&
            it !in setOf("AQ", "BV", "HM", "TF", "GS", "UM", "IO", "PN", "CC", "CX", "NF", "SJ")
    }

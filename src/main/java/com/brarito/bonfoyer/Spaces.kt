/*
 * The African country spaces the app opens (Burkina Faso, Côte d'Ivoire, Benin and Congo), keyed by
 * ISO code in picker order, and the country dial codes from libphonenumber's metadata.
 * countrySpace falls back to a bare space for any other code, so callers can read its fields
 * without a null check; isAfricanSpace tells the two apart.
 */
package com.brarito.bonfoyer

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

val AFRICAN_SPACES: Map<String, CountrySpace> = linkedMapOf(
    "BF" to CountrySpace("BF", "XOF", listOf("Orange Money", "Moov Money"), "+226", BURKINA_CITIES, listOf("Français")),
    "CI" to CountrySpace("CI", "XOF", listOf("Orange Money", "Moov Money"), "+225", listOf("Abidjan", "Yamoussoukro", "Bouaké", "San-Pédro"), listOf("Français")),
    "BJ" to CountrySpace("BJ", "XOF", listOf("Moov Money"), "+229", listOf("Porto-Novo", "Cotonou", "Parakou", "Abomey-Calavi"), listOf("Français")),
    "CG" to CountrySpace("CG", "XAF", emptyList(), "+242", listOf("Brazzaville", "Pointe-Noire", "Dolisie"), listOf("Français")),
)

fun isAfricanSpace(code: String): Boolean = code.trim().uppercase(Locale.ROOT) in AFRICAN_SPACES

fun countrySpace(code: String): CountrySpace {
    val key = code.trim().uppercase(Locale.ROOT)
    return AFRICAN_SPACES[key] ?: CountrySpace(key, "", emptyList(), dialCodeFor(key))
}

fun paymentProvidersFor(code: String): List<String> = countrySpace(code).payments

/** "+226" for "BF"; blank for a code libphonenumber does not know. */
fun dialCodeFor(country: String): String =
    PhoneNumberUtil.getInstance().getCountryCodeForRegion(country.trim().uppercase(Locale.ROOT))
        .takeIf { it > 0 }?.let { "+$it" }.orEmpty()

/** Dial code of every ISO country that has one, e.g. "FR" to "+33". */
val DIAL_CODES: Map<String, String> by lazy {
    worldCountryCodes.associateWith(::dialCodeFor).filterValues(String::isNotBlank)
}

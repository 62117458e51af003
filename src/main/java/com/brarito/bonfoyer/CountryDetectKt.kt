/*
 * Turns a country code and a typed phone number into a "+digits" identifier and judges whether
 * that identifier is plausible. It also reads the device's country from the telephony service.
 * plausibleLocalPhone composes first, then checks the E.164 shape and, for four dial codes, the
 * national digit count. Country codes are kept only when they are two letters, listed in
 * worldCountryCodes and absent from UNINHABITED_CODES.
 */
@file:JvmName("CountryDetectKt")

package com.brarito.bonfoyer

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Composizione del numero in formato internazionale (`+` seguito dalle cifre): rimuove i separatori e
 * antepone il prefisso della nazione digitata (`dialCountry`, ISO-3166) oppure accetta un numero già in
 * formato internazionale (`+..` o `00..`). Se la nazione non ha prefisso restituisce le cifre così come sono,
 * e sarà [plausibleLocalPhone] a decidere se accettarlo.
 *
 * Casi gestiti:
 *  - numero con `+` o `00` iniziale (indipendente dalla nazione selezionata)            → "+" + cifre
 *  - cifre che iniziano già col prefisso del paese (seguito da più di 7 cifre)          → prefisso tolto
 *  - `0xxxxxxxx` nazionale                                                              → zero tolto
 *  - `0` iniziale NON tolto: Italia `+39` e Costa d'Avorio `+225`, Benin `+229`, Congo `+242`
 */
internal fun composePhoneIdentifier(dialCountry: String, local: String): String {
  val trimmed = local.trim()
  val digits = trimmed.filter(Char::isDigit)
  // Già in formato internazionale completo (oppure con 00 iniziale): basta la forma "+cifre".
  if (trimmed.startsWith("+")) return "+$digits"
  // This check runs on the digits, so separators still count: "00 33 6..." becomes "+336...".
  if (digits.startsWith("00")) return "+" + digits.substring(2)
  val dial = dialCodeFor(dialCountry)
  if (dial.isBlank()) return digits // prefisso sconosciuto: lascia decidere la regola di plausibilità
  val suffix = dial.substring(1) // senza '+', es. "226"
  // Cifre già col prefisso del paese: il prefisso non va ripetuto.
  // In Italy a ten-digit national mobile may itself begin with 39, so only longer runs lose the prefix.
  val body = if (digits.startsWith(suffix) && digits.length > suffix.length + 7 && (dial != "+39" || digits.length > 10)) {
    // With dial "+226", the digits "22670123456" (11 digits, more than 3 + 7) lose "226" and give
    // "70123456". A shorter run starting with 226 is kept whole.
    digits.substring(suffix.length)
  } else {
    digits
  }
  // "0" iniziale nazionale: si toglie TRANNE in Italia e nei paesi di keepsNationalLeadingZero.
  val bodyClean = if (body.startsWith("0") && dial != "+39" && !keepsNationalLeadingZero(dial)) {
    // With dial "+33", "06 12 34 56 78" gives "+33612345678". With "+225" the zero stays.
    body.substring(1)
  } else {
    body
  }
  return dial + bodyClean
}

/** Prefissi internazionali dove un `0` nazionale iniziale fa parte della numerazione e va conservato. */
internal fun keepsNationalLeadingZero(dialCode: String): Boolean =
  dialCode in listOf("+225", "+229", "+242")

/** Nazione del dispositivo: la prima utilizzabile tra quella della SIM e quella dell'operatore, altrimenti null. */
internal fun detectDeviceCountry(context: Context): String? {
  // A failed lookup or a service of another type yields null, so the list below is empty and the
  // result is null.
  val manager = runCatching { context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager }.getOrNull()
  // SIM country is listed before network country, so it wins when both pass. A throwing getter is
  // simply skipped.
  return listOfNotNull(
    manager?.let { runCatching { it.simCountryIso }.getOrNull() },
    manager?.let { runCatching { it.networkCountryIso }.getOrNull() },
  )
    .map { it.trim().uppercase(Locale.ROOT) }
    .firstOrNull { it.length == 2 && it in worldCountryCodes && it !in UNINHABITED_CODES }
}

/**
 * Applies the same trim, uppercase and filter to one value. Null or unlisted codes give null.
 */
internal fun usableCountryCode(value: String?): String? =
  value?.trim()?.uppercase(java.util.Locale.ROOT)?.takeIf { it.length == 2 && it in worldCountryCodes && it !in UNINHABITED_CODES }

/** Quante cifre nazionali sono attese per i prefissi noti; null per gli altri. */
internal fun nationalDigitsForDialCode(dialCode: String): Int? = when (dialCode) {
  // Costa d'Avorio / Benin: 10 cifre nazionali.
  "+225", "+229" -> 10

  // Burkina Faso: 8 cifre nazionali.
  "+226" -> 8

  // Congo (Brazzaville): 9 cifre nazionali.
  "+242" -> 9

  else -> null
}

/**
 * Controllo di plausibilità (non di precisione). Si blocca solo:
 *  - ciò che non è un numero internazionale E.164;
 *  - per Burkina Faso, Costa d'Avorio, Benin e Congo, un numero con un conteggio di cifre nazionali diverso
 *    da quello atteso.
 */
internal fun plausibleLocalPhone(dialCountry: String, local: String): Boolean {
  val id = composePhoneIdentifier(dialCountry, local)
  // E.164: `+` seguito da 8–15 cifre, la prima diversa da zero.
  if (!id.matches(Regex("^\\+[1-9][0-9]{7,14}$"))) return false
  val dial = listOf("+226", "+225", "+229", "+242").firstOrNull { id.startsWith(it) } ?: return true
  val nationalDigits = nationalDigitsForDialCode(dial) ?: return true // prefissi non segnalati: regola E.164 basta
  // "+22670123456" has length 12, which equals 4 for "+226" plus 8, so it passes. One digit more
  // or fewer fails.
  return id.length == dial.length + nationalDigits
}

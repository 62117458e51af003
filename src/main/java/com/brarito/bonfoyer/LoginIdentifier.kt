/*
 * Turns what a member typed as a login into the identifier the server knows: a lower-cased e-mail
 * address, or a phone number in E.164 form ("+" and 8 to 15 digits). Anything else is refused with
 * AuthFailure("identifier"), the key the gate shows as "enter your email or phone with country
 * code".
 */
package com.brarito.bonfoyer

import java.util.Locale

private val emailShape = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private val e164Shape = Regex("^\\+[1-9][0-9]{7,14}$")

/** "  Ama@Mail.Example " gives "ama@mail.example"; "+226 70 12-34 56" and "0022670123456" give
 *  "+22670123456". Separators (spaces, ".", "-", "(", ")") are dropped from phone numbers. */
fun normalizeLoginIdentifier(raw: String): String {
    val trimmed = raw.trim()
    if ('@' in trimmed) {
        val email = trimmed.lowercase(Locale.ROOT)
        if (!email.matches(emailShape)) throw AuthFailure("identifier")
        return email
    }
    val compact = trimmed.filterNot { it.isWhitespace() || it in ".-()" }
    val phone = when {
        compact.startsWith("+") -> compact
        compact.startsWith("00") -> "+" + compact.drop(2)
        else -> throw AuthFailure("identifier")
    }
    if (!phone.matches(e164Shape)) throw AuthFailure("identifier")
    return phone
}

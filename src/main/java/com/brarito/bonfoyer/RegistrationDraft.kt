/*
 * The registration form as sent to the server: first name, verified identifier, city, gender
 * ("Homme"/"Femme"), birth date (YYYY-MM-DD), residence country (ISO2) and community country.
 * json() gives the bf_complete_registration arguments.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

data class RegistrationDraft(
    val name: String,
    val identifier: String,
    val city: String,
    val gender: String,
    val birthDate: String,
    val residence: String,
    val community: String,
) {
    /** The RPC arguments, named after the ACCOUNT fields they fill. */
    fun json(): JSONObject = JSONObject()
        .put("p_first_name", name)
        .put("p_identifier", identifier)
        .put("p_city", city)
        // The registration form keys "female" and "male" are the server's "Femme" and "Homme".
        .put("p_gender", when (gender) { "female" -> "Femme"; "male" -> "Homme"; else -> gender })
        .put("p_birth_date", birthDate)
        .put("p_residence_country", residence)
        .put("p_community_country", community)
}

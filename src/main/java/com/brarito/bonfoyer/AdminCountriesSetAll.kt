/*
 * Sends one server call setting both the app and payments flags of every country to open.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

// Ouvre ou ferme l'app et les paiements pour tous les pays à la fois.
internal suspend fun ServerAdmin.setAllCountries(open: Boolean) {
    call("bf_admin_set_all_countries", JSONObject().put("p_app_open", open).put("p_payments_open", open))
}

/*
 * Parses page text into a JSONObject, throwing JSONException when it is malformed.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

fun parseListPage(text: String): JSONObject {
    return JSONObject(text)
}

/*
 * The Discover filter set the filter panel edits (age range, country and city, religion, marriage
 * delay, verified only) and ServerSocial sends with bf_discover. The defaults are "no filter", so
 * DiscoverFilters() is the unfiltered search that also feeds Home.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

data class DiscoverFilters(
    val minAge: Int = 18,
    val maxAge: Int = 99,
    /** ISO2 country code; blank = any. */
    val countryCode: String = "",
    val city: String = "",
    val religion: String = "",
    val marriageDelay: String = "",
    val verifiedOnly: Boolean = false,
) {
    /** Same search with trimmed text, an upper-cased country and ages kept in 18..99, min <= max. */
    fun normalized(): DiscoverFilters {
        val low = minAge.coerceIn(18, 99)
        val high = maxAge.coerceIn(18, 99)
        return copy(
            minAge = minOf(low, high),
            maxAge = maxOf(low, high),
            countryCode = countryCode.trim().uppercase().takeIf { it.length == 2 }.orEmpty(),
            city = city.trim(),
            religion = religion.trim(),
            marriageDelay = marriageDelay.trim(),
        )
    }

    /** The bf_discover arguments: a page of [limit] rows after the member id [after]. Blank
     *  filters are sent as JSON null; an upper age of 99 means no upper bound (120). */
    fun toBody(limit: Int = 50, after: String? = null): JSONObject {
        val f = normalized()
        fun text(value: String): Any = value.ifBlank { JSONObject.NULL }
        return JSONObject()
            .put("p_limit", limit)
            .put("p_after", after ?: JSONObject.NULL)
            .put("p_age_min", f.minAge)
            .put("p_age_max", if (f.maxAge >= 99) 120 else f.maxAge)
            .put("p_country", text(f.countryCode))
            .put("p_city", text(f.city))
            .put("p_religion", text(f.religion))
            .put("p_marriage_delay", text(f.marriageDelay))
            .put("p_verified_only", f.verifiedOnly)
    }
}

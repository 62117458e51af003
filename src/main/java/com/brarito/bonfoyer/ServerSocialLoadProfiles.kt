package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import org.json.JSONObject

/** Builds a profile for each raw row, keeping the row's key and order. */
internal suspend fun ServerSocial.loadProfiles(raw: LinkedHashMap<String, JSONObject>): Map<String, Profile> =
    raw.mapValues { (_, m) -> toProfile(m, true) }

package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import org.json.JSONObject

/** Builds profiles from cached rows, keeping the row's key and order; cached profiles are
 *  published as not online. */
internal suspend fun ServerSocial.publishFromCacheProfiles(raw: LinkedHashMap<String, JSONObject>): Map<String, Profile> =
    raw.mapValues { (_, m) -> toProfile(m, true).copy(online = false) }

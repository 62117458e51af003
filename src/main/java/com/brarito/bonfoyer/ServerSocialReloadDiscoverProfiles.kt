package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import org.json.JSONObject

/** Builds profiles for a reloaded discover list; rows that fail to build are skipped. */
internal suspend fun ServerSocial.reloadDiscoverProfiles(rows: List<JSONObject>): List<Profile> =
    rows.mapNotNull { runCatching { toProfile(it, true) }.getOrNull() }

package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import org.json.JSONObject

/** Builds profiles for the next discover batch; rows that fail to build are skipped. */
internal suspend fun ServerSocial.loadMoreDiscoverProfiles(fresh: List<JSONObject>): List<Profile> =
    fresh.mapNotNull { runCatching { toProfile(it, true) }.getOrNull() }

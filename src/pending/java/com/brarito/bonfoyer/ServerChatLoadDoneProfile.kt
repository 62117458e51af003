package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

import org.json.JSONObject

/** Resolve a profile from a server row; null when that fails. */
private suspend fun ServerChat.loadDoneProfile(res: JSONObject): Profile? =
    try { social.toProfile(res, false, true) } catch (e: Throwable) { null }

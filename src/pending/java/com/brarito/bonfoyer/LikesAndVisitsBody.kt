/*
 * Pairs the LoadHelper.hiddenOf results for the likes_received and visits lists.
 */
package com.brarito.bonfoyer

import org.json.JSONArray

fun likesAndVisitsBody(lists: Map<String, JSONArray>): Pair<List<Any>, List<Any>> =
    Pair(LoadHelper.hiddenOf(lists, "likes_received"), LoadHelper.hiddenOf(lists, "visits"))

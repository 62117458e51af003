/*
 * Holds the latest answers as Compose state, so a composable reading entries recomposes whenever
 * apply or clear replaces the map.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.mutableStateOf

/**
 * In-memory cache of the family's answers, keyed by profile id.
 * Plain Compose state, no database, no storage.
 */
object FamilyServerAnswers {
  data class Entry(
    val profileId: String,
    val answer: String,
    val comment: String,
    // Author's first name; empty by default.
    val firstName: String = "",
  )

  private val entriesState = mutableStateOf<Map<String, Entry>>(emptyMap())
  val entries: Map<String, Entry> get() = entriesState.value

  fun apply(items: List<Entry>) {
    // Blank ids are dropped; when ids repeat, the last entry in the list wins.
    entriesState.value = items
      .filter { it.profileId.isNotBlank() }
      .associateBy { it.profileId }
  }

  fun clear() {
    entriesState.value = emptyMap()
  }
}

/*
 * Describes one hidden like or visit row, with Pair-style accessors, a parsed timestamp and a
 * cache key for its blurred image.
 */
package com.brarito.bonfoyer

/**
 * Ligne cachée : paire (id, date ISO) + meta d'affichage optionnelle
 * (âge, ville, image floutée et sa version).
 */
data class HiddenEntry(
    val id: String,
    val at: String,
    val age: Int = 0,
    val city: String = "",
    val blurUrl: String = "",
    val blurVersion: String = "",
) {
    /**
     * first and second expose id and at under Pair's property names, matching toPair().
     */
    val first: String get() = id

    val second: String get() = at

    fun toPair() = Pair(id, at)

    /** Date `at` en millisecondes, 0 si illisible. */
    val atMillis: Long get() = parseIso(at) ?: 0L

    /** Clé de cache de l'image floutée : l'id seul, ou l'id suffixé de
     *  la version de flou (lettres et chiffres seulement, 40 au plus). */
    val blurKey: String
        get() = if (blurVersion.isBlank()) {
            // Example: id a1 with blurVersion v-2.3 gives a1@v23, while a blank version keeps the
            // bare id.
            id
        } else {
            "$id@" + blurVersion.filter { it.isLetterOrDigit() }.take(40)
        }
}

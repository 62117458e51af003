/*
 * Resolves country names and ISO codes, filters and searches profiles, and scores and orders
 * recommendations. Country name maps and a reverse lookup are built once from the JVM locale
 * tables, and residenceCode uses that lookup to turn free-text countries into codes.
 * rankRecommendations and recommendationScores add the same preferred-location bonus to one
 * private raw score, so a caller can rank with one and pass the other's map to shuffleWithinBands.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.data.professionLabel
import java.text.Normalizer
import java.util.Locale
import java.util.Random

val worldCountryCodes: Set<String> = Locale.getISOCountries().toSet()

private val frenchCountryNames: Map<String, String> = worldCountryCodes.associateWith { code ->
    Locale("", code).getDisplayCountry(Locale.FRENCH)
}

private val englishCountryNames: Map<String, String> = worldCountryCodes.associateWith { code ->
    Locale("", code).getDisplayCountry(Locale.ENGLISH)
}

/**
 * Keys are the lowercased code, French name and English name, so residenceCode accepts any of
 * them; if two countries give the same key, the last put wins.
 */
private val countryCodeByName: Map<String, String> = buildMap {
    worldCountryCodes.forEach { code ->
        put(code.lowercase(), code)
        put(frenchCountryNames.getValue(code).lowercase(), code)
        put(englishCountryNames.getValue(code).lowercase(), code)
    }
}

/**
 * Each letter is shifted into the Unicode regional indicator block, e.g. 'F' (70) + 127397 =
 * U+1F1EB, so a two-letter code yields an indicator pair.
 */
fun countryFlag(code: String): String = code.uppercase().map { char ->
    String(Character.toChars(char.code + 127397))
}.joinToString("")

fun countryName(code: String, english: Boolean = false): String = if (english) {
    englishCountryNames[code.uppercase()] ?: code
} else {
    frenchCountryNames[code.uppercase()] ?: code
}

/**
 * "Ville, Pays" of a profile, blank parts skipped; the stored (French) country name is shown in
 * English when [english] and it resolves to a code.
 */
fun locationLabel(profile: Profile, english: Boolean): String {
    val country = if (english) residenceCode(profile.country)?.let { countryName(it, true) } ?: profile.country
    else profile.country
    return listOf(profile.city.trim(), country.trim()).filter { it.isNotBlank() }.joinToString(", ")
}

/**
 * Decomposes to NFD and strips combining marks, so " Élodie" becomes "elodie".
 */
fun normalizedSearch(value: String): String = Normalizer.normalize(value.trim(), Normalizer.Form.NFD)
    .replace(Regex("\\p{Mn}+"), "")
    .lowercase()

/**
 * HOME with a blank space accepts every non-diaspora profile; otherwise space is compared to the
 * residence code as given, without uppercasing.
 */
fun discoverCountryMatches(profile: Profile, code: String, space: String = ""): Boolean = when (code) {
    "ALL" -> true
    "DIASPORA" -> isDiaspora(profile)
    "HOME" -> !isDiaspora(profile) && (space.isBlank() || residenceCode(profile.country) == space)
    else -> residenceCode(profile.country) == code
}

fun profileSearchMatches(profile: Profile, query: String): Boolean {
    val normalizedQuery = normalizedSearch(query)
    // A query that is blank after trimming matches every profile.
    if (normalizedQuery.isEmpty()) return true
    return listOf(
        profile.name,
        profile.city,
        profile.country,
        profile.profession,
        professionLabel(profile.profession, profile.gender, false),
        professionLabel(profile.profession, profile.gender, true)
    ).any { value -> normalizedSearch(value).contains(normalizedQuery) }
}

fun configuredPaymentProviders(code: String): Set<String> = paymentProvidersFor(code).toSet()

fun canOpenProfileChat(profile: Profile, userGender: String, space: String, blockedProfiles: Set<String>): Boolean =
    profile.gender != userGender && profile.id !in blockedProfiles && sameSpace(profile, space)

fun rankRecommendations(
    profiles: List<Profile>,
    country: String,
    city: String,
    ageRange: String,
    preferredLocation: String,
    project: String,
    space: String,
    blockedProfiles: Set<String>
): List<Profile> {
    val ages = preferenceAges(ageRange)
    val preferredCode = residenceCode(preferredLocation)
    // Blocked profiles and those in another space are dropped; the sort is stable, so equal scores
    // keep their input order.
    return profiles
        .filter { sameSpace(it, space) && it.id !in blockedProfiles }
        // Profiles living in the preferred location get a bonus.
        .map {
            // Example: compatibility 50 with matching residence (25), city (15) and project (15)
            // plus a preferred-location match (20) scores 125.
            it to recommendationScoreWithAges(it, country, city, ages, "", project) +
                (if (preferredCode != null && preferredCode == residenceCode(it.country)) 20 else 0)
        }
        .sortedByDescending { it.second }
        .map { it.first }
}

/** Raw fit score used by [rankRecommendations] and [recommendationScores]. */
private fun recommendationScoreWithAges(profile: Profile, country: String, city: String, ages: List<Int>, values: String, project: String): Int {
    val residence = residenceCode(profile.country)
    // residenceCode returns an uppercase ISO code or null, so only an uppercase code in country
    // earns these points.
    val residenceScore = if (residence == country) 25 else 0
    val cityScore = if (profile.city.equals(city, ignoreCase = true)) 15 else 0
    val ageScore = if (ages.size >= 2 && profile.age in ages[0]..ages[1]) 15 else 0
    val valuesScore = profile.values.count { values.contains(it, ignoreCase = true) } * 8
    val projectScore = if (project.isNotBlank() && profile.intention.equals(project, ignoreCase = true)) 15 else 0
    return profile.compatibility + residenceScore + cityScore + ageScore + valuesScore + projectScore
}

/** Fit score of [profile] for the given criteria. */
fun recommendationScore(profile: Profile, country: String, city: String, ageRange: String, values: String, project: String): Int =
    recommendationScoreWithAges(profile, country, city, preferenceAges(ageRange), values, project)

/**
 * Per-profile fit scores, keyed by profile id, for the same criteria [rankRecommendations] uses.
 */
fun recommendationScores(
    profiles: List<Profile>,
    country: String,
    city: String,
    ageRange: String,
    preferredLocation: String,
    project: String
): Map<String, Int> {
    val ages = preferenceAges(ageRange)
    val preferredCode = residenceCode(preferredLocation)
    // Unlike rankRecommendations, no space or block filter is applied; a repeated id keeps the
    // last profile's score.
    return profiles.associate {
        it.id to recommendationScoreWithAges(it, country, city, ages, "", project) +
            (if (preferredCode != null && preferredCode == residenceCode(it.country)) 20 else 0)
    }
}

private val ageDigits = Regex("\\d+")

private fun preferenceAges(ageRange: String): List<Int> {
    // Taking up to three numbers lets a third be seen and rejected: "25-35" gives [25, 35], while
    // "25-35-40" gives an empty list.
    val ages = ageDigits.findAll(ageRange).take(3).map { it.value.toIntOrNull() }.toList()
    if (ages.size != 2) return emptyList()
    // Digit runs too large for Int become null and are rejected, as are ages outside 18..120; a
    // reversed range such as "40-30" is rejected next.
    if (ages.any { it == null || it !in 18..120 }) return emptyList()
    val values = ages.filterNotNull()
    return if (values[0] <= values[1]) values else emptyList()
}

/**
 * Shuffles profiles within score bands. Bands are divisions of [bandSize] score points; higher bands come first.
 * Order within a band is deterministic for the same [seed].
 */
fun shuffleWithinBands(ranked: List<Profile>, scores: Map<String, Int>, seed: Int, bandSize: Int = 10): List<Profile> {
    if (ranked.size < 2) return ranked
    val rnd = Random(seed.toLong())
    val bands = LinkedHashMap<Int, MutableList<Profile>>()
    // Missing scores count as 0, and the band is score / bandSize by integer division, e.g. 87 and
    // 80 share band 8 while 95 is band 9; bandSize must not be zero.
    ranked.forEach { p -> bands.getOrPut((scores[p.id] ?: 0) / bandSize) { mutableListOf() }.add(p) }
    // Bands come highest first, and one Random drives every band in turn, so a seed reproduces the
    // order only for the same bands and contents.
    return bands.toSortedMap(compareByDescending { it }).values.flatMap { band -> band.shuffled(rnd) }
}

internal fun residenceCode(country: String): String? {
    return countryCodeByName[country.trim().lowercase()]
}

internal fun sameSpace(profile: Profile, space: String): Boolean {
    // A blank space never matches; space is uppercased, but spaceCode's result is compared as
    // returned.
    return space.isNotBlank() && spaceCode(profile) == space.uppercase()
}

/** A profile's space: the code of its country of origin when known, otherwise of its residence. */
internal fun spaceCode(profile: Profile): String? =
    residenceCode(profile.origin) ?: residenceCode(profile.country)

/** Like NativeStore.isDiaspora: the profile's space differs from where it lives. */
internal fun isDiaspora(profile: Profile): Boolean = spaceCode(profile) != residenceCode(profile.country)

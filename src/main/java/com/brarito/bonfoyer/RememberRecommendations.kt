/*
 * rememberRecommendations passes the store's preferences to rankRecommendations, moves "later"
 * profiles to the end, and re-sorts the rest when a count is given, caching the result until one
 * of its inputs changes.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Profile
import java.util.Random
import java.util.TimeZone

@Composable
internal fun rememberRecommendations(
    store: NativeStore,
    profiles: List<Profile>,
    count: Int? = null,
): List<Profile> {
    // Read during composition and used as a remember key, so a change to this list recomputes the
    // ranking.
    val laterIds = MemberDirectory.discoverLaterIds
    val blocked = store.blockedProfiles
    // Every store preference the ranking reads is a key. Changing any of them, or the profiles,
    // count, blocked list or later ids, reruns the block.
    val ranked = remember(
        profiles, count, store.residenceCountry, store.userCity, store.preferredAge,
        store.preferredLocation, store.lifeProject, store.communityCountry, blocked, laterIds,
    ) {
        val directory = rankRecommendations(
            profiles, store.residenceCountry, store.userCity, store.preferredAge,
            store.preferredLocation, store.lifeProject, store.communityCountry, store.blockedProfiles,
        )
        val later = laterIds.toHashSet()
        // Profiles marked for later are removed from the main list. When there are none, the
        // ranked list is reused without filtering.
        val discover = if (later.isEmpty()) directory else directory.filter { it.id !in later }
        val laterProfiles = if (later.isEmpty()) emptyList() else {
            val byId = directory.filter { it.id in later }.associateBy { it.id }
            // Walks laterIds instead of the directory, so later profiles keep the order they were
            // marked in. Ids missing from the ranked directory are dropped.
            laterIds.mapNotNull { byId[it] }
        }
        // A null count keeps the ranking order. Any non-null count selects the re-sort below,
        // whatever its value.
        val picked = if (count == null) discover else {
            // Order by compatibility, then same city, then original rank; a random
            // value seeded by the local day and the profile id breaks the remaining ties.
            val now = System.currentTimeMillis()
            // Converts the current time to local time by adding the zone offset, then divides by a
            // day in milliseconds to get a local day number. With an offset of +1h, the day number
            // rolls over at local midnight, not at UTC midnight.
            val day = (now + TimeZone.getDefault().getOffset(now)) / 86_400_000
            // Seeds one Random per profile from the day number times 31 plus the id's hash, so a
            // profile gets the same value all day.
            val jitter = discover.associate { p ->
                p.id to Random(day * 31L + p.id.hashCode()).nextInt()
            }
            val home = store.userCity
            // Sorts by compatibility with the highest first. For the city key, false sorts before
            // true, so profiles in the user's city come first, and a blank home city makes this
            // key equal for everyone. Next comes the profile's position in the ranked list, then
            // the seeded value.
            discover.sortedWith(
                compareByDescending<Profile> { it.compatibility }
                    .thenBy { if (home.isBlank()) false else !it.city.equals(home, ignoreCase = true) }
                    .thenBy { discover.indexOfFirst { d -> d.id == it.id } }
                    .thenBy { jitter[it.id] ?: 0 },
            )
        }
        // Later profiles always come last, after the main list in either mode.
        picked + laterProfiles
    }
    return ranked
}

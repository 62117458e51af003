/*
 * Runs a pull-to-refresh for one main page after a fixed 450 ms pause, then clears that page's
 * refreshing flag. Home gets a new shuffle seed and a bumped profile version. Discover scrolls to
 * the top, reseeds and resets its chrome offsets. Compatibility and Messages only wait.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brarito.bonfoyer.data.MainPage
import kotlin.random.Random
import kotlinx.coroutines.delay

suspend fun refreshPage(
    page: MainPage,
    discoverGridState: LazyGridState,
    discoverChrome: DiscoverChromeState,
    refreshing: SnapshotStateMap<MainPage, Boolean>,
    homeSeed: MutableIntState,
    homeProfilesVersion: MutableIntState,
    discoverSeed: MutableIntState,
) {
    delay(450)
    when (page) {
        // HOME: reshuffle with a new seed and bump the profile-list version.
        MainPage.HOME -> {
            homeSeed.intValue = Random.nextInt()
            homeProfilesVersion.intValue += 1
        }

        MainPage.DISCOVER -> {
            discoverGridState.requestScrollToItem(0)
            discoverSeed.intValue = Random.nextInt()
            discoverGridState.requestScrollToItem(0)

            discoverChrome.hidden = 0f
            discoverChrome.lower = 0f
        }
        MainPage.COMPATIBILITY,
        MainPage.MESSAGES,
        -> Unit
    }
    // Reached for every page, including those with no refresh work, so the flag is always cleared.
    refreshing[page] = false
}

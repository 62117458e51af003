/*
 * Ends a pull-to-refresh after a fixed 450 ms delay, so the indicator stays visible at least that
 * long. After the page-specific work, the refreshing entry for the page is always set to false,
 * even for pages whose branch does nothing.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brarito.bonfoyer.data.MainPage
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * StartRefreshCoroutine: finishes a pull-to-refresh for the given page after a short delay.
 *
 * Home and discover get fresh seeds so their content is re-evaluated; compatibility and
 * messages only clear the refreshing flag.
 */
private suspend fun StartRefreshCoroutine(
    page: MainPage,
    discoverGridState: v.F_2,
    discoverChrome: DiscoverChromeState,
    refreshing: SnapshotStateMap<MainPage, Boolean>,
    homeSeed: MutableIntState,
    homeProfilesVersion: MutableIntState,
    discoverSeed: MutableIntState
) {
    delay(450)
    when (page) {
        MainPage.HOME -> {
            homeSeed.intValue = Random.nextInt()
            // A fresh random seed can equal the old one by chance, and this increment guarantees a
            // changed value regardless.
            homeProfilesVersion.intValue++
        }
        MainPage.DISCOVER -> {
            v.F_2.k(discoverGridState)
            discoverSeed.intValue = Random.nextInt()
            v.F_2.k(discoverGridState)
            // Both chrome offsets are reset to 0f after the new seed.
            discoverChrome.setHidden(0f)
            discoverChrome.setLower(0f)
        }
        MainPage.COMPATIBILITY, MainPage.MESSAGES -> Unit
    }
    refreshing.put(page, false)
}

/*
 * Wraps the daily profiles section as a lazy-list item. Because invoke extends LazyItemScope, it
 * can be called only inside a lazy list's item block. It places HomeScreenDailyProfiles inside
 * HomeReveal with key "daily", index 2 and the shared revealed list, and forwards every other
 * constructor argument unchanged.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.Profile

internal class HomeScreenDailyItem(
    private val revealed: SnapshotStateList<String>,
    private val profiles: List<Profile>,
    private val profilesVersion: Int,
    private val favorites: Set<String>,
    private val likedIds: Set<String>,
    private val onFavorite: (String) -> Unit,
    private val onProfile: (Profile) -> Unit,
    private val isPremium: Boolean,
    private val onGoPremium: () -> Unit,
    private val onNavigate: (MainPage) -> Unit,
    private val onHideDailyProfiles: () -> Unit,
    private val recommendationToHide: MutableState<Profile?>,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        HomeReveal("daily", 2, revealed) {
            // A fresh wrapper is created on every recomposition. This costs no state, because the
            // menu flag is remembered by position in the composition.
            HomeScreenDailyProfiles(
                profiles,
                profilesVersion,
                favorites,
                likedIds,
                onFavorite,
                onProfile,
                isPremium,
                onGoPremium,
                onNavigate,
                onHideDailyProfiles,
                recommendationToHide,
            ).invoke()
        }
    }

}

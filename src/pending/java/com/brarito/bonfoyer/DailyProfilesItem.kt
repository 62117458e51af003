/*
 * Wraps the daily-profiles section as an item of the home lazy list. invoke calls HomeReveal with
 * the key "daily", the number 2 and the revealed value. Inside that lambda it builds a
 * DailyProfilesContent from every field except revealed and invokes it at once.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.Profile

class DailyProfilesItem(
    private val revealed: a0.w_2,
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
    private val recommendationToHide: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        HomeReveal("daily", 2, revealed) {
            // The trailing () runs the freshly built content object inside HomeReveal's lambda;
            // every callback and the recommendationToHide state pass through unchanged.
            DailyProfilesContent(
                profiles = profiles,
                profilesVersion = profilesVersion,
                favorites = favorites,
                likedIds = likedIds,
                onFavorite = onFavorite,
                onProfile = onProfile,
                isPremium = isPremium,
                onGoPremium = onGoPremium,
                onNavigate = onNavigate,
                onHideDailyProfiles = onHideDailyProfiles,
                recommendationToHide = recommendationToHide,
            )()
        }
    }
}

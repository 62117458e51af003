/*
 * Renders the home page's daily-profiles section as a header row over a horizontal strip of
 * profile cards. The invoke operator draws a title, a Discover button and an overflow menu, then
 * hands all constructor data to buildDailyProfilesRow, which lays out the cards and a trailing
 * card that also leads to the Discover page. The menu's open flag lives in local remembered state,
 * while the shared recommendationToHide state is only forwarded to every card. No action is
 * handled here: each click leaves through one of the constructor callbacks.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.Profile

/**
 * Holds one snapshot of the section's inputs; DailyProfilesItem constructs it inside composition
 * and invokes it immediately.
 */
internal class DailyProfilesContent(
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
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Whether the section's overflow menu is open.
            val menuExpanded = remember { mutableStateOf(false) }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f makes the title take all width left after the button and the menu
                // icon, which pushes those two to the right edge.
                Text(
                    text = tr("Profils du jour", "Today\u2019s profiles"),
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // This button and the trailing card in the strip both send MainPage.DISCOVER
                // through onNavigate.
                Button(
                    onClick = { navigateToDiscover(onNavigate) },
                    modifier = Modifier.pressScale(),
                ) {
                    Text(text = "Discover")
                }
                Box {
                    // Tapping the icon sets menuExpanded to true through hideRecommendation, and
                    // that opens the dropdown below; the section-wide recommendationToHide state
                    // is not touched here.
                    IconButton(
                        onClick = { hideRecommendation(menuExpanded) },
                        modifier = Modifier.size(36.dp),
                    ) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                    // The expanded value is read from the flag on each recomposition. Both
                    // dismissal and choosing Hide set the flag back to false, so the menu is
                    // closed before onHideDailyProfiles runs.
                    DropdownMenu(
                        expanded = restoreRecommendationState(menuExpanded),
                        onDismissRequest = { restoreRecommendation(menuExpanded) },
                    ) {
                        DropdownMenuItem(
                            text = { Text(text = "Hide") },
                            onClick = {
                                restoreRecommendation(menuExpanded)
                                onHideDailyProfiles()
                            },
                        )
                    }
                }
            }
            buildDailyProfilesRow(
                profiles = profiles,
                version = profilesVersion,
                favorites = favorites,
                likedIds = likedIds,
                onFavorite = onFavorite,
                onProfile = onProfile,
                isPremium = isPremium,
                onGoPremium = onGoPremium,
                recommendationToHide = recommendationToHide,
                onNavigate = onNavigate,
            )
        }
    }

    /**
     * Reading the state's value during composition makes the DropdownMenu recompose whenever the
     * flag changes.
     */
    private fun restoreRecommendationState(recommendationToHide: MutableState<Boolean>): Boolean {
        return recommendationToHide.value
    }

    /**
     * Sets the given flag to false; callers pass the menu's local state here, so this closes the
     * menu.
     */
    private fun restoreRecommendation(recommendationToHide: MutableState<Boolean>) {
        setRecommendationHidden(recommendationToHide, false)
    }

    /**
     * Sets the given flag to true, which for the menu state means opening it.
     */
    private fun hideRecommendation(recommendationToHide: MutableState<Boolean>) {
        setRecommendationHidden(recommendationToHide, true)
    }

    private fun navigateToDiscover(onNavigate: (MainPage) -> Unit) {
        onNavigate(MainPage.DISCOVER)
    }

    /**
     * Single writer used by the two helpers above; assigning the MutableState value triggers
     * recomposition of whatever reads it.
     */
    private fun setRecommendationHidden(recommendationToHide: MutableState<Boolean>, hidden: Boolean) {
        recommendationToHide.value = hidden
    }

    /**
     * Builds a lazy-list key from the version and the profile id, e.g. version 3 and id "abc" give
     * "3-abc". Bumping the version changes every key, so the row treats all cards as new items and
     * drops their per-item remembered state. Within one version the ids must be distinct, because
     * LazyRow rejects duplicate keys.
     */
    private fun dailyProfileKey(version: Int, profile: Profile): String {
        return "$version-${profile.id}"
    }

    /**
     * Shows at most the first ten profiles in list order, then the discover card; an empty list
     * leaves only the discover card. Each card's favorite and liked flags come from id membership
     * in the two sets, and full images are revealed only when isPremium is true.
     */
    @Composable
    private fun buildDailyProfilesRow(
        profiles: List<Profile>,
        version: Int,
        favorites: Set<String>,
        likedIds: Set<String>,
        onFavorite: (String) -> Unit,
        onProfile: (Profile) -> Unit,
        isPremium: Boolean,
        onGoPremium: () -> Unit,
        recommendationToHide: MutableState<Boolean>,
        onNavigate: (MainPage) -> Unit,
    ) {
        LazyRow(
            contentPadding = PaddingValues(end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(
                items = profiles.take(10),
                key = { profile -> dailyProfileKey(version, profile) },
            ) { profile ->
                DailyProfileCard(
                    profile = profile,
                    isFavorite = profile.id in favorites,
                    onFavorite = { onFavorite(profile.id) },
                    onClick = { onProfile(profile) },
                    revealFullImage = isPremium,
                    onPremiumRequired = onGoPremium,
                    favoriteLikedByOthers = profile.id in likedIds,
                    recommendationToHide = recommendationToHide,
                )
            }
            // The trailing card's key also carries the version, so it is recreated together with
            // the profile cards whenever the version changes.
            item(key = "discover-more-$version") {
                RecommendationMoreCard(
                    onOpen = { onNavigate(MainPage.DISCOVER) },
                )
            }
        }
    }
}

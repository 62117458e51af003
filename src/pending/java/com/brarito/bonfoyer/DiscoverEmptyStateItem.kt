/*
 * Fills the discover list's empty-state slot with one of these cases: a social load problem, a
 * loading indicator, a load-failure card, or one of two empty-state cards. They are checked in
 * that order and the first match wins. The no-members card shares a recommendation text on
 * WhatsApp. The filters card writes default values back into every filter state it was handed.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.ui.theme.TileBlue
import com.brarito.bonfoyer.ui.theme.TileGreen

/**
 * Works as a composable extension on LazyItemScope, so an instance can serve directly as lazy list
 * item content; filter states are held by reference, so the reset reaches every holder of them.
 */
private class DiscoverEmptyStateItem(
    private val socialStore: NativeStore?,
    private val discoverSocial: ServerSocial?,
    private val noMembersYet: Boolean,
    private val discoverShareContext: Context,
    private val recommendText: String,
    private val query: MutableState<String>,
    private val onExitNewMembersMode: () -> Unit,
    private val countryCode: MutableState<String>,
    private val city: MutableState<String>,
    private val filterMinAge: MutableFloatState,
    private val filterMaxAge: MutableFloatState,
    private val minCompatibility: MutableIntState,
    private val verifiedOnly: MutableState<Boolean>,
    private val marriageDelay: MutableState<String>,
    private val newOnly: MutableState<Boolean>,
    private val religionFilter: MutableState<String>,
    private val displayedGender: MutableState<String>,
    private val targetGender: String
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // A load issue takes precedence over the loading and failure flags; each branch returns so
        // that only one element is emitted.
        if (socialStore != null && socialLoadIssue(socialStore) != null) {
            SocialLoadState(socialStore)
            return
        }
        // A null discoverSocial makes both comparisons false, so the indicator shows only when a
        // flag is actually true.
        if (discoverSocial?.discoverLoadingMore == true || discoverSocial?.loading == true) {
            SocialLoadingIndicator()
            return
        }
        // With a null store, a failed load falls through to the empty-state cards.
        if (socialStore != null && discoverSocial?.discoverLoadFailed == true) {
            SocialLoadFailedCard(socialStore)
            return
        }
        if (noMembersYet) {
            EmptyStateCard(
                illustration = W2.y3_2.c(),
                title = tr("Pas encore de membre", "No member yet"),
                subtitle = tr(
                    "Les nouveaux membres de ton pays apparaîtront ici.",
                    "New members from your country will appear here."
                ),
                accent = TileGreen,
                actionLabel = tr("Faire connaître Bon Foyer", "Share Bon Foyer"),
                onAction = { shareOnWhatsApp(discoverShareContext, recommendText) }
            )
        } else {
            EmptyStateCard(
                illustration = X2.e0_2.a(),
                title = tr("Aucun profil avec ces filtres", "No profile with these filters"),
                subtitle = tr("Élargis ta recherche pour voir plus de profils.", "Widen your search to see more profiles."),
                accent = TileBlue,
                actionLabel = tr("Réinitialiser les filtres", "Reset filters"),
                onAction = {
                    // Restore every discover filter to its default value.
                    query.value = ""
                    onExitNewMembersMode()
                    countryCode.value = "ALL"
                    city.value = ""
                    filterMinAge.floatValue = 18f
                    filterMaxAge.floatValue = 99f
                    minCompatibility.intValue = 0
                    verifiedOnly.value = false
                    marriageDelay.value = "Tous"
                    newOnly.value = false
                    religionFilter.value = ""
                    displayedGender.value = if (targetGender.isBlank()) "Tous" else targetGender
                }
            )
        }
    }
}

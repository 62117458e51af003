/*
 * Draws the home screen as a function object: every value and callback is fixed at construction,
 * and invoke(dismiss) composes the screen from them. When recommendationToHide holds a profile, an
 * AlertDialog about that profile is composed ahead of the feed, and setting the holder back to
 * null removes it on the next recomposition. The feed is a LazyColumn filled by createLazyContent,
 * which adds keyed sections in a fixed order. Each section is gated on readiness flags, list
 * contents or NativeStore settings. The dialog blocks and DailySection all receive the same
 * recommendationToHide holder.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

/** Home screen body: an optional recommendation dialog above the home feed. */
private class HomeScreen15(
    private val listState: LazyListState,
    private val greeting: String,
    private val shownName: String,
    private val greetingSubLine: String,
    private val newMatches: Int,
    private val onMatchesSeen: () -> Unit,
    private val onSeeMatches: () -> Unit,
    private val newLikesBadge: Int,
    private val onMore: (Any?) -> Unit,
    private val visitorsCount: Int,
    private val newVisitsBadge: Int,
    private val newFavorites: Boolean,
    private val store: NativeStore,
    private val profileVisibleMessage: String,
    private val profileVisibleFail: String,
    private val social: ServerSocial?,
    private val homeReady: Boolean,
    private val matches: List<MatchEntry>,
    private val likersCount: Int,
    private val likesGiven: Int,
    private val completion: Int,
    private val onGreet: (Any?) -> Unit,
    private val onOpenChat: (Any?) -> Unit,
    private val onProfile: (Profile) -> Unit,
    private val onNavigate: (Any?) -> Unit,
    private val onCompleteProfile: () -> Unit,
    private val repliesReady: Boolean,
    private val pendingReplies: List<PendingReply>,
    private val profiles: List<Profile>,
    private val onHideDailyProfiles: () -> Unit,
    private val profilesVersion: Int,
    private val favorites: Set<String>,
    private val likedIds: Set<String>,
    private val onFavorite: (Any?) -> Unit,
    private val isPremium: Boolean,
    private val onGoPremium: () -> Unit,
    private val newMembers: List<Profile>,
    private val onSeeNewMembers: () -> Unit,
    private val onOpenProfileSection: (Any?) -> Unit,
    private val dayStart: Long,
    private val safetyHidden: MutableState<Boolean>,
    private val safetyPreferences: SharedPreferences,
    private val reminderMonth: String,
    private val recommendationToHide: MutableState<Profile?>,
    private val likeableIds: Set<String>,
    private val onLike: (Profile) -> Unit,
    private val revealed: a0.w_2,
) : @Composable ((Any?) -> Unit) -> Unit {
    // dismiss is only forwarded to the dialog's text block; the feed never uses it.
    @Composable
    override operator fun invoke(dismiss: (Any?) -> Unit) {
    // Reading value during composition subscribes to the state, so setting or clearing the profile
    // anywhere recomposes this function.
    val hideRecommendation = recommendationToHide.value
    if (hideRecommendation != null) {
        // Both flags are plain id membership tests redone on each recomposition; an id in likedIds
        // but not in likeableIds gives false and true.
        val canHideRecommendation = hideRecommendation.id in likeableIds
        val canOpenRecommendation = hideRecommendation.id in likedIds
        // remember without keys keeps one lambda across recompositions, which works because it
        // writes through the holder field rather than a captured profile.
        val hideRecommendationAction =
            remember {
                { recommendationToHide.value = null }
            }
        // confirmButton is empty, so the only actions come from the dismiss and text blocks; a tap
        // outside the dialog or the back key runs hideRecommendationAction.
        AlertDialog(
            onDismissRequest = hideRecommendationAction,
            confirmButton = {},
            dismissButton = { HideRecommendationBlock(recommendationToHide) },
            title = { RecommendationHeader(hideRecommendation) },
            text = {
                DismissAndLikeCallback(canHideRecommendation, onLike, hideRecommendation, dismiss, recommendationToHide, canOpenRecommendation)
            },
        )
    }
    // listState comes from the caller, so the scroll position outlives this object; spacedBy adds
    // 14 dp between items, not before the first one.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        content = {
            createLazyContent(store, social, homeReady, matches, repliesReady, pendingReplies, profiles, newMembers, greeting, shownName, greetingSubLine, newMatches, onMatchesSeen, onSeeMatches, newLikesBadge, onMore, visitorsCount, newVisitsBadge, newFavorites, profileVisibleMessage, profileVisibleFail, revealed, likersCount, likesGiven, completion, onGreet, onOpenChat, onProfile, onNavigate, onCompleteProfile, profilesVersion, favorites, likedIds, onFavorite, isPremium, onGoPremium, onHideDailyProfiles, recommendationToHide, onSeeNewMembers, onOpenProfileSection, dayStart, safetyHidden, safetyPreferences, reminderMonth)
        },
    )
    }
    // Adds the sections in display order; invoke passes the class fields one to one as these
    // parameters. Every item has a fixed string key, so when a gated section appears or vanishes
    // the other items keep their identity and state.
    private fun LazyListScope.createLazyContent(
    store: NativeStore,
    social: ServerSocial?,
    homeReady: Boolean,
    matches: List<MatchEntry>,
    repliesReady: Boolean,
    pendingReplies: List<PendingReply>,
    profiles: List<Profile>,
    newMembers: List<Profile>,
    greeting: String,
    shownName: String,
    greetingSubLine: String,
    newMatches: Int,
    onMatchesSeen: () -> Unit,
    onSeeMatches: () -> Unit,
    newLikesBadge: Int,
    onMore: (Any?) -> Unit,
    visitorsCount: Int,
    newVisitsBadge: Int,
    newFavorites: Boolean,
    profileVisibleMessage: String,
    profileVisibleFail: String,
    revealed: a0.w_2,
    likersCount: Int,
    likesGiven: Int,
    completion: Int,
    onGreet: (Any?) -> Unit,
    onOpenChat: (Any?) -> Unit,
    onProfile: (Profile) -> Unit,
    onNavigate: (Any?) -> Unit,
    onCompleteProfile: () -> Unit,
    profilesVersion: Int,
    favorites: Set<String>,
    likedIds: Set<String>,
    onFavorite: (Any?) -> Unit,
    isPremium: Boolean,
    onGoPremium: () -> Unit,
    onHideDailyProfiles: () -> Unit,
    recommendationToHide: MutableState<Profile?>,
    onSeeNewMembers: () -> Unit,
    onOpenProfileSection: (Any?) -> Unit,
    dayStart: Long,
    safetyHidden: MutableState<Boolean>,
    safetyPreferences: SharedPreferences,
    reminderMonth: String,
) {
    item(key = "home-greeting") {
        GreetingBlock(greeting, shownName, greetingSubLine)
    }
    item(key = "home-shortcuts") {
        ShortcutRail(newMatches, onMatchesSeen, onSeeMatches, newLikesBadge, onMore, visitorsCount, newVisitsBadge, newFavorites)
    }
    // The callout is shown exactly while profileVisible on the store is false.
    if (!store.profileVisible) {
        item(key = "home-hidden") {
            HiddenProfileCallout(store, onMore, profileVisibleMessage, profileVisibleFail)
        }
    }
    // A null social counts as ready; otherwise both its own first load and its chat's must be
    // done, so firstLoadDone true with the chat still loading gives false.
    val socialReady = social == null || (social.firstLoadDone && social.chat.firstLoadDone)
    // Matches stay hidden only when every match is one the user wrote to without an answer.
    if (homeReady && socialReady && (matches.isEmpty() || matches.any { !(it.iWrote && !it.wroteToMe) })) {
        item(key = "home-matches") {
            MatchesSection(revealed, store, matches, likersCount, visitorsCount, likesGiven, completion, onMatchesSeen, onSeeMatches, onGreet, onOpenChat, onProfile, onNavigate, onCompleteProfile, onMore)
        }
    }
    // This section waits on repliesReady rather than homeReady, so it can appear before the home
    // data is ready.
    if (repliesReady && pendingReplies.isNotEmpty()) {
        item(key = "home-pending") {
            PendingSection(revealed, pendingReplies, onOpenChat, onNavigate)
        }
    }
    // dailyProfilesShown lets the store switch the daily section off even when profiles are
    // present.
    if (homeReady && profiles.isNotEmpty() && store.dailyProfilesShown) {
        item(key = "home-daily") {
            DailySection(revealed, profiles, profilesVersion, favorites, likedIds, onFavorite, onProfile, isPremium, onGoPremium, onNavigate, onHideDailyProfiles, recommendationToHide)
        }
    }
    // Takes the daily section's place when the daily list is enabled but empty and socialLoadIssue
    // reports something; unlike the daily section, it does not wait for homeReady.
    if ((profiles.isEmpty() && store.dailyProfilesShown) && socialLoadIssue(store) != null) {
        item(key = "home-load-state") {
            SocialLoadState(store)
        }
    }
    if (homeReady && newMembers.isNotEmpty()) {
        item(key = "home-new-members") {
            NewMembersSection(revealed, newMembers, onProfile, onSeeNewMembers)
        }
    }
    if (homeReady) {
        item(key = "home-tip") {
            TipSection(revealed, store, onOpenProfileSection, dayStart)
        }
    }
    // Because safetyHidden.value is read here, the item leaves the list on the next recomposition
    // once the holder becomes true; SafetyReminder receives that holder and the preferences.
    if (!safetyHidden.value) {
        item(key = "home-safety") {
            SafetyReminder(onMore, safetyHidden, safetyPreferences, reminderMonth)
        }
    }
    }
}

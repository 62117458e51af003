/*
 * The Compatibility tab: the suggested members ranked by their compatibility score with the
 * member's own profile, one card each (score ring, shared points as chips, expandable to like,
 * open the profile or hide with undo), with the life-plan prompt while the member's own life plan
 * is empty. Only one card is expanded at a time.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.DarkProChip
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CompatibilityScreen(
    profiles: List<Profile>,
    listState: LazyListState,
    likedIds: Set<String>,
    localLifeProject: String,
    onProfileSelect: (Profile) -> Unit,
    onLike: (Profile) -> Unit,
    localLocation: String,
    onHideProfile: (Profile) -> Unit,
    onUnhideProfile: (Profile) -> Unit,
    matchContext: MatchContext,
    onCompleteLifeSection: () -> Unit,
    lifeSectionComplete: Boolean,
    matchedIds: Set<String>,
    onOpenConversation: (Profile) -> Unit,
    chrome: DiscoverChromeState?,
) {
    // Highest score first; on equal scores, members in the member's own city come first.
    val ranked = remember(profiles, matchContext, localLocation) {
        // thenBy uses a Boolean key, and false sorts before true, so a member in the member's own
        // city (false) comes before others. When localLocation is blank, every key is true, and
        // sortedWith, being stable, keeps ties in input order. Example: two scores of 80 where
        // only the second member is local puts the second first.
        profiles.sortedWith(
            compareByDescending<Profile> { adjustedScore(it, matchContext) }
                .thenBy { localLocation.isBlank() || !it.city.equals(localLocation, ignoreCase = true) },
        )
    }
    // Id of the expanded card; empty means none.
    val expandedId = remember { mutableStateOf("") }
    val compatReturningToTop = remember { mutableStateOf(false) }
    // The effect restarts and cancels its previous run whenever chrome or listState changes. The
    // flag is remembered outside it, so its value survives those restarts.
    LaunchedEffect(chrome, listState) { compatibilityReturnToTop(chrome, listState, compatReturningToTop) }
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val hiddenMessage = tr("Profil masqué", "Profile hidden")
    val undoLabel = tr("Annuler", "Undo")
    // Hides the profile at once, then waits on the snackbar in the remembered scope so the click
    // does not block. onUnhideProfile gets the same profile only when the undo action is tapped,
    // not on timeout or swipe.
    val hideWithUndo: (Profile) -> Unit = { profile ->
        onHideProfile(profile)
        scope.launch {
            if (snackbar.showSnackbar(hiddenMessage, undoLabel) == SnackbarResult.ActionPerformed) onUnhideProfile(profile)
        }
    }
    // A background luminance below 0.5 counts as dark; for example, a black background (luminance
    // 0) selects DarkProChip for every chip.
    val darkCompat = MaterialTheme.colorScheme.background.luminance() < 0.5f
    val softChip = if (darkCompat) DarkProChip else MaterialTheme.colorScheme.surfaceVariant
    val context = LocalContext.current
    val recommendText = recommendBonFoyerText()
    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The life-plan prompt needs both a blank life plan and a non-empty list. With an
            // empty list, the share item below shows instead, so the two never appear together.
            if (localLifeProject.isBlank() && ranked.isNotEmpty()) {
                item(key = "compat-plan") { CompatibilityPlanEmptyItem(onCompleteLifeSection).invoke(this) }
            }
            if (ranked.isEmpty()) {
                item(key = "compat-empty") {
                    // Shown whenever ranked is empty, whatever the life plan holds.
                    CompatibilityShareItem(null, lifeSectionComplete, onCompleteLifeSection, context, recommendText).invoke(this)
                }
            }
            // Keying by id lets expansion and item positions follow a member when the ranking
            // changes. Ids must be unique within profiles, since LazyColumn rejects duplicate
            // keys.
            items(ranked, key = { it.id }) { profile ->
                val expanded = expandedId.value == profile.id
                // Up to six shared points are computed once per item. The first three go in as
                // reasons and the rest as moreReasons, so five points split into three and two.
                val reasons = matchReasons(profile, matchContext, 6)
                // Tapping the expanded card clears the id and collapses it. Tapping any other card
                // stores its id, which collapses whichever card was open.
                ProCard(onClick = { expandedId.value = if (expanded) "" else profile.id }) {
                    // The score is computed again here rather than reused from the sort, so it
                    // matches the ranking only while matchContext is unchanged.
                    CompatibilityScreenContent(
                        expanded = expanded,
                        score = adjustedScore(profile, matchContext),
                        reasons = reasons.take(3),
                        moreReasons = reasons.drop(3),
                        profile = profile,
                        onProfile = onProfileSelect,
                        liked = profile.id in likedIds,
                        onLike = onLike,
                        onWrite = onOpenConversation,
                        matched = profile.id in matchedIds,
                        hideWithUndo = hideWithUndo,
                        darkCompat = darkCompat,
                        softChip = softChip,
                    )
                    // Shared points as chips: the first three, and the others once expanded.
                    val shown = if (expanded) reasons else reasons.take(3)
                    // With no shared points, no FlowRow and none of its padding is added.
                    if (shown.isNotEmpty()) {
                        FlowRow(
                            Modifier.padding(start = 14.dp, end = 14.dp, bottom = 14.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            shown.forEach { reason ->
                                Surface(shape = CircleShape, color = softChip) { MatchSheetChip("${reason.icon} ${reason.label()}") }
                            }
                        }
                    }
                }
            }
        }
        // The host overlays the bottom of the Box instead of taking space in the list, so it can
        // cover the last card while a snackbar shows.
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}

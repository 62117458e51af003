/*
 * The Discover tab: a grid of member cards under the search header (pull down to refresh), with the full-screen filter
 * panel sliding over it. The filter values live here; the list the caller passes is narrowed on
 * the device (search, new members, age, verified, religion, place) and the same filters go to the
 * server through ServerSocial.setDiscoverFilters, so paging loads matching members. Hiding a card
 * offers Undo in a snackbar; never suggest and block come from the card's menu sheet, block after
 * a confirmation.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material.icons.rounded.SearchOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerGold
import com.brarito.bonfoyer.ui.theme.TileBlue
import kotlinx.coroutines.launch

/**
 * All filter state lives in this composable, in rememberSaveable slots. The filtered list is
 * rebuilt from the caller's profiles on every recomposition, so any edit made in the panel narrows
 * the grid at once. The same values are also packed into a DiscoverFilters and handed to the
 * store's social object.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DiscoverScreen(
    profiles: List<Profile>,
    savedIds: Set<String>,
    likedIds: Set<String>,
    contactableProfileIds: Set<String>,
    onLike: (Profile) -> Unit,
    listState: LazyGridState,
    chrome: DiscoverChromeState,
    startOnEnsemble: Boolean,
    searchOpen: Boolean,
    onSearchOpenChange: (Boolean) -> Unit,
    onRefresh: () -> Unit,
    onProfileSelect: (Profile) -> Unit,
    onToggleFavorite: (Profile) -> Unit,
    userGender: String,
    userCity: String,
    communityCountry: String,
    isPremium: Boolean,
    gateOpen: Boolean,
    onGoPremium: () -> Unit,
    onHideProfile: (Profile) -> Unit,
    onUnhideProfile: (Profile) -> Unit,
    onHideForever: (Profile) -> Unit,
    onBlockProfile: (Profile) -> Unit,
    matchContext: MatchContext,
    onSendMessage: (String) -> Unit,
    requestsRemaining: Int?,
    filterRequest: Int,
    onFilterCountChange: (Int) -> Unit,
    onBoost: () -> Unit,
    showBoostHint: Boolean,
    store: NativeStore,
    newMembersMode: Boolean,
    onExitNewMembers: () -> Unit,
    onFiltersOpenChange: (Boolean) -> Unit,
) {
    // May be null; every server-side step below (filters, photo filter, paging, loading state) is
    // skipped when it is.
    val discoverSocial = store.serverSocial
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val searchFocus = remember { FocusRequester() }
    val snackbar = remember { SnackbarHostState() }

    // Filter values; the defaults are the ones the panel's reset writes back.
    val targetGender = when (userGender) { "Homme" -> "Femme"; "Femme" -> "Homme"; else -> "" }
    // Holds "ALL", "HOME" or "DIASPORA". HOME keeps profiles whose flag equals the community
    // country's flag, DIASPORA keeps the others, and any other value keeps everyone.
    val countryCode = rememberSaveable { mutableStateOf("ALL") }
    val city = rememberSaveable { mutableStateOf("") }
    // The ages are floats, and the matching below truncates them with toInt(). For example, 35.7
    // keeps ages of 35 or more.
    val filterMinAge = rememberSaveable { mutableFloatStateOf(18f) }
    // 99 is the open top of the range. Below, a maximum of 99 or more drops the upper check, so a
    // member aged 105 still passes.
    val filterMaxAge = rememberSaveable { mutableFloatStateOf(99f) }
    val minCompatibility = rememberSaveable { mutableIntStateOf(0) }
    val verifiedOnly = rememberSaveable { mutableStateOf(false) }
    // "Tous" means no preference. Only serverFilters reads this value; matches does not, so
    // marriage delay narrows results on the server only.
    val marriageDelay = rememberSaveable { mutableStateOf("Tous") }
    val newOnly = rememberSaveable { mutableStateOf(false) }
    val religionFilter = rememberSaveable { mutableStateOf("") }
    // Starts from targetGender, the opposite of the user's own gender, or "Tous" when the gender
    // is neither value. This value goes only to the filter panel.
    val displayedGender = rememberSaveable { mutableStateOf(targetGender.ifBlank { "Tous" }) }
    val query = rememberSaveable { mutableStateOf("") }
    // Filled in by the header with the search field's position.
    val searchBounds = remember { mutableStateOf<Rect?>(null) }

    // Place filters are premium: for free members the shown and applied choice stays "ALL".
    val effectiveCountryCode = if (isPremium) countryCode.value else "ALL"
    val effectiveCity = if (isPremium) city.value.trim() else ""
    // Religions are stored as one comma-joined string. For example, "Islam,,Christianisme" gives a
    // set of two, because blank pieces are dropped.
    val religionSet = religionFilter.value.split(",").filter { it.isNotBlank() }.toSet()
    // The flag of the community country. matches compares each profile's flag with it to decide
    // HOME versus DIASPORA.
    val homeFlag = countryFlag(communityCountry)
    // The age, verified and compatibility checks read their state objects each time this runs.
    // effectiveCity, effectiveCountryCode and religionSet are captured as values from this
    // composition.
    val matches: (Profile) -> Boolean = { p ->
        p.age >= filterMinAge.floatValue.toInt() &&
            (filterMaxAge.floatValue >= 99f || p.age <= filterMaxAge.floatValue.toInt()) &&
            (!verifiedOnly.value || p.verified) &&
            p.compatibility >= minCompatibility.intValue &&
            (religionSet.isEmpty() || p.religion in religionSet) &&
            (effectiveCity.isEmpty() || p.city.contains(effectiveCity, ignoreCase = true)) &&
            when (effectiveCountryCode) {
                "HOME" -> p.flag == homeFlag
                "DIASPORA" -> p.flag != homeFlag
                else -> true
            }
    }
    // Text search is case-insensitive and matches either the name or the city. A blank query,
    // after trimming, keeps everyone.
    val search = query.value.trim()
    val newIds = newProfileIds
    // Because && binds tighter than ||, a profile passes the first test when neither new-members
    // mode nor newOnly is on, or when its id is in newIds.
    val filtered = profiles.filter { p ->
        (!newMembersMode && !newOnly.value || p.id in newIds) &&
            (search.isEmpty() || p.name.contains(search, ignoreCase = true) || p.city.contains(search, ignoreCase = true)) &&
            matches(p)
    }

    // The count on the tab: each filter away from its default counts once.
    val filterCount = listOf(
        filterMinAge.floatValue > 18f || filterMaxAge.floatValue < 99f,
        verifiedOnly.value,
        minCompatibility.intValue > 0,
        effectiveCountryCode != "ALL",
        effectiveCity.isNotEmpty(),
        marriageDelay.value != "Tous",
        religionSet.isNotEmpty(),
    ).count { it }
    // Runs on first composition and again only when the count changes, so the caller is told once
    // per distinct value. The age range counts once even when both ends move. The query and
    // newOnly are not counted. For example, min 25, max 40 and verified only give 2.
    LaunchedEffect(filterCount) { onFilterCountChange(filterCount) }

    // The same search goes to the server, so later pages hold matching members.
    val serverFilters = DiscoverFilters(
        minAge = filterMinAge.floatValue.toInt(),
        maxAge = filterMaxAge.floatValue.toInt(),
        countryCode = if (effectiveCountryCode == "HOME") communityCountry else "",
        city = effectiveCity,
        religion = religionSet.singleOrNull().orEmpty(),
        marriageDelay = marriageDelay.value.takeIf { it != "Tous" }.orEmpty(),
        verifiedOnly = verifiedOnly.value,
    )
    // serverFilters is a data class, so this key compares by value and the effect relaunches only
    // when a field really changes. Only part of the device filter reaches the server. DIASPORA is
    // sent as a blank country, a religion is sent only when exactly one is chosen, and
    // compatibility is not sent at all. Those cases are narrowed on the device only.
    LaunchedEffect(serverFilters, discoverSocial) { discoverSocial?.setDiscoverFilters(serverFilters) }
    // Main photos are downloaded only for members the filters let through.
    if (discoverSocial != null) {
        // Because matches captures some values, the keys must change whenever those values do.
        // serverFilters carries the city, and the country choice and religion string are keyed
        // directly. Without these keys, the photo filter would keep an old city or religion.
        DisposableEffect(discoverSocial, serverFilters, effectiveCountryCode, religionFilter.value) {
            discoverSocial.discoverPhotoFilter = matches
            // The object returned here is the effect's disposal step. It runs before the next
            // install and when the screen leaves composition.
            DiscoverPhotoFilterDisposable(discoverSocial)
        }
    }

    // The filter panel slides up from the bottom (slide 1 = out of view).
    val filtersOpen = remember { mutableStateOf(false) }
    // Set while the close animation runs, so a second tap does not start another close.
    val filterClosing = remember { mutableStateOf(false) }
    // Starts at 1, one full panel height below its place, so the panel opens by animating toward
    // 0.
    val filterSlide = remember { Animatable(1f) }
    val filterScrollState = rememberScrollState()
    // filterRequest is a counter bumped by the caller. The > 0 test skips the initial 0, and each
    // open needs a new value, because an unchanged key does not relaunch the effect.
    LaunchedEffect(filterRequest) {
        if (filterRequest > 0) {
            filtersOpen.value = true
            filterSlide.animateTo(0f, tween(260))
        }
    }
    // Reports the initial false and then every open or close to the caller.
    LaunchedEffect(filtersOpen.value) { onFiltersOpenChange(filtersOpen.value) }
    // The flag is set before the coroutine launches, so taps made during the animation are
    // ignored. closeFilters receives the slide, the open state and the flag.
    val closePanel: () -> Unit = {
        if (!filterClosing.value) {
            filterClosing.value = true
            scope.launch { closeFilters(filterSlide, filtersOpen, filterClosing) }
        }
    }

    // Hiding removes the card through the caller and offers Undo for a few seconds.
    val hiddenLabel = tr("Profil masqué", "Profile hidden")
    val undoLabel = tr("Annuler", "Undo")
    // The caller removes the card first. The Undo offer follows in a coroutine, so hiding does not
    // wait on the snackbar.
    val hideWithUndo: (Profile) -> Unit = { p ->
        onHideProfile(p)
        scope.launch {
            // Dismissing the current snackbar makes a second hide replace the first offer instead
            // of queueing behind it. For example, if A is hidden and then B, A's offer ends as
            // dismissed, A stays hidden, and only B can be undone.
            snackbar.currentSnackbarData?.dismiss()
            val result = snackbar.showSnackbar(hiddenLabel, actionLabel = undoLabel, duration = SnackbarDuration.Short)
            // Only a tap on Undo restores the profile; a timeout or a dismissal keeps it hidden.
            if (result == SnackbarResult.ActionPerformed) onUnhideProfile(p)
        }
    }
    // A non-null value opens the card's menu sheet; a non-null blockConfirm opens the block
    // dialog. Setting either back to null closes it.
    val profileMenu = remember { mutableStateOf<Profile?>(null) }
    val blockConfirm = remember { mutableStateOf<Profile?>(null) }
    // Looks the id up in the full profiles list, not the filtered one. An id not found there does
    // nothing.
    val onFavorite: (String) -> Unit = { id -> profiles.firstOrNull { it.id == id }?.let(onToggleFavorite) }

    // Chrome settles after scrolling; more members load near the end of the grid.
    val returningToTop = remember { mutableStateOf(false) }
    // Converted with the current density, so the same 72 dp becomes more pixels on denser screens.
    val footerReturnThresholdPx = with(LocalDensity.current) { 72.dp.roundToPx() }
    collectReturningToTop(listState, returningToTop, footerReturnThresholdPx, chrome)
    if (discoverSocial != null) {
        // remember(listState) rebuilds the derived state only for a new grid state. derivedStateOf
        // reads layoutInfo on each scroll but notifies readers only when the result flips. For
        // example, with 30 items and the last visible index at 26, 26 >= 26 gives true. An empty
        // grid gives false.
        val nearEnd = remember(listState) {
            androidx.compose.runtime.derivedStateOf {
                val info = listState.layoutInfo
                val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
                info.totalItemsCount > 0 && last >= info.totalItemsCount - 4
            }
        }
        collectNearEnd(listState, nearEnd, discoverSocial)
    }
    // The grid's top edge in window coordinates, updated on every layout and passed to each card.
    val discoverListTop = remember { mutableFloatStateOf(0f) }
    // The ids of the currently shown cards, collected into a HashSet for lookups in each card.
    val likeableIds = filtered.mapTo(HashSet()) { it.id }

    Box(Modifier.fillMaxSize()) {
        // Pulling the grid down reloads the members through the caller.
        PullToRefreshContainer(isRefreshing = discoverSocial?.loading == true, onRefresh = onRefresh) {
            // Adaptive(340.dp) fits as many columns of at least 340 dp as the width allows, with a
            // minimum of one. A phone-width screen therefore gets a single column. The 110 dp
            // bottom padding lets the last card scroll above that strip.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(340.dp),
                state = listState,
                modifier = Modifier.fillMaxSize().onGloballyPositioned { discoverListTop.floatValue = it.positionInWindow().y },
                contentPadding = PaddingValues(start = 14.dp, end = 14.dp, bottom = 110.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(14.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
            ) {
                // Spans the full line so the header never sits beside a card. Its fixed key keeps
                // it in place when the cards below change.
                item(key = "discover-header", span = { GridItemSpan(maxLineSpan) }) {
                    DiscoverHeaderContent(
                        searchOpen, newMembersMode, searchBounds, query, focusManager, keyboard, searchFocus,
                        onSearchOpenChange, onExitNewMembers,
                    ).invoke()
                }
                // Keys are profile ids, so per-card state follows its profile when the list
                // reorders. The ids in filtered must be unique, because a lazy grid rejects
                // duplicate keys.
                items(filtered.size, key = { filtered[it].id }) { index ->
                    val p = filtered[index]
                    // Keyed on p.id, so the fade starts again at 0 when this slot shows a
                    // different profile.
                    val fadeProgress = remember(p.id) { mutableFloatStateOf(0f) }
                    collectProfileVisibility(listState, p)
                    Column {
                        // The first filtered card's id is passed to every card, so each card can
                        // tell whether it is the first one.
                        DiscoverProfileCardContent(
                            savedIds, p, likedIds, likeableIds, onLike, filtered.firstOrNull()?.id,
                            { onSendMessage(it.id) }, fadeProgress, onFavorite, focusManager, keyboard,
                            onProfileSelect, isPremium, onGoPremium, discoverListTop, profileMenu,
                        ).invoke()
                        // The boost hint shows under the third card only.
                        if (index == 2 && showBoostHint) {
                            // The whole row, including its padding, is the tap area that calls
                            // onBoost.
                            Row(
                                Modifier.fillMaxWidth().clickable(onClick = onBoost).padding(top = 14.dp, bottom = 4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(Icons.Rounded.Bolt, contentDescription = null, modifier = Modifier.size(16.dp), tint = FoyerGold)
                                Spacer(Modifier.width(6.dp))
                                Text(
                                    tr("Apparaître plus haut dans Découvrir ›", "Appear higher in Discover ›"),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    fontSize = 12.5.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                    }
                }
                // The empty card waits until loading ends, so a running load does not flash "no
                // profile".
                if (filtered.isEmpty() && discoverSocial?.loading != true) {
                    item(key = "discover-empty", span = { GridItemSpan(maxLineSpan) }) {
                        // Reset writes back every default declared above and leaves new-members
                        // mode through the caller. The grid then refilters on the next
                        // recomposition.
                        EmptyStateCard(
                            icon = Icons.Rounded.SearchOff,
                            title = tr("Aucun profil avec ces filtres", "No profile with these filters"),
                            subtitle = tr("Élargis ta recherche pour voir plus de profils.", "Widen your search to see more profiles."),
                            color = TileBlue,
                            actionLabel = tr("Réinitialiser les filtres", "Reset filters"),
                            onAction = {
                                query.value = ""
                                onExitNewMembers()
                                countryCode.value = "ALL"
                                city.value = ""
                                filterMinAge.floatValue = 18f
                                filterMaxAge.floatValue = 99f
                                minCompatibility.intValue = 0
                                verifiedOnly.value = false
                                marriageDelay.value = "Tous"
                                newOnly.value = false
                                religionFilter.value = ""
                                displayedGender.value = targetGender.ifBlank { "Tous" }
                            },
                        )
                    }
                }
                // The load-more item appears only while the server reports more rows and no page
                // is already loading.
                if (discoverSocial != null && discoverSocial.discoverHasMore && !discoverSocial.discoverLoadingMore) {
                    item(key = "discover-more", span = { GridItemSpan(maxLineSpan) }) { DiscoverItemContent(discoverSocial).invoke(this) }
                }
            }
        }

        // The panel exists in composition only while open. translationY is slide × height, so a
        // slide of 0.5 on an 800 px panel places it 400 px down.
        if (filtersOpen.value) {
            Surface(
                Modifier.fillMaxSize().graphicsLayer { translationY = filterSlide.value * size.height },
                color = MaterialTheme.colorScheme.background,
            ) {
                // The panel receives the state holders themselves, so its edits write straight
                // into this screen's saveable state and refilter the grid.
                DiscoverScreenFiltersLambda(
                    closePanel, countryCode, city, filterMinAge, filterMaxAge, minCompatibility, verifiedOnly,
                    marriageDelay, newOnly, religionFilter, displayedGender, targetGender, filterScrollState,
                    isPremium, onGoPremium, effectiveCountryCode, religionSet, filtered,
                ).invoke()
            }
        }

        // Raised 96 dp from the bottom edge.
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter).padding(bottom = 96.dp))
    }

    // Dismissing the sheet by swipe or outside tap clears profileMenu, which removes the sheet
    // from composition.
    profileMenu.value?.let { p ->
        ModalBottomSheet(onDismissRequest = { profileMenu.value = null }) {
            DiscoverScreenProfileSheetLambda(p, savedIds, onFavorite, hideWithUndo, onHideForever, profileMenu, blockConfirm).invoke(this)
        }
    }
    // Cancel and outside taps clear blockConfirm without blocking; the confirm button receives
    // onBlockProfile, the profile and the dialog state.
    blockConfirm.value?.let { p ->
        AlertDialog(
            onDismissRequest = { blockConfirm.value = null },
            title = { Text(tr("Bloquer ${p.name} ?", "Block ${p.name}?")) },
            text = { Text(tr("Vous ne verrez plus ce profil et il ne pourra plus vous contacter.", "You will no longer see this profile and it can no longer contact you.")) },
            confirmButton = { BlockProfileButton(onBlockProfile, p, blockConfirm) },
            dismissButton = {
                TextButton(onClick = { blockConfirm.value = null }, modifier = Modifier.pressScale()) { Text(tr("Annuler", "Cancel")) }
            },
        )
    }
}

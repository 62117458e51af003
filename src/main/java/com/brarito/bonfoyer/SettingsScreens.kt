/*
 * Shows the notifications list: a pull-to-refresh container around a lazy column that groups items
 * by day, offers a read-all button while any item is unread, and lets each row be swiped away to
 * delete it. Items and read-tracking data come in already loaded. User actions go back out through
 * callbacks, and refresh goes through the store. The refreshing flag is a caller-owned
 * MutableState shared by the pull gesture and the coroutine that clears it. Each row keeps its own
 * remembered swipe and delete state, keyed by the notification id.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Unread status is checked only for items whose canBeUnread is true, by passing matchItemIds,
 * readIds and the store to notificationIsUnread. The caller owns scope, refreshState and
 * isRefreshing, so refresh work outlives any single recomposition of this content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NotificationsScreenContent(
    padding: PaddingValues,
    snackbarHostState: SnackbarHostState,
    store: NativeStore,
    scope: CoroutineScope,
    refreshState: PullToRefreshState,
    isRefreshing: MutableState<Boolean>,
    notificationItems: List<NotificationItem>,
    matchItemIds: Map<String, String>,
    readIds: Set<String>,
    onReadAll: () -> Unit,
    deleteNotification: (NotificationItem) -> Unit,
    onRead: (NotificationItem) -> Unit,
    english: Boolean
) {
    // A Box lets the snackbar host sit on top of the refreshable list instead of being laid out
    // beside it.
    Box(
        Modifier
            .fillMaxSize()
            .padding(padding)
    ) {
        // The host is declared before PullToRefreshBox, which would otherwise draw over it. zIndex
        // 10 keeps snackbars drawn above the list.
        BonFoyerSnackbarHost(
            snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
                .zIndex(10f)
        )
        // The guard ignores a pull while a refresh is already running, so two refreshes never
        // overlap.
        PullToRefreshBox(
            isRefreshing = isRefreshing.value,
            onRefresh = {
                if (!isRefreshing.value) {
                    // The flag is set before launching so the indicator shows at once instead of
                    // after the coroutine starts.
                    isRefreshing.value = true
                    // The social refresh is skipped when serverSocial is null and is not awaited.
                    // Only refreshNotifications decides when the indicator stops.
                    store.serverSocial?.refresh(true, true)
                    scope.launch {
                        refreshNotifications(store, isRefreshing)
                        // The flag is cleared only after refreshNotifications has returned inside
                        // the coroutine.
                        isRefreshing.value = false
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            state = refreshState
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 30.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = {
                    if (notificationItems.any { it.canBeUnread && notificationIsUnread(matchItemIds, readIds, store, it.id) }) {
                        // The button is the first item, so it stays at the top of the list, and it
                        // appears only when at least one item is unread.
                        item {
                            NotificationsReadAllButton(onReadAll)
                        }
                    }
                    if (notificationItems.isEmpty()) {
                        // An empty list shows only the empty state, plus the read-all button if
                        // the check above passes.
                        item { NotificationsEmptyState() }
                    } else {
                        // groupBy keeps the input order inside each day, and toSortedMap orders
                        // the days by the group key's natural ordering. Each group gets a header
                        // item followed by its rows.
                        notificationItems
                            .groupBy { notificationDayGroup(it.atMillis) }
                            .toSortedMap()
                            .forEach { (group, groupItems) ->
                                item(key = "group-$group") {
                                    NotificationDayHeader(group)
                                }
                                // Rows are keyed by notification id, so remembered swipe state
                                // follows the notification when rows shift.
                                items(
                                    groupItems,
                                    key = { it.id }
                                ) { item ->
                                    val isUnread = item.canBeUnread && notificationIsUnread(matchItemIds, readIds, store, item.id)
                                    // Set once the row has been swiped away.
                                    var removed by remember(item.id) { mutableStateOf(false) }
                                    // Starts at 1 so the progress division never divides by zero
                                    // before the first measurement. Until then, any offset
                                    // saturates progress to 1.
                                    var rowWidth by remember(item.id) { mutableFloatStateOf(1f) }
                                    val haptic = LocalHapticFeedback.current
                                    // Guards against deleting the same notification twice.
                                    var deleted by remember(item.id) { mutableStateOf(false) }
                                    // Every change is accepted, and any non-settled target marks
                                    // the row removed, so both swipe directions delete. The
                                    // threshold is 35% of the swipe distance, which is 350px on a
                                    // 1000px row.
                                    val dismissState = rememberSwipeToDismissBoxState(
                                        confirmValueChange = { value ->
                                            if (value != SwipeToDismissBoxValue.Settled) {
                                                removed = true
                                            }
                                            true
                                        },
                                        positionalThreshold = { distance -> distance * 0.35f }
                                    )
                                    // Resets the swipe when the id changes, so the row starts
                                    // settled.
                                    LaunchedEffect(item.id) {
                                        dismissState.reset()
                                    }
                                    // Keyed on the current value, so the long-press haptic fires
                                    // once each time the row settles into a dismissed position.
                                    LaunchedEffect(dismissState.currentValue) {
                                        if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
                                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                        }
                                    }
                                    // Deletes as soon as removed turns true. The deleted flag
                                    // ensures the callback runs only once per row.
                                    LaunchedEffect(removed) {
                                        if (removed && !deleted) {
                                            deleted = true
                                            deleteNotification(item)
                                        }
                                    }
                                    // If the row leaves composition after being marked removed but
                                    // before the effect above ran, deletion still happens here,
                                    // guarded by the same flag.
                                    DisposableEffect(item.id) {
                                        onDispose {
                                            if (removed && !deleted) {
                                                deleted = true
                                                deleteNotification(item)
                                            }
                                        }
                                    }
                                    // requireOffset throws before the offset is initialized, so
                                    // the offset falls back to 0 and no red shows.
                                    val offset = runCatching { dismissState.requireOffset() }.getOrDefault(0f)
                                    // Swipe progress relative to the dismiss threshold.
                                    val progress = (abs(offset) / (rowWidth * 0.35f)).coerceIn(0f, 1f)
                                    // Once removed, the red background fades out over 160ms, in
                                    // step with the row's exit animation.
                                    val redFade by animateFloatAsState(
                                        if (removed) 0f else 1f,
                                        tween(160),
                                        label = "redFade"
                                    )
                                    // Rows appear without an enter animation. On removal, the
                                    // height shrinks over 200ms while the content fades over
                                    // 140ms.
                                    AnimatedVisibility(
                                        visible = !removed,
                                        enter = EnterTransition.None,
                                        exit = shrinkVertically(tween(200, easing = FastOutSlowInEasing)) + fadeOut(tween(140))
                                    ) {
                                        // Background alpha is progress times redFade. On a 1000px
                                        // row, a 175px drag gives 175/350 = 0.5, so the red is
                                        // half opaque.
                                        SwipeToDismissBox(
                                            state = dismissState,
                                            modifier = Modifier.onSizeChanged { rowWidth = it.width.toFloat() },
                                            backgroundContent = {
                                                Box(
                                                    Modifier
                                                        .fillMaxSize()
                                                        .background(Color.Red.copy(alpha = progress * redFade))
                                                )
                                            }
                                        ) {
                                            // isUnread is computed once per composition of this
                                            // row, and onRead is passed straight through.
                                            NotificationRowItem(
                                                item = item,
                                                isUnread = isUnread,
                                                onRead = onRead,
                                                english = english
                                            )
                                        }
                                    }
                                }
                            }
                    }
                }
            )
        }
    }
}

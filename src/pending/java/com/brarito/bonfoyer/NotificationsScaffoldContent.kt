/*
 * Fills the scaffold body with a box padded by the scaffold's insets. The box holds a
 * bottom-centered snackbar host and a pull-to-refresh container, and the notification list is
 * rendered inside that container. Refresh state lives in the shared isRefreshing holder, which
 * onRefresh flips on and a coroutine on scope flips back off.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the values that are passed straight through to NotificationsLazyColumnContent, plus the
 * snackbar, refresh and coroutine state used here.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class NotificationsScaffoldContent(
    private val snackbarHostState: SnackbarHostState,
    private val store: NativeStore,
    private val scope: CoroutineScope,
    private val refreshState: PullToRefreshState,
    private val isRefreshing: MutableState<Boolean>,
    private val notificationItems: List<NotificationItem>,
    private val matchItemIds: Map<String, String>,
    private val readIds: Set<String>,
    private val onReadAll: () -> Unit,
    private val deleteNotification: (NotificationItem) -> Unit,
    private val onRead: (NotificationItem) -> Unit,
    private val english: Boolean,
) {
    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // zIndex 10 keeps snackbars drawn above the pull-to-refresh box, which is declared
            // after them in the same Box.
            BonFoyerSnackbarHost(
                snackbarHostState,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp)
                    .zIndex(10.0f),
            )
            // The re-entry check ignores pulls while a refresh is already marked as running.
            PullToRefreshBox(
                isRefreshing = isRefreshing.value,
                onRefresh = {
                    if (!isRefreshing.value) {
                        isRefreshing.value = true
                        // The refresh is requested only when serverSocial is non-null. The flag is
                        // set and cleared either way.
                        store.serverSocial?.refresh(true, true)
                        // The indicator is cleared in a coroutine launched on scope as soon as
                        // that coroutine runs.
                        scope.launch { isRefreshing.value = false }
                    }
                },
                modifier = Modifier.fillMaxSize(),
                state = refreshState,
            ) {
                // The list is rebuilt on every recomposition with the current items and read
                // state, and is invoked in the container's BoxScope.
                NotificationsLazyColumnContent(
                    notificationItems,
                    matchItemIds,
                    store,
                    readIds,
                    onReadAll,
                    deleteNotification,
                    onRead,
                    english,
                )(this)
            }
        }
    }
}

/*
 * Lays out the notification list as a lazy column with three parts. A "read all" button appears
 * when at least one item is unread, and an icon placeholder appears when the list is empty. After
 * these come day groups, each with a header and swipeable rows. Items are bucketed by
 * notificationDayGroup and sorted through a TreeMap. Each group's rows are drawn by one
 * NotificationsItemsContent4 built over that group's list, which shares the caller's callbacks,
 * read sets and store.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.TreeMap

/** Notification list shown inside the pull-to-refresh box, grouped by day. */
internal class NotificationsLazyColumnContent(
    private val notificationItems: List<NotificationItem>,
    private val matchItemIds: Map<String, String>,
    private val store: NativeStore,
    private val readIds: Set<String>,
    private val onReadAll: () -> Unit,
    private val deleteNotification: (NotificationItem) -> Unit,
    private val onRead: (NotificationItem) -> Unit,
    private val english: Boolean,
) {
    @Composable
    operator fun invoke(
        pullToRefreshScope: BoxScope,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(14.dp, 12.dp, 14.dp, 30.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The button is shown only if some item can be unread and is unread by the same test
            // the rows use. An empty list therefore never shows it.
            if (notificationItems.any {
                    it.canBeUnread && `NotificationsScreen$isUnread`(matchItemIds, readIds, store, it.id)
                }
            ) {
                item {
                    Box(Modifier.fillParentMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                        IconButton(onClick = onReadAll) {
                            Icon(Icons.Filled.Done, contentDescription = null)
                        }
                    }
                }
            }
            if (notificationItems.isEmpty()) {
                item {
                    Box(Modifier.fillParentMaxWidth(), contentAlignment = Alignment.Center) {
                        Icon(Icons.Filled.Notifications, contentDescription = null)
                    }
                }
            }
            // TreeMap orders the groups by the natural ordering of their keys, so those keys must
            // be Comparable.
            val groups = TreeMap(notificationItems.groupBy { notificationDayGroup(it.atMillis) })
            for ((key, value) in groups) {
                // Header keys are prefixed with "group-" so they share the lazy-list key space
                // with item ids without colliding, as long as no id has that form.
                item(key = "group-$key") {
                    Text(text = key.toString(), style = MaterialTheme.typography.labelLarge)
                }
                // One renderer per group. Its items are this group's list, so the index passed
                // below is local to the group.
                val itemContent = NotificationsItemsContent4(
                    value,
                    deleteNotification,
                    matchItemIds,
                    readIds,
                    store,
                    onRead,
                    english,
                )
                // Item ids are used as lazy-list keys and must be unique across the whole list,
                // not just within one group.
                items(count = value.size, key = { index -> value[index].id }) { index ->
                    itemContent(this, index)
                }
            }
        }
    }
}

/*
 * Draws one swipe-to-delete row for a notification picked by index from a day group's list, and
 * removes it when the user swipes right to left. Swipe state, a "removed" flag, a "deleted" guard
 * and the measured row width are remembered per item id, so a new id starts fresh. A swipe sets
 * removed, the exit animation hides the row, and deleteNotification runs exactly once, either from
 * an effect or when the row is disposed. The red background's opacity follows swipe distance.
 * Tapping an unread row reports it through onRead.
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/** Swipe-to-delete row for one notification of a day group. */
@OptIn(ExperimentalMaterial3Api::class)
internal class NotificationsItemsContent4(
    private val items: List<NotificationItem>,
    private val deleteNotification: (NotificationItem) -> Unit,
    private val matchItemIds: Map<String, String>,
    private val readIds: Set<String>,
    private val store: NativeStore,
    private val onRead: (NotificationItem) -> Unit,
    private val english: Boolean,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // index must be valid for items, since it is read directly.
        val item = items[index]
        // The unread lookup runs only when canBeUnread is true, because && short-circuits.
        val unread = item.canBeUnread && `NotificationsScreen$isUnread`(matchItemIds, readIds, store, item.id)
        var removed by remember(item.id) { mutableStateOf(false) }
        // Starts at 1 so the progress division never divides by zero before the first measurement.
        var rowWidthPx by remember(item.id) { mutableFloatStateOf(1.0f) }
        val haptics = LocalHapticFeedback.current
        // Guards the two deletion paths below so deleteNotification is called at most once per
        // row.
        var deleted by remember(item.id) { mutableStateOf(false) }
        // Only a right-to-left swipe is accepted and marks the row removed. Any other target is
        // refused, so the box springs back.
        val dismissState = rememberSwipeToDismissBoxState(
            confirmValueChange = { value ->
                if (value == SwipeToDismissBoxValue.EndToStart) {
                    removed = true
                    true
                } else {
                    false
                }
            },
            positionalThreshold = { totalDistance -> totalDistance * 0.35f },
        )
        // Returns the swipe to Settled whenever this row gets a new item id, so one item's
        // dismissed position is not carried over to another.
        LaunchedEffect(item.id) {
            dismissState.reset()
        }
        // Vibrates each time the swipe settles on a non-Settled value.
        LaunchedEffect(dismissState.currentValue) {
            if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }
        // Normal deletion path, which runs after recomposition sees removed become true and the
        // 200ms exit animation has had time to finish.
        LaunchedEffect(removed) {
            if (removed && !deleted) {
                delay(200)
                deleted = true
                deleteNotification(item)
            }
        }
        // Fallback for the case where the row leaves composition after being marked removed but
        // before the effect above ran.
        DisposableEffect(item.id) {
            onDispose {
                if (removed && !deleted) {
                    deleted = true
                    deleteNotification(item)
                }
            }
        }
        // requireOffset throws while the offset is not yet initialized, so the offset is taken as
        // 0 until layout.
        val offset = runCatching { dismissState.requireOffset() }.getOrDefault(0.0f)
        // Swipe progress relative to 35% of the row width.
        val progress = (abs(offset) / (rowWidthPx * 0.35f)).coerceIn(0.0f, 1.0f)
        // Fades the red out over 160ms once removed, alongside the row's 200ms shrink and 140ms
        // fade.
        val redAlpha by animateFloatAsState(
            targetValue = if (removed) 0.0f else 1.0f,
            animationSpec = tween(durationMillis = 160),
            label = "redFade",
        )
        AnimatedVisibility(
            visible = !removed,
            enter = EnterTransition.None,
            exit = shrinkVertically(tween(durationMillis = 200, easing = FastOutSlowInEasing)) +
                fadeOut(tween(durationMillis = 140)),
        ) {
            // Right-to-left swipes only. The measured width feeds the progress calculation.
            SwipeToDismissBox(
                state = dismissState,
                modifier = Modifier.onSizeChanged { rowWidthPx = it.width.toFloat() },
                enableDismissFromStartToEnd = false,
                backgroundContent = {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(Color.Red.copy(alpha = redAlpha * progress)),
                    )
                },
            ) {
                // Taps on read rows do nothing. Unread rows are lifted with 3dp tonal elevation.
                Surface(
                    onClick = { if (unread) onRead(item) },
                    modifier = Modifier.fillMaxWidth(),
                    tonalElevation = if (unread) 3.dp else 0.dp,
                ) {
                    // Shows the date in medium style and the time in short style, in English when
                    // english is set and in the device locale otherwise.
                    Text(
                        text = DateFormat
                            .getDateTimeInstance(
                                DateFormat.MEDIUM,
                                DateFormat.SHORT,
                                if (english) Locale.ENGLISH else Locale.getDefault(),
                            )
                            .format(Date(item.atMillis)),
                        modifier = Modifier.padding(16.dp),
                    )
                }
            }
        }
    }
}

/*
 * Draws one entry of a chat message list in Jetpack Compose: a day separator when the day changes,
 * a message bubble whose corners depend on its neighbours, a slide-in for messages outside the
 * initial set, a swipe that starts a reply, selection and long-press handling, reaction badges and
 * menus, a retry link for failed sends, a warning under money requests, and an optional wedding
 * card. Apart from a few remembered per-item values, the class keeps no state of its own. It reads
 * and writes MutableState holders supplied by its creator: selection, reply target, edit target,
 * open menu and dialog targets. Every action here changes one of those holders and leaves the
 * owning screen to react. invoke is called once per lazy-list index, and items turns that index
 * into a position in messages.
 */
package com.brarito.bonfoyer

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Profile
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Bundles everything one list row needs, so the lazy list can call a single invoke per index.
 * Plain values such as colours, flags and labels are only read during composition. The
 * MutableState fields are read here, so rows recompose when they change, and they are written here
 * by gestures and menu items. Lambdas such as onReactMessage, onPinMessage and
 * messageAlreadyReported call back to the creator. Every value in items must be a valid index into
 * messages.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class ChatMessageItemContent(
    private val items: List<Int>,
    private val messages: List<ChatMessage>,
    private val initialMessageIds: Set<Long>,
    private val chatDensity: Density,
    private val showWeddingCard: Boolean,
    private val effectiveWeddingAnchor: Int,
    private val weddingCardContent: @Composable () -> Unit,
    private val selectedMessageIds: MutableState<Set<Long>>,
    private val canReplyMessages: Boolean,
    private val replyingToId: MutableState<Long?>,
    private val editingMessageId: MutableState<Long?>,
    private val flyScope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val sendView: View,
    private val composerFocusRequester: FocusRequester,
    private val mineBubbleColor: Color,
    private val theirBubbleColor: Color,
    private val mineContentColor: Color,
    private val theirContentColor: Color,
    private val darkUi: Boolean,
    private val maxBubbleWidth: Dp,
    private val desktopLayout: Boolean,
    private val desktopMenuMessageId: MutableState<Long?>,
    private val serverChat: Boolean,
    private val singleSelected: ChatMessage?,
    private val activeTargetId: MutableState<Long?>,
    private val profile: Profile,
    private val deletedCopyLabel: String,
    private val maskedCopyLabel: String,
    private val englishChat: Boolean,
    private val reactionDetailsMessage: MutableState<ChatMessage?>,
    private val quickReactions: List<String>,
    private val onReactMessage: (ChatMessage, String) -> Unit,
    private val paletteMessageId: MutableState<Long?>,
    private val clipboard: ClipboardManager,
    private val copiedNotice: String,
    private val onPinMessage: (ChatMessage) -> Unit,
    private val canEditMessages: Boolean,
    private val draft: MutableState<String>,
    private val messageAlreadyReported: (ChatMessage) -> Boolean,
    private val reportMessageTarget: MutableState<ChatMessage?>,
    private val deleteSelectionIds: MutableState<Set<Long>>,
    private val forwardOpen: MutableState<Boolean>,
    private val infoMessage: MutableState<ChatMessage?>,
    private val chatApi: ServerChat?,
    private val reportOpen: MutableState<Boolean>,
) {
    // Composes the row for list position index. Neighbour checks use the message's position in
    // messages, not the lazy index, so grouping and the date separator follow the full message
    // order even if items skips entries.
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // items maps the lazy index to an index into messages; a value outside messages throws
        // here.
        val intValue = items[index]
        val message = messages[intValue]
        // A message continues a group when the message just before it in messages is from the same
        // side and sameChatDay returns true for the two timestamps. The first message (intValue 0)
        // never has a previous one.
        val hasPrevSameGroup = intValue > 0 &&
            messages[intValue - 1].mine == message.mine &&
            sameChatDay(messages[intValue - 1].sentAtMillis, message.sentAtMillis)
        // The same test runs towards the following message, and the last message never has a next
        // one. Both flags shape the bubble corners, and the previous-message flag also sets the
        // top padding.
        val hasNextSameGroup = intValue < messages.lastIndex &&
            messages[intValue + 1].mine == message.mine &&
            sameChatDay(message.sentAtMillis, messages[intValue + 1].sentAtMillis)
        // A listKey of 0 counts as absent, so the id is used instead. The result keys the entrance
        // animation and is looked up in initialMessageIds.
        val listKey = message.listKey.takeIf { it != 0L } ?: message.id
        // Keys missing from initialMessageIds belong to messages that arrived after the list was
        // first shown, and only those slide in.
        val isAnimatingIn = listKey !in initialMessageIds
        val isSelected = message.id in selectedMessageIds.value
        // The swipe offset (in pixels) and the fired flag are remembered per message id, so a slot
        // reused for a different message starts from rest.
        var swipeReplyOffset by remember(message.id) { mutableFloatStateOf(0f) }
        var swipeReplyFired by remember(message.id) { mutableStateOf(false) }
        // The reply fires at 58dp of bubble travel, and travel stops at 82dp; at density 2 these
        // are 116px and 164px. Finger movement is scaled by 0.42 below, so the finger must move
        // about 138dp to reach the threshold.
        val swipeReplyThreshold = with(chatDensity) { 58.dp.toPx() }
        val swipeReplyMaxOffset = with(chatDensity) { 82.dp.toPx() }
        // For own messages only the right-side corners change. topEnd shrinks to 7dp when the
        // previous message is in the same group. bottomEnd is 7dp inside a group and 4dp on the
        // group's last bubble. Example: the middle of three own messages gets 7dp at both right
        // corners, and the last gets 7dp at the top and 4dp at the bottom.
        val bubbleShape = if (message.mine) {
            RoundedCornerShape(
                topStart = 18.dp,
                topEnd = if (hasPrevSameGroup) 7.dp else 18.dp,
                bottomEnd = if (hasNextSameGroup) 7.dp else 4.dp,
                bottomStart = 18.dp
            )
        } else {
            // Messages from others mirror the same rule on the left side.
            RoundedCornerShape(
                topStart = if (hasPrevSameGroup) 7.dp else 18.dp,
                topEnd = 18.dp,
                bottomEnd = 18.dp,
                bottomStart = if (hasNextSameGroup) 7.dp else 4.dp
            )
        }
        // 1f while a new message still has to slide in, 0f once it is settled.
        val entranceProgress = remember(listKey) { Animatable(if (isAnimatingIn) 1f else 0f) }
        // Keyed on listKey, so the slide plays once per message. Settled messages skip it, and new
        // ones animate down to 0f with the default spring.
        LaunchedEffect(listKey) {
            if (isAnimatingIn) {
                entranceProgress.animateTo(0f)
            }
        }
        // The 8dp top padding separates groups, while a bubble that continues a group gets none
        // and sits directly under the previous one.
        Column(
            Modifier
                .padding(top = if (hasPrevSameGroup) 0.dp else 8.dp)
                .graphicsLayer {
                    // Reading the Animatable inside graphicsLayer applies each frame at the draw
                    // phase without recomposing the row. At progress 1f the row is 18dp lower and
                    // fully transparent; at 0.5f it is 9dp lower at half opacity.
                    val progress = entranceProgress.value
                    translationY = progress * with(chatDensity) { 18.dp.toPx() }
                    alpha = 1f - progress
                },
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The date chip appears above the first message and above any message for which
            // sameChatDay returns false against the message before it.
            if (intValue == 0 || !sameChatDay(
                    messages[intValue - 1].sentAtMillis,
                    message.sentAtMillis
                )
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // DateFormat.getDateInstance formats the timestamp in the default locale's
                    // default date style.
                    Surface(shape = CircleShape, color = MaterialTheme.colorScheme.surfaceVariant) {
                        Text(
                            text = DateFormat.getDateInstance().format(Date(message.sentAtMillis)),
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
            // Own messages align to the end of the row, others to the start.
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                horizontalArrangement = if (message.mine) Arrangement.End else Arrangement.Start
            ) {
                // The reply icon is composed before the bubble, so it lies underneath and is
                // revealed as the bubble slides right.
                Box(Modifier) {
                    // The icon shows only after more than 3px of travel, so a tiny jitter does not
                    // flash it.
                    if (swipeReplyOffset > 3f) {
                        Surface(
                            modifier = Modifier.align(Alignment.CenterStart).size(36.dp),
                            shape = CircleShape,
                            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.13f),
                            contentColor = MaterialTheme.colorScheme.primary
                        ) {
                            Box(
                                Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    "↩",
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                    // The layer shifts the bubble by the swipe offset and tilts it by 0.028
                    // degrees per pixel; at 164px the tilt is about 4.6 degrees.
                    Box(
                        Modifier
                            .graphicsLayer {
                                translationX = swipeReplyOffset
                                rotationZ =
                                    swipeReplyOffset *
                                    0.028f
                            }
                            .pointerInput(
                                message.id,
                                selectedMessageIds.value.isNotEmpty(),
                                message.deletedForEveryone,
                                canReplyMessages
                            ) {
                                // The pointerInput keys restart this detector when the message,
                                // the empty or non-empty state of the selection, the deleted flag
                                // or canReplyMessages changes. swipeReplyFired is cleared at the
                                // start, end and cancel of every drag, so each gesture triggers at
                                // most one reply. A new drag stops a spring-back still running.
                                var springBack: Job? = null
                                detectHorizontalDragGestures(
                                    onDragStart = {
                                        springBack?.cancel()
                                        swipeReplyFired =
                                            false
                                    },
                                    onDragEnd = {
                                        swipeReplyFired =
                                            false
                                        if (swipeReplyOffset != 0f) {
                                            // The offset is copied before the launch because
                                            // swipeReplyOffset keeps changing while the spring
                                            // runs.
                                            val startOffset = swipeReplyOffset
                                            // The spring-back runs in flyScope instead of the
                                            // gesture's coroutine, so a restart of the pointer
                                            // input block does not cut it off midway.
                                            springBack = flyScope.launch {
                                                // A fresh Animatable starts at the release position,
                                                // springs to 0 with medium stiffness and copies each
                                                // frame's value into the offset.
                                                Animatable(startOffset).animateTo(
                                                    targetValue = 0f,
                                                    animationSpec = spring(
                                                        stiffness = Spring.StiffnessMedium
                                                    )
                                                ) {
                                                    swipeReplyOffset =
                                                        value
                                                }
                                                // Pins the offset to exactly 0f once the spring
                                                // settles.
                                                swipeReplyOffset = 0f
                                            }
                                        }
                                    },
                                    onDragCancel = {
                                        swipeReplyFired =
                                            false; swipeReplyOffset =
                                        0f
                                    },
                                    onHorizontalDrag = { _, dragAmount ->
                                        if (canReplyMessages &&
                                            message.mine &&
                                            !message.deletedForEveryone &&
                                            selectedMessageIds.value.isEmpty() &&
                                            dragAmount > 0f
                                        ) {
                                            // Finger movement is damped to 42% and clamped to the
                                            // range from 0 to the maximum. For example, a 100px
                                            // move adds 42px, and at density 2 no amount of
                                            // dragging passes 164px. The condition above ignores
                                            // leftward drags, other people's messages, deleted
                                            // messages and any drag during selection mode.
                                            swipeReplyOffset =
                                                (
                                                    swipeReplyOffset +
                                                        dragAmount *
                                                        0.42f
                                                    )
                                                    .coerceIn(
                                                        0f,
                                                        swipeReplyMaxOffset
                                                    )
                                            // Fires only the first time the offset reaches the
                                            // threshold; further movement up to the maximum does
                                            // nothing more.
                                            if (!swipeReplyFired &&
                                                swipeReplyOffset >=
                                                swipeReplyThreshold
                                            ) {
                                                swipeReplyFired = true
                                                // Setting a reply target clears any edit in
                                                // progress, which keeps reply and edit exclusive.
                                                // The keyboard is then shown and the composer
                                                // focused, so the reply can be typed at once.
                                                replyingToId.value =
                                                    message.id
                                                editingMessageId.value =
                                                    null
                                                keyboardController?.show()
                                                composerFocusRequester
                                                    .requestFocus()
                                                // VIRTUAL_KEY haptic feedback confirms that the
                                                // reply was armed.
                                                sendView.performHapticFeedback(
                                                    HapticFeedbackConstants.VIRTUAL_KEY
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                    ) {
                        // The message whose id matches activeTargetId is drawn in the tertiary
                        // container colours instead of its side's colours.
                        val bubbleColor = if (activeTargetId.value != message.id) {
                            if (message.mine) {
                                mineBubbleColor
                            } else {
                                theirBubbleColor
                            }
                        } else {
                            MaterialTheme.colorScheme.tertiaryContainer
                        }
                        val bubbleContentColor = if (activeTargetId.value != message.id) {
                            if (message.mine) {
                                mineContentColor
                            } else {
                                theirContentColor
                            }
                        } else {
                            MaterialTheme.colorScheme.onTertiaryContainer
                        }
                        // Selected bubbles get a 1.2dp outline tinted with the primary colour;
                        // other bubbles have no border.
                        val bubbleBorder = if (isSelected) {
                            BorderStroke(
                                1.2.dp,
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.48f)
                            )
                        } else {
                            null
                        }
                        // The clip uses the same shape as the Surface, so the click ripple stays
                        // inside the bubble corners. Only others' bubbles in a light UI get a 1dp
                        // shadow.
                        Surface(
                            modifier = Modifier
                                .widthIn(max = maxBubbleWidth)
                                .clip(bubbleShape)
                                .combinedClickable(
                                    onLongClick = {
                                        if (desktopLayout) {
                                            // On desktop a long press opens this message's context
                                            // menu instead of selecting it.
                                            desktopMenuMessageId.value = message.id
                                        } else {
                                            // On touch layouts a long press gives haptic feedback
                                            // and adds the message to the selection, which starts
                                            // selection mode. Adding an id that is already present
                                            // leaves the set unchanged.
                                            sendView.performHapticFeedback(
                                                HapticFeedbackConstants.LONG_PRESS
                                            )
                                            selectedMessageIds.value =
                                                selectedMessageIds.value + message.id
                                        }
                                    },
                                    onClick = {
                                        val ids = selectedMessageIds.value
                                        if (ids.isNotEmpty()) {
                                            // Taps matter only in selection mode, that is, while
                                            // the set is non-empty, and then they toggle this id.
                                            // Example: tapping 9 in {5, 9} gives {5}, and tapping
                                            // 5 next empties the set and ends selection mode.
                                            selectedMessageIds.value =
                                                if (message.id in ids) ids - message.id else ids + message.id
                                        }
                                    }
                                ),
                            shape = bubbleShape,
                            color = bubbleColor,
                            contentColor = bubbleContentColor,
                            shadowElevation = if (!message.mine && !darkUi) 1.dp else 0.dp,
                            border = bubbleBorder
                        ) {
                            // The bubble body: forwarded label, quoted parent, then the text or the voice
                            // player, with the time and ticks.
                            MessageBubbleContent(
                                message, mineContentColor, theirContentColor, darkUi, activeTargetId, messages,
                                profile, deletedCopyLabel, maskedCopyLabel, englishChat
                            )
                        }
                        // The check badge overlaps the bubble's top-end corner by 7dp each way and
                        // is drawn above the reaction badge through its higher zIndex.
                        if (isSelected) {
                            Surface(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .offset(7.dp, (-7).dp)
                                    .size(20.dp)
                                    .zIndex(4f),
                                shape = CircleShape,
                                color = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary
                            ) {
                                Box(
                                    Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        "✓",
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }
                        // A reaction is hidden once the message is deleted for everyone, and the
                        // badge then receives null.
                        val shownReaction = message.reaction?.takeIf {
                            !message.deletedForEveryone
                        }
                        // Tapping the badge publishes the message to reactionDetailsMessage. The
                        // 14dp downward offset lets the badge hang below the bubble. An offset
                        // reserves no layout space, so the Spacer further down supplies it.
                        AnimatedReactionBadge(
                            shownReaction,
                            darkUi,
                            { reactionDetailsMessage.value = message },
                            Modifier
                                .align(Alignment.BottomStart)
                                .offset(6.dp, 14.dp)
                                .zIndex(3f)
                        )
                        // The floating quick-reaction strip appears only on touch layouts outside
                        // server chats. It shows only for the message that is selected alone, and
                        // only if that message is neither deleted nor masked.
                        if (!serverChat && !desktopLayout) {
                            if (singleSelected != null &&
                                singleSelected.id == message.id &&
                                !message.deletedForEveryone &&
                                !message.masked
                            ) {
                                // expanded is fixed to true, so the strip exists exactly as long
                                // as the condition above holds. Dismissing it clears the
                                // selection. focusable = false in PopupProperties keeps the popup
                                // from taking focus.
                                DropdownMenu(
                                    expanded = true,
                                    onDismissRequest = {
                                        selectedMessageIds.value =
                                            emptySet()
                                    },
                                    properties = PopupProperties(focusable = false),
                                    shape = CircleShape,
                                    containerColor = MaterialTheme.colorScheme.surface,
                                    tonalElevation = 0.dp,
                                    shadowElevation = 5.dp,
                                    border = BorderStroke(
                                        1.dp,
                                        MaterialTheme.colorScheme.primary.copy(alpha = 0.18f)
                                    )
                                ) {
                                    Row(
                                        Modifier.padding(horizontal = 6.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Each quick reaction is a round, clickable emoji.
                                        quickReactions.forEach { emoji ->
                                            Text(
                                                emoji,
                                                fontSize = 22.sp,
                                                modifier = Modifier
                                                    .clip(CircleShape)
                                                    .clickable {
                                                        // The selection is cleared before onReactMessage is
                                                        // called, so the strip and selection mode close
                                                        // together with the reaction.
                                                        selectedMessageIds.value = emptySet()
                                                        onReactMessage(message, emoji)
                                                    }
                                                    .padding(6.dp)
                                            )
                                        }
                                        Text(
                                            "+",
                                            fontSize = 22.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            modifier = Modifier
                                                .clip(CircleShape)
                                                .clickable {
                                                    // The "+" item records this message as the target of
                                                    // the full emoji palette and leaves selection mode.
                                                    paletteMessageId.value = message.id
                                                    selectedMessageIds.value = emptySet()
                                                }
                                                .padding(6.dp)
                                        )
                                    }
                                }
                            }
                        }
                        // A desktop menu is composed for every row, but it opens only in the row
                        // whose id equals desktopMenuMessageId. Dismissing the menu clears that
                        // id, and every item below also clears it first.
                        val menuOpenForThis = desktopMenuMessageId.value != null &&
                            desktopMenuMessageId.value == message.id
                        DropdownMenu(
                            expanded = menuOpenForThis,
                            onDismissRequest = { desktopMenuMessageId.value = null }
                        ) {
                            Row(
                                Modifier.padding(horizontal = 6.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The same quick reactions as on touch layouts; the menu is closed
                                // before the reaction is sent.
                                quickReactions.forEach { emoji ->
                                    Text(
                                        emoji,
                                        fontSize = 20.sp,
                                        modifier = Modifier
                                            .clip(CircleShape)
                                            .clickable {
                                                desktopMenuMessageId.value = null
                                                onReactMessage(message, emoji)
                                            }
                                            .padding(6.dp)
                                    )
                                }
                            }
                            // Reply is offered only when replies are allowed and the message is
                            // not deleted. Unlike the swipe, it sets the target without showing
                            // the keyboard or focusing the composer.
                            if (canReplyMessages && !message.deletedForEveryone) {
                                DropdownMenuItem(
                                    text = { Text(tr("Répondre", "Reply")) },
                                    onClick = {
                                        desktopMenuMessageId.value = null
                                        replyingToId.value = message.id
                                        editingMessageId.value = null
                                    }
                                )
                            }
                            // Copies the same text the bubble shows, so a deleted or masked
                            // message copies its label. A short Toast built with the view's
                            // context then confirms the copy.
                            DropdownMenuItem(
                                text = { Text(tr("Copier", "Copy")) },
                                onClick = {
                                    desktopMenuMessageId.value = null
                                    val copied = when {
                                        message.deletedForEveryone -> deletedCopyLabel
                                        message.masked -> maskedCopyLabel
                                        else -> message.text
                                    }
                                    clipboard.setText(AnnotatedString(copied))
                                    Toast.makeText(
                                        sendView.context,
                                        copiedNotice,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            )
                            // Pinning is not offered in server chats.
                            if (!serverChat) {
                                DropdownMenuItem(
                                    text = { Text(tr("Épingler", "Pin")) },
                                    onClick = {
                                        desktopMenuMessageId.value = null
                                        onPinMessage(message)
                                    }
                                )
                            }
                            // Replaces any existing selection with this message alone.
                            DropdownMenuItem(
                                text = { Text(tr("Sélectionner", "Select")) },
                                onClick = {
                                    desktopMenuMessageId.value = null
                                    selectedMessageIds.value = setOf(message.id)
                                }
                            )
                            // Edit is offered only for own, undeleted messages while the draft is
                            // blank, so loading the message text into draft never overwrites
                            // unsent text. Choosing it also clears any reply target.
                            if (canEditMessages &&
                                message.mine &&
                                !message.deletedForEveryone &&
                                draft.value.isBlank()
                            ) {
                                DropdownMenuItem(
                                    text = { Text(tr("Éditer", "Edit")) },
                                    onClick = {
                                        desktopMenuMessageId.value = null
                                        replyingToId.value = null
                                        editingMessageId.value = message.id
                                        draft.value = message.text
                                    }
                                )
                            }
                            // Forward works through the selection: it selects only this message,
                            // then sets forwardOpen.
                            DropdownMenuItem(
                                text = { Text(tr("Transférer", "Forward")) },
                                onClick = {
                                    desktopMenuMessageId.value = null
                                    selectedMessageIds.value = setOf(message.id)
                                    forwardOpen.value = true
                                }
                            )
                            // Reporting is offered only for other people's messages. Once
                            // messageAlreadyReported returns true, the item shows the reported
                            // label and is disabled. Choosing it sets reportMessageTarget.
                            if (!message.mine) {
                                val reported = messageAlreadyReported(message)
                                DropdownMenuItem(
                                    text = {
                                        Text(
                                            if (reported) {
                                                tr("Message signalé", "Message reported")
                                            } else {
                                                tr("Signaler le message", "Report message")
                                            }
                                        )
                                    },
                                    enabled = !reported,
                                    onClick = {
                                        desktopMenuMessageId.value = null
                                        reportMessageTarget.value = message
                                    }
                                )
                            }
                            // Opens message info by publishing the message to infoMessage.
                            DropdownMenuItem(
                                text = { Text(tr("Info message", "Message info")) },
                                onClick = {
                                    desktopMenuMessageId.value = null
                                    infoMessage.value = message
                                }
                            )
                            // Delete removes nothing here; it puts this single id into
                            // deleteSelectionIds for the owning screen to act on.
                            DropdownMenuItem(
                                text = { Text(tr("Supprimer", "Delete")) },
                                onClick = {
                                    desktopMenuMessageId.value = null
                                    deleteSelectionIds.value = setOf(message.id)
                                }
                            )
                        }
                    }
                }
            }
            // The retry link shows under own messages that are still pending and whose id is in
            // ChatDirectory.failedSends.
            if (message.mine &&
                message.pending &&
                message.id in ChatDirectory.failedSends
            ) {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    Text(
                        tr(
                            "Non envoyé · Réessayer",
                            "Not sent · Retry"
                        ),
                        Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
                                // retryFailedSends is called with no argument, so the call is not
                                // tied to this message.
                                chatApi?.retryNow()
                            }
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            // Reserves 14dp for the reaction badge that hangs below the bubble. The condition
            // matches the one that gives the badge a non-null reaction.
            if (message.reaction != null && !message.deletedForEveryone) {
                Spacer(Modifier.height(14.dp))
            }
            // A ScamWarning is added below messages from others that are not deleted and for which
            // looksLikeMoneyRequest returns true.
            if (!message.mine &&
                !message.deletedForEveryone &&
                looksLikeMoneyRequest(message.text)
            ) {
                // remember without keys keeps one lambda instance across recompositions. Reporting
                // from the warning sets reportOpen rather than targeting this message through
                // reportMessageTarget.
                val onReport = remember {
                    {
                        reportOpen.value = true
                    }
                }
                ScamWarning(onReport)
            }
        }
        // The wedding card sits outside the Column, so it gets neither the entrance animation nor
        // the group padding. It follows the message at index effectiveWeddingAnchor - 1: an anchor
        // of 5 places it after messages[4], and an anchor of 0 shows it nowhere.
        if (showWeddingCard && intValue + 1 == effectiveWeddingAnchor) {
            weddingCardContent()
        }
    }
}

/*
 * Builds the inputs for NotificationsScreen from the store and the shared navigation state, then
 * renders it. Read notifications and premium status come from the store on each recomposition.
 * Matched profiles and messaged profile ids are worked out from the given id sets and message
 * maps. Each handler is remembered against the states it writes, so the screen gets the same
 * lambda instances until a key changes. Every navigation handler first sets notificationsOpen to
 * false, so the panel is gone before the target page state is written.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile

/**
 * Shows NotificationsScreen; every handler closes the notifications panel before navigating.
 */
@Composable
fun NotificationsPanel(
    store: NativeStore,
    allConversations: List<Conversation>,
    notificationIds: Set<String>,
    notificationsOpen: MutableState<Boolean>,
    morePage: MutableState<MorePage?>,
    likersCount: Int,
    requestProfile: Profile?,
    compatibilityNotificationProfile: Profile?,
    visitorNotificationProfile: Profile?,
    moreFromSpace: MutableState<Boolean>,
    moreBackStack: MutableState<List<MorePage>>,
    resumeConversationId: MutableState<String?>,
    openChatWith: (Profile) -> Unit,
    navigateMain: (MainPage) -> Unit,
    matchedIds: Set<String>,
    conversations: Map<String, List<ChatMessage>>,
    selectedProfile: MutableState<Profile?>,
) {
    val readNotifications = store.readNotifications
    val onMarkRead = remember(store) { store::markNotificationRead }
    val premium = store.isPremium()
    // Keeps the order of AppData.profiles. An id in matchedIds with no profile there is
    // dropped, so three ids with one unknown give two profiles.
    val matchedProfiles = AppData.profiles.filter { it.id in matchedIds }
    // A conversation counts as messaged if either the live map or the directory has messages for it.
    val messagedIds = allConversations.filter { conversation ->
        conversations[conversation.id].orEmpty().isNotEmpty() ||
            ChatDirectory.messages[conversation.id].orEmpty().isNotEmpty()
    }.map { it.profileId }.toSet()
    // Keyed on notificationIds so that mark-all covers the ids of the current composition, not
    // a set captured earlier.
    val onMarkAllRead = remember(store, notificationIds) {
        val handler: () -> Unit = {
            store.markAllNotificationsRead(notificationIds)
        }
        handler
    }
    val onDismiss = remember(notificationsOpen) {
        val handler: () -> Unit = {
            notificationsOpen.value = false
        }
        handler
    }
    val onProfileSelect = remember(notificationsOpen) {
        val handler: (Profile) -> Unit = {
            notificationsOpen.value = false
            selectedProfile.value = it
        }
        handler
    }
    // Passed as onOpenVerificationProfile, so opening the verification entry closes the panel
    // and shows the SAFETY page of the More section.
    val onProfileToggle = remember(notificationsOpen, morePage) {
        val handler: () -> Unit = {
            notificationsOpen.value = false
            morePage.value = MorePage.SAFETY
        }
        handler
    }
    // Clears the origin flag, the back stack and any conversation to resume before setting
    // LIKES, so Likes opens with no history and no pending chat.
    val onLikes = remember(notificationsOpen, moreFromSpace, moreBackStack, resumeConversationId, morePage) {
        val handler: () -> Unit = {
            notificationsOpen.value = false
            moreFromSpace.value = false
            moreBackStack.value = emptyList()
            resumeConversationId.value = null
            morePage.value = MorePage.LIKES
        }
        handler
    }
    val onOpenChat = remember(notificationsOpen, openChatWith) {
        val handler: (Profile) -> Unit = {
            notificationsOpen.value = false
            openChatWith(it)
        }
        handler
    }
    // Sets morePage to null so any open More page is closed before the main tab switches to
    // MESSAGES. Unlike onLikes, it leaves moreFromSpace unchanged.
    val onMessages = remember(notificationsOpen, moreBackStack, resumeConversationId, morePage, navigateMain) {
        val handler: () -> Unit = {
            notificationsOpen.value = false
            moreBackStack.value = emptyList()
            resumeConversationId.value = null
            morePage.value = null
            navigateMain(MainPage.MESSAGES)
        }
        handler
    }

    // A tapped match goes through onOpenChat, so it opens the chat with that profile directly.
    NotificationsScreen(
        store = store,
        readNotifications = readNotifications,
        onMarkRead = onMarkRead,
        onMarkAllRead = onMarkAllRead,
        onClose = onDismiss,
        onOpenPreviewProfile = onProfileSelect,
        onOpenVerificationProfile = onProfileToggle,
        likersCount = likersCount,
        premium = premium,
        matchedProfiles = matchedProfiles,
        requestProfile = requestProfile,
        compatibilityNotificationProfile = compatibilityNotificationProfile,
        visitorNotificationProfile = visitorNotificationProfile,
        onOpenLikes = onLikes,
        onOpenMatches = onOpenChat,
        onOpenMessages = onMessages,
        messagedProfileIds = messagedIds,
    )
}

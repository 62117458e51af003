/*
 * Top-level helpers for the main Compose screen that change UI state holders passed in by the
 * caller and call NativeStore for login, favorites, chats, message requests, match reminders, tips
 * and the guide. None of them return new state: each writes the given MutableState,
 * MutableIntState or SnapshotStateMap directly, so the caller's composition recomposes from those
 * holders. Opening a chat depends on whether the profile id is a server member id. Server ids go
 * through openServerChat, which can take a callback that receives the chat id. Other ids use the
 * local conversations list and chatHistory. Back presses close the topmost open layer first, in a
 * fixed priority order.
 */
package com.brarito.bonfoyer

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.Profile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun <T> clearState(state: MutableState<T?>) {
    state.value = null
}

private fun toggleFavoriteWithHaptic(
    view: View,
    store: NativeStore,
    id: String,
) {
    // The haptic tick fires before the store toggles the favorite, so feedback is given whatever
    // the toggle does.
    Haptics.tick(view)
    store.toggleFavorite(id)
}

/**
 * authMode uses the strings "login" and "register" to pick a form, and null to close it.
 */
private fun showLogin(authMode: MutableState<String?>) {
    authMode.value = "login"
}

private fun closeAuth(authMode: MutableState<String?>) {
    authMode.value = null
}

private fun loginWithIdentifier(
    store: NativeStore,
    welcome: String,
    identifier: String,
): Boolean {
    val ok = store.login(identifier)
    // The greeting shows only when the store accepts the identifier, and it uses publicFirstName
    // of the stored user name. The store's result is returned unchanged.
    if (ok) Celebrations.show("$welcome, ${publicFirstName(store.userName)} \u2764\ufe0f")
    return ok
}

private fun openProfileChat(
    store: NativeStore,
    conversations: List<Conversation>,
    onNavigate: (MainPage) -> Unit,
    scope: CoroutineScope,
    chatProfileIds: Set<String>,
    likedBackMessage: String,
    selectedProfile: MutableState<Profile?>,
    composeTargetId: MutableState<String?>,
    moreOpenChatId: MutableState<String?>,
    commMessagesChatId: MutableState<Long?>,
    snackbarHostState: SnackbarHostState,
    accessRestrictedMessage: String,
    networkUnavailableMessage: String,
    pendingChatId: MutableIntState,
    moreOpenChatIsBlind: MutableState<Boolean>,
    profile: Profile,
) {
    // canOpenProfileChat decides from the user's gender, community country and blocked profiles.
    // When it refuses, the function returns without changing any state.
    if (!canOpenProfileChat(profile, store.userGender, store.communityCountry, store.blockedProfiles)) return
    val incomingConversation = conversations.firstOrNull {
        it.profileId == profile.id
    }
    // An incoming conversation whose request does not yet allow sending, judged from its requested
    // flag and whether its id is in acceptedMessageRequests, blocks the chat. All chat and profile
    // overlays are cleared and the user lands on Messages. The snackbar is launched in the scope
    // because showSnackbar suspends.
    if (incomingConversation != null && !incomingRequestAllowsSending(
            incomingConversation.requested,
            incomingConversation.id in store.acceptedMessageRequests,
        )
    ) {
        selectedProfile.value = null
        composeTargetId.value = null
        moreOpenChatId.value = null
        commMessagesChatId.value = null
        onNavigate(MainPage.MESSAGES)
        scope.launch {
            snackbarHostState.showSnackbar(accessRestrictedMessage)
        }
        return
    }
    if (isServerMemberId(profile.id)) {
        // A server member with no entry in chatProfileIds and none in ChatDirectory has no chat
        // yet.
        if (profile.id !in chatProfileIds && ChatDirectory.forProfile(profile.id) == null) {
            // A mutual like counts only when the profile is today's reveal, is also the liked-back
            // reveal, and is in likedProfiles. Any one of these missing falls through to the
            // request draft.
            if (profile.id == store.dailyRevealProfileId &&
                profile.id == store.revealLikedBackId &&
                profile.id in store.likedProfiles
            ) {
                // Both liked each other today — open chat immediately
                AppFeedback.show(likedBackMessage)
                scope.launch {
                    openChatWithReveal(
                        profile = profile,
                        networkUnavailableMessage = networkUnavailableMessage,
                        store = store,
                        scope = scope,
                        pendingChatId = pendingChatId,
                        selectedProfile = selectedProfile,
                        composeTargetId = composeTargetId,
                        commMessagesChatId = commMessagesChatId,
                        moreOpenChatId = moreOpenChatId,
                        moreOpenChatIsBlind = moreOpenChatIsBlind,
                    )
                }
                return
            }
            // No chat yet: open the Send Request screen
            selectedProfile.value = null
            composeTargetId.value = null
            commMessagesChatId.value = null
            // For example, profile id "42" sets moreOpenChatId to "request-draft-42".
            moreOpenChatId.value = "request-draft-${profile.id}"
            return
        }
        // An existing server chat opens with no first-message callback.
        openServerChat(
            store, scope, pendingChatId, selectedProfile,
            composeTargetId, commMessagesChatId,
            moreOpenChatId, moreOpenChatIsBlind, profile,
        )
        return
    }
    // For a local profile, a chat is started only when no conversation exists for it yet. The open
    // chat is then set from conversationIdFor.
    if (conversations.none { it.profileId == profile.id }) store.startChat(profile.id)
    selectedProfile.value = null
    composeTargetId.value = null
    commMessagesChatId.value = null
    moreOpenChatId.value = conversationIdFor(conversations, profile.id)
}

/**
 * Adds or clears FLAG_SECURE right away. Disposal does nothing, so the flag stays as set until
 * another call or clearSecureFlagOnDispose changes it. With a null window, both functions do
 * nothing.
 */
private fun DisposableEffectScope.applySecureFlag(
    secure: Boolean,
    window: Window?,
): DisposableEffectResult {
    if (secure) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
    return onDispose { }
}

private fun DisposableEffectScope.clearSecureFlagOnDispose(window: Window?): DisposableEffectResult =
    onDispose { window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE) }

private fun requestProfileChat(
    onOpenChat: (Profile) -> Unit,
    store: NativeStore,
    chatProfileIds: Set<String>,
    conversations: List<Conversation>,
    lastRequestMessage: String,
    requestLimitShown: MutableState<Boolean>,
    profile: Profile,
) {
    // Server member ids skip the blocking check and the daily request quota here. They go straight
    // to onOpenChat.
    if (isServerMemberId(profile.id)) {
        onOpenChat(profile)
        return
    }
    if (!canOpenProfileChat(profile, store.userGender, store.communityCountry, store.blockedProfiles)) return
    if (profile.id !in chatProfileIds) {
        // Opening a profile that already has a conversation does not use up a request.
        if (conversations.any { it.profileId == profile.id }) {
            onOpenChat(profile)
            return
        }
        // Free accounts get a limited number of message requests per day
        if (!store.isPremium() && store.requestsUsedToday() >= 3) {
            requestLimitShown.value = true
            return
        }
        store.recordMessageRequest(profile.id)
        // The count is read again after recording, so the last-request notice shows exactly on the
        // third request. For example, 2 used, then this request is recorded, giving 3, and the
        // notice appears.
        if (!store.isPremium() && store.requestsUsedToday() == 3) {
            AppFeedback.show(lastRequestMessage)
        }
        onOpenChat(profile)
        return
    }
    // Profiles already in chatProfileIds open without any quota check.
    onOpenChat(profile)
}

private fun handleBack(
    closeMorePage: () -> Unit,
    page: MainPage,
    onNavigate: (MainPage) -> Unit,
    activity: Activity?,
    pressBackAgainMessage: String,
    overlayPanelOpen: MutableState<Boolean>,
    selectedProfile: MutableState<Profile?>,
    sidePanelOpen: MutableState<Boolean>,
    moreOpenChatId: MutableState<String?>,
    commMessagesChatId: MutableState<Long?>,
    morePage: MutableState<MorePage?>,
    discoverFilterOpen: MutableState<Boolean>,
    messagesSearchOpen: MutableState<Boolean>,
    lastBackPressTime: MutableState<Long>,
) {
    // Each press closes only the first open item in this order: admin nav, overlay panel, selected
    // profile, side panel, open chat, More page, Discover filter, Messages search. After those it
    // goes back to Home, and on Home it tries to exit.
    val nav = AdminNav
    if (nav.open) {
        nav.open = false
    } else if (overlayPanelOpen.value) {
        overlayPanelOpen.value = false
    } else if (selectedProfile.value != null) {
        selectedProfile.value = null
    } else if (sidePanelOpen.value) {
        sidePanelOpen.value = false
    } else if (moreOpenChatId.value != null) {
        // Both chat ids are cleared together, so no conversation stays selected after the chat
        // closes.
        moreOpenChatId.value = null
        commMessagesChatId.value = null
    } else if (morePage.value != null) {
        closeMorePage()
    } else if (page == MainPage.DISCOVER && discoverFilterOpen.value) {
        discoverFilterOpen.value = false
    } else if (page == MainPage.MESSAGES && messagesSearchOpen.value) {
        messagesSearchOpen.value = false
    } else if (page != MainPage.HOME) {
        onNavigate(MainPage.HOME)
    } else {
        // A second back press on Home within two seconds leaves the app
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the window. For
        // example, a press at 10000 ms is stored and the hint shows. A press at 11500 ms is 1500
        // ms later, which is within 2000, so the activity finishes. A press at 12500 ms would
        // instead be stored again.
        if (now - lastBackPressTime.value <= 2000L) {
            activity?.finish()
        } else {
            lastBackPressTime.value = now
            AppFeedback.show(pressBackAgainMessage)
        }
    }
}

private fun showRegister(authMode: MutableState<String?>) {
    authMode.value = "register"
}

private fun loginWithSavedAccount(
    store: NativeStore,
    welcome: String,
) {
    if (store.loginSavedAccount()) {
        Celebrations.show("$welcome, ${publicFirstName(store.userName)} \u2764\ufe0f")
    }
}

private fun changeLanguage(
    store: NativeStore,
    language: String,
) {
    store.updateLanguage(language)
}

/**
 * Runs the given lambda once, on the calling thread.
 */
private fun invokeAction(action: () -> Unit) {
    action()
}

private fun closeAdminNav() {
    AdminNav.open = false
}

private fun adminNavOverlayStyle(visible: Boolean): OverlayStyle = OverlayStyle.RIGHT

private fun closeSidePanel(sidePanelOpen: MutableState<Boolean>) {
    sidePanelOpen.value = false
}

private fun sidePanelOverlayStyle(visible: Boolean): OverlayStyle = OverlayStyle.RIGHT

private fun closeChat(
    closeMorePage: () -> Unit,
    morePage: MutableState<MorePage?>,
    moreSelection: MutableState<*>,
    moreOpenChatId: MutableState<String?>,
    commMessagesChatId: MutableState<Long?>,
) {
    // A chat reached from a More page that has a selection closes the whole page. Otherwise only
    // the chat ids are cleared and the page stays.
    if (morePage.value != null && moreSelection.value != null) {
        closeMorePage()
    } else {
        moreOpenChatId.value = null
        commMessagesChatId.value = null
    }
}

private fun closeSelectedProfile(selectedProfile: MutableState<Profile?>) {
    selectedProfile.value = null
}

private fun profileOverlayStyle(profile: Profile): OverlayStyle = OverlayStyle.ZOOM

/**
 * Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
 */
private fun halfOffset(value: Int): Int = value / 2

private fun closeOverlayPanel(overlayPanelOpen: MutableState<Boolean>) {
    overlayPanelOpen.value = false
}

private fun overlayPanelOverlayStyle(visible: Boolean): OverlayStyle = OverlayStyle.RIGHT

private fun isChromeShown(
    page: MainPage,
    discoverChrome: DiscoverChromeState,
    compatibilityChrome: DiscoverChromeState,
): Boolean = when (page) {
    // On Discover and Compatibility, the chrome counts as shown only while that page's state has
    // lower below 0.05. Every other page always reports it shown.
    MainPage.DISCOVER -> discoverChrome.lower < 0.05f
    MainPage.COMPATIBILITY -> compatibilityChrome.lower < 0.05f
    else -> true
}

private fun dismissTip(
    store: NativeStore,
    activeTipId: MutableState<String?>,
    id: String,
) {
    // The tip is marked seen in the store before it is hidden, so it is recorded even though the
    // active tip is cleared.
    store.markTipSeen(id)
    activeTipId.value = null
}

private fun skipAllTips(
    store: NativeStore,
    activeTipId: MutableState<String?>,
) {
    // Every id in COACH_TIP_IDS is passed to the store at once, and then the current tip is
    // hidden.
    store.skipAllTips(COACH_TIP_IDS)
    activeTipId.value = null
}

private fun sendFirstMessage(
    profile: Profile,
    store: NativeStore,
    conversations: List<Conversation>,
    chatHistory: SnapshotStateMap<String, List<ChatMessage>>,
    onOpenChat: (Profile) -> Unit,
    view: View,
    scope: CoroutineScope,
    pendingChatId: MutableIntState,
    selectedProfile: MutableState<Profile?>,
    composeTargetId: MutableState<String?>,
    commMessagesChatId: MutableState<Long?>,
    moreOpenChatId: MutableState<String?>,
    moreOpenChatIsBlind: MutableState<Boolean>,
    text: String,
) {
    if (isServerMemberId(profile.id)) {
        // Before opening, the match-later flag and the match notification are cleared. The
        // notification id comes from the profile id and its match date, which may be null. The
        // text is sent only once openServerChat hands over a chat id.
        store.setMatchLater(profile.id, false)
        store.markNotificationRead(matchNotificationId(profile.id, store.matchDates[profile.id]))
        openServerChat(
            store, scope, pendingChatId, selectedProfile,
            composeTargetId, commMessagesChatId,
            moreOpenChatId, moreOpenChatIsBlind, profile,
        ) { chatId -> sendServerFirstMessage(store, text, view, chatId) }
        return
    }
    if (conversations.none { it.profileId == profile.id }) store.startChat(profile.id)
    val conversationId = conversationIdFor(conversations, profile.id)
    // A conversation with no history yet starts from an empty list.
    val history = chatHistory[conversationId] ?: emptyList()
    store.recordMessageSent(profile.id)
    // allocateChatMessageIds works from the existing history, so the new id is drawn against the
    // ids already in this conversation.
    val messageId = allocateChatMessageIds(history, 1).first()
    val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
    // A new list is assigned to the map rather than changed in place, so observers of the
    // SnapshotStateMap see the added message. The message holds an HH:mm time in the default
    // locale and the epoch time in milliseconds.
    chatHistory[conversationId] = history + ChatMessage(messageId, true, text, time, System.currentTimeMillis())
    store.setMatchLater(profile.id, false)
    store.markNotificationRead(matchNotificationId(profile.id, store.matchDates[profile.id]))
    onOpenChat(profile)
}

private fun sendServerFirstMessage(
    store: NativeStore,
    text: String,
    view: View,
    chatId: String,
) {
    // The send is skipped when serverSocial or its chat is null. The sent sound plays either way.
    store.serverSocial?.chat?.send(chatId, text)
    Sounds.messageSent(view.context)
}

private fun openMatchChat(
    store: NativeStore,
    profile: Profile,
    onOpenChat: (Profile) -> Unit,
) {
    // The match notification is marked read before navigating, so it no longer counts as unread
    // once the chat is open.
    store.markNotificationRead(matchNotificationId(profile.id, store.matchDates[profile.id]))
    onOpenChat(profile)
}

private fun remindMatchLater(
    store: NativeStore,
    profile: Profile,
    composeTargetId: MutableState<String?>,
) {
    // Marks the match for later and closes the compose target without sending anything.
    store.setMatchLater(profile.id, true)
    composeTargetId.value = null
}

private fun dismissRequestLimit(requestLimitShown: MutableState<Boolean>) {
    requestLimitShown.value = false
}

private fun finishGuide(
    store: NativeStore,
    guideVisible: MutableState<Boolean>,
) {
    // The store records the guide as complete before the guide is hidden.
    store.completeGuide()
    guideVisible.value = false
}

/** A coach target counts as visible when it has a real size and its center lies inside the view. */
private fun onScreen(
    view: View,
    targetId: String,
): Boolean {
    val rect = CoachTargets.rects[targetId] ?: return false
    val center = rect.center
    // A view with zero width or height sets no upper bound on that axis.
    val maxX = view.width.toFloat().takeIf { it > 0f } ?: Float.MAX_VALUE
    val maxY = view.height.toFloat().takeIf { it > 0f } ?: Float.MAX_VALUE
    // Targets of 8 px or less in either dimension are rejected. A top of -1 is still allowed. For
    // example, in a 1080-wide view, a 20×20 target centered at x 1100 is off screen.
    return rect.width > 8f && rect.height > 8f && rect.top >= -1f &&
        center.x in 0f..maxX && center.y in 0f..maxY
}

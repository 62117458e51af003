/*
 * Wraps the more-page body in a full-screen Surface and passes every argument straight through to
 * MorePageSurfaceContent, adding no logic of its own. The MutableState and MutableIntState
 * parameters are shared with the caller, so any write the inner content makes, such as closing a
 * page, setting the active conversation or picking a profile, is seen by the composables that own
 * that state. Lambdas such as closeMorePage, navigateMain and openChatWith carry navigation
 * requests back out.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope

// Full-size background surface hosting the currently shown "more" page.
@Composable
internal fun MorePageContent(
    current: MorePage,
    store: NativeStore,
    profileSectionOpen: MutableState<GuidePageScreen?>,
    profileBackGeneration: MutableIntState,
    closeMorePage: () -> Unit,
    notificationsOpen: MutableState<Boolean>,
    openNestedMorePage: (MorePage) -> Unit,
    unreadNotifications: Int,
    overlayStateHolder: SaveableStateHolder,
    toggleFavorite: (Profile) -> Unit,
    scope: CoroutineScope,
    guideOpen: MutableState<GuidePage?>,
    moreFromSpace: MutableState<ProfileSpace?>,
    profileStartSection: MutableState<GuidePageScreen?>,
    morePage: MutableState<MorePage?>,
    likeProfile: (Profile) -> Unit,
    moreBackStack: MutableState<MorePage?>,
    resumeConversationId: MutableState<String?>,
    activeConversationId: MutableState<String?>,
    activeConversationTargetMessageId: MutableState<String?>,
    resumeConversationMessageId: MutableState<String?>,
    navigateMain: (Int?) -> Unit,
    openChatWith: (Profile) -> Unit,
    matchEntries: List<MatchEntry>,
    allConversations: List<Conversation>,
    matchProfileId: MutableState<String?>,
    selectedProfile: MutableState<Profile?>,
    snackbar: SnackbarHostState,
    conversations: SnapshotStateMap<String, List<ChatMessage>>,
) {
    // Filling the whole size with the theme background makes the page cover whatever sits behind
    // it, and Surface gives its children the matching content color for that background.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        // The arguments are positional, so their order must match MorePageSurfaceContent's
        // parameter list exactly; several share a type, such as the MutableState<String?>
        // conversation and message ids, and swapping two of them would still compile but wire up
        // the wrong state.
        MorePageSurfaceContent(
            current,
            store,
            profileSectionOpen,
            profileBackGeneration,
            closeMorePage,
            notificationsOpen,
            openNestedMorePage,
            unreadNotifications,
            overlayStateHolder,
            toggleFavorite,
            scope,
            guideOpen,
            moreFromSpace,
            profileStartSection,
            morePage,
            likeProfile,
            moreBackStack,
            resumeConversationId,
            activeConversationId,
            activeConversationTargetMessageId,
            resumeConversationMessageId,
            navigateMain,
            openChatWith,
            matchEntries,
            allConversations,
            matchProfileId,
            selectedProfile,
            snackbar,
            conversations,
        )
    }
}

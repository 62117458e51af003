/*
 * Bundles the app's shared navigation, profile and chat state so that one object can
 * render a More page. Invoking it with a MorePage fills the screen with a themed Surface and hands
 * every constructor value straight to MoreScreenCallbacks. The MutableState, MutableIntState and
 * SnapshotStateMap fields are passed as references, so writes made inside the page land in the
 * caller's state and recompose whoever reads it. Callbacks such as closeMorePage and navigateMain
 * run in the caller, which owns the navigation itself.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope

/**
 * Plain values such as matchEntries and allConversations are fixed when the
 * instance is built, so a newer count or list needs a new instance, while the state holders stay
 * live.
 */
class MorePageContent(
    private val store: NativeStore,
    private val profileSectionOpen: MutableState<Boolean>,
    private val profileBackGeneration: MutableIntState,
    private val closeMorePage: () -> Unit,
    private val openNestedMorePage: (MorePage) -> Unit,
    private val overlayStateHolder: SaveableStateHolder,
    private val toggleFavorite: (Profile) -> Unit,
    private val scope: CoroutineScope,
    private val guideOpen: MutableState<Boolean>,
    private val moreFromSpace: MutableState<Boolean>,
    private val profileStartSection: MutableState<String?>,
    private val morePage: MutableState<MorePage?>,
    private val likeProfile: (Profile) -> Unit,
    private val moreBackStack: MutableState<List<MorePage>>,
    private val resumeConversationId: MutableState<String?>,
    private val activeConversationId: MutableState<String?>,
    private val activeConversationTargetMessageId: MutableState<Long?>,
    private val resumeConversationMessageId: MutableState<Long?>,
    private val navigateMain: (MainPage) -> Unit,
    private val openChatWith: (Profile) -> Unit,
    private val matchEntries: List<MatchEntry>,
    private val allConversations: List<Conversation>,
    private val matchProfileId: MutableState<String?>,
    private val selectedProfile: MutableState<Profile?>,
    private val snackbar: SnackbarHostState,
    private val conversations: SnapshotStateMap<String, List<ChatMessage>>,
) {
    // As an operator invoke, an instance is called like a composable function, for example
    // content(page), and current picks which page MoreScreenCallbacks draws.
    @Composable
    operator fun invoke(
        current: MorePage,
    ) {
        // Fills all available space and paints the theme background colour behind the page.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
        ) {
            // The page keeps its saved state under its own name, below the app's top bar.
            Box(Modifier.statusBarsPadding().padding(top = 62.dp)) {
                overlayStateHolder.SaveableStateProvider(current.name) {
                    MoreScreenCallbacks(
                        shownPage = current,
                        store = store,
                        profileSectionOpen = profileSectionOpen,
                        profileBackGeneration = profileBackGeneration,
                        closeMorePage = closeMorePage,
                        openNestedMorePage = openNestedMorePage,
                        toggleFavorite = toggleFavorite,
                        scope = scope,
                        guideOpen = guideOpen,
                        moreFromSpace = moreFromSpace,
                        profileStartSection = profileStartSection,
                        morePage = morePage,
                        likeProfile = likeProfile,
                        moreBackStack = moreBackStack,
                        resumeConversationId = resumeConversationId,
                        activeConversationId = activeConversationId,
                        activeConversationTargetMessageId = activeConversationTargetMessageId,
                        resumeConversationMessageId = resumeConversationMessageId,
                        navigateMain = navigateMain,
                        openChatWith = openChatWith,
                        matchEntries = matchEntries,
                        allConversations = allConversations,
                        matchProfileId = matchProfileId,
                        selectedProfile = selectedProfile,
                        snackbar = snackbar,
                        conversations = conversations,
                    ).MoreScreenContent()
                }
            }
        }
    }
}

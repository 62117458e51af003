/*
 * Draws one page inside the animated area of the more screen. It fills the slot with the theme
 * background colour, opens a saveable state scope named after the page, and hands every shared
 * state object and callback to BonFoyerAppKtPageLambda, which draws that page's content. Like
 * MorePageContent, it only forwards references and keeps no state of its own.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the same shared references as MorePageContent, minus the values used only by the top bar.
 * A fresh instance is built for each composed page.
 */
internal class MorePageContentAnimatedLambda(
    private val overlayStateHolder: SaveableStateHolder,
    private val store: NativeStore,
    private val toggleFavorite: (String) -> Unit,
    private val scope: CoroutineScope,
    private val guideOpen: MutableState<Boolean>,
    private val openNestedMorePage: (MorePage) -> Unit,
    private val moreFromSpace: MutableState<Boolean>,
    private val profileStartSection: MutableState<ProfileSection?>,
    private val morePage: MutableState<MorePage?>,
    private val likeProfile: (Profile) -> Unit,
    private val moreBackStack: MutableState<List<MorePage>>,
    private val resumeConversationId: MutableState<String?>,
    private val activeConversationId: MutableState<String?>,
    private val activeConversationTargetMessageId: MutableState<String?>,
    private val resumeConversationMessageId: MutableState<String?>,
    private val navigateMain: (MainTab) -> Unit,
    private val profileSectionOpen: MutableState<Boolean>,
    private val openChatWith: (Profile) -> Unit,
    private val closeMorePage: () -> Unit,
    private val matchEntries: List<MatchEntry>,
    private val allConversations: List<Conversation>,
    private val matchProfileId: MutableState<String?>,
    private val selectedProfile: MutableState<Profile?>,
    private val snackbar: SnackbarHostState,
    private val profileBackGeneration: MutableIntState,
    private val conversations: SnapshotStateList<Conversation>,
) {

    /**
     * AnimatedContent calls this once for each page it is composing. During a transition this
     * happens twice: once for the page leaving and once for the page arriving.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        shownPage: MorePage,
    ) {
        // The opaque background means that while two pages overlap during a slide, the one
        // underneath is hidden except where the top one has moved away.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
        ) {
            // Each page keeps its saved state under its own name while it is swapped out
            overlayStateHolder.SaveableStateProvider(shownPage.name) {
                // Built anew on every recomposition and invoked at once, so the page always sees
                // the current references passed down from MorePageContent.
                BonFoyerAppKtPageLambda(
                    page = shownPage,
                    store = store,
                    toggleFavorite = toggleFavorite,
                    scope = scope,
                    guideOpen = guideOpen,
                    openNestedMorePage = openNestedMorePage,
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
                    profileSectionOpen = profileSectionOpen,
                    openChatWith = openChatWith,
                    closeMorePage = closeMorePage,
                    matchEntries = matchEntries,
                    allConversations = allConversations,
                    matchProfileId = matchProfileId,
                    selectedProfile = selectedProfile,
                    snackbar = snackbar,
                    profileBackGeneration = profileBackGeneration,
                    conversations = conversations,
                )()
            }
        }
    }
}

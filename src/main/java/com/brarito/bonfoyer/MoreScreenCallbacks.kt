/*
 * Turns navigation, selection and conversation state owned elsewhere into the callbacks and values
 * that `MoreScreen` takes, then shows it. Each callback is wrapped in `remember`, keyed on the
 * holders it captures, so recomposition reuses the same lambda until a key changes. Most callbacks
 * leave or re-enter the More pages by writing `moreFromSpace`, `moreBackStack` and `morePage`,
 * then hand off to `navigateMain`, `openNestedMorePage` or `store`. `profileStartSection` and
 * `profileBackGeneration` are read during composition, so a change to either recomposes the screen
 * with the new value.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Builds the MoreScreen callbacks from the app's state holders and shows the screen. */
internal class MoreScreenCallbacks(
    private val shownPage: MorePage,
    private val store: NativeStore,
    private val toggleFavorite: (Profile) -> Unit,
    private val scope: CoroutineScope,
    private val guideOpen: MutableState<Boolean>,
    private val openNestedMorePage: (MorePage) -> Unit,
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
    private val profileSectionOpen: MutableState<Boolean>,
    private val openChatWith: (Profile) -> Unit,
    private val closeMorePage: () -> Unit,
    private val matchEntries: List<MatchEntry>,
    private val allConversations: List<Conversation>,
    private val matchProfileId: MutableState<String?>,
    private val selectedProfile: MutableState<Profile?>,
    private val snackbar: SnackbarHostState,
    private val profileBackGeneration: MutableIntState,
    private val conversations: SnapshotStateMap<String, List<ChatMessage>>,
) {
    @Composable
    fun MoreScreenContent() {
        val selectProfile = remember { { profile: Profile -> selectedProfile.value = profile } }
        // `showSnackbar` suspends until the message is dismissed, so each message gets its own
        // coroutine in `scope` and the caller never waits. The trailing `Unit` drops the returned
        // `Job`, which gives the lambda the type `(String) -> Unit`.
        val showSnackbarMessage = remember(scope) { { message: String -> scope.launch { snackbar.showSnackbar(message) }; Unit }}
        val openGuide = remember(guideOpen) { { guideOpen.value = true }}
        // Both values are written before the profile page is opened, so they are already in place
        // when that page reads them.
        val openMoreFromSpace = remember(moreFromSpace, profileStartSection, openNestedMorePage) { { section: String -> moreFromSpace.value = true; profileStartSection.value = section; openNestedMorePage(MorePage.PROFILE) }}
        // The More navigation state is cleared first, so no More page stays open after
        // `store.logout()` runs.
        val logoutAndReset = remember(moreFromSpace, morePage, store) { { moreFromSpace.value = false; morePage.value = null; store.logout() }}
        // Leaves the More pages and resumes the pending conversation, or falls back to the messages page.
        val returnToMessages = remember(moreFromSpace, moreBackStack, morePage, resumeConversationId, activeConversationId, activeConversationTargetMessageId, resumeConversationMessageId, navigateMain) {
            {
                // These three writes close every More page and drop its back stack before control
                // moves to a conversation or to Messages.
                moreFromSpace.value = false
                moreBackStack.value = emptyList()
                morePage.value = null
                // The pending id is read and then cleared, so a second call finds null and goes to
                // Messages instead of resuming the same chat again.
                val resumeId = resumeConversationId.value
                resumeConversationId.value = null
                if (resumeId != null) {
                    activeConversationId.value = resumeId
                    // For example, with resume id "c1" and message id "m9", the active
                    // conversation becomes "c1" targeting "m9", both resume holders become null,
                    // and `navigateMain` is not called.
                    activeConversationTargetMessageId.value = resumeConversationMessageId.value
                    resumeConversationMessageId.value = null
                } else {
                    navigateMain(MainPage.MESSAGES)
                }
            }
        }
        // Only the start section is cleared; `profileSectionOpen` is left unchanged.
        val clearSelection = remember(profileStartSection) { { profileStartSection.value = null }}
        val setProfileSectionOpen = remember(profileSectionOpen) { { open: Boolean -> profileSectionOpen.value = open }}
        // Opens the chat once a conversation has started; otherwise keeps the profile as the pending match.
        val openMatches = remember(allConversations, openChatWith, matchProfileId) { { profile: Profile -> if (conversationStarted(allConversations, conversations, profile.id)) { openChatWith(profile) } else { matchProfileId.value = profile.id } }}
        // This is the same reset as `returnToMessages`, but it always goes to Discover and leaves
        // any pending resume ids untouched.
        val openDiscover = remember(moreFromSpace, moreBackStack, morePage, navigateMain) { { moreFromSpace.value = false; moreBackStack.value = emptyList(); morePage.value = null; navigateMain(MainPage.DISCOVER) }}
        // The arguments are positional, so their order must match the parameter order of
        // `MoreScreen`.
        MoreScreen(
            shownPage,
            store,
            selectProfile,
            toggleFavorite,
            showSnackbarMessage,
            openGuide,
            openNestedMorePage,
            openMoreFromSpace,
            logoutAndReset,
            likeProfile,
            returnToMessages,
            profileStartSection.value,
            clearSelection,
            profileBackGeneration.intValue,
            setProfileSectionOpen,
            openChatWith,
            closeMorePage,
            matchEntries,
            openMatches,
            openDiscover,
        )
    }
}

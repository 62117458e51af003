/*
 * Renders MoreScreen through an object that holds the app's shared navigation and conversation
 * state. invoke passes plain values and callbacks straight through. The companion helpers build
 * the remaining callbacks, each one a remembered lambda that writes into the MutableState holders
 * it receives. These lambdas are where the More flow changes state: closing resets moreFromSpace,
 * the back stack and morePage together before routing to a main page, while the conversation
 * opener uses up a pending resume id. The caller owns the state holders, so writes made here
 * recompose whatever reads them.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; every MutableState belongs to the caller and is changed only through
 * the lambdas built in the companion.
 */
class BonFoyerAppContentLambda(
    private val shownPage: MorePage,
    private val store: NativeStore,
    private val toggleFavorite: (MainPage) -> Unit,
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
    private val activeConversationTargetMessageId: MutableState<String?>,
    private val resumeConversationMessageId: MutableState<String?>,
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
    private val conversations: a0.w_2,
) {
  @Composable
  operator fun invoke() {
    // Arguments are positional, so their order must match MoreScreen's parameter list.
    // profileStartSection and profileBackGeneration are read during this composition, so a change
    // to either recomposes this call.
    MoreScreen(
        shownPage,
        store,
        rememberProfileSelected(selectedProfile),
        toggleFavorite,
        rememberSnackbarEmitter(scope, snackbar),
        rememberGuideOpener(guideOpen),
        openNestedMorePage,
        rememberNestedNavigator(moreFromSpace, profileStartSection, openNestedMorePage),
        rememberLogoutAction(moreFromSpace, morePage, store),
        likeProfile,
        rememberConversationOpener(navigateMain, moreFromSpace, moreBackStack, morePage,
            resumeConversationId, activeConversationId, activeConversationTargetMessageId,
            resumeConversationMessageId),
        profileStartSection.value,
        rememberProfileBackHandler(profileStartSection),
        profileBackGeneration.intValue,
        rememberProfileSectionTracker(profileSectionOpen),
        openChatWith,
        closeMorePage,
        matchEntries,
        rememberMatchOpener(allConversations, conversations, openChatWith, matchProfileId),
        rememberMoreCloser(moreFromSpace, moreBackStack, morePage, navigateMain),
    )
  }

  companion object {
    /**
     * Keyed on scope, the same lambda survives recompositions. Each call launches its own
     * coroutine, so showing a message never suspends the caller.
     */
    @Composable
    private fun rememberSnackbarEmitter(
      scope: CoroutineScope,
      snackbar: SnackbarHostState,
    ): (String) -> Unit = remember(scope) {
      { message: String ->
        scope.launch { snackbar.showSnackbar(message) }
      }
    }

    @Composable
    private fun rememberGuideOpener(guideOpen: MutableState<Boolean>): () -> Unit =
        remember(guideOpen) {
          { guideOpen.value = true }
        }

    @Composable
    private fun rememberNestedNavigator(
      moreFromSpace: MutableState<Boolean>,
      profileStartSection: MutableState<String?>,
      openNestedMorePage: (MorePage) -> Unit,
    ): (String) -> Unit = remember(moreFromSpace, profileStartSection, openNestedMorePage) {
      { section: String ->
        moreFromSpace.value = true
        // The section is stored before the page is opened, so it is already in place when PROFILE
        // opens.
        profileStartSection.value = section
        openNestedMorePage(MorePage.PROFILE)
      }
    }

    // Returns to a pending conversation if one was interrupted, otherwise to the message list.
    @Composable
    private fun rememberConversationOpener(
      navigateMain: (MainPage) -> Unit,
      moreFromSpace: MutableState<Boolean>,
      moreBackStack: MutableState<List<MorePage>>,
      morePage: MutableState<MorePage?>,
      resumeConversationId: MutableState<String?>,
      activeConversationId: MutableState<String?>,
      activeConversationTargetMessageId: MutableState<String?>,
      resumeConversationMessageId: MutableState<String?>,
    ): () -> Unit = remember(moreFromSpace, moreBackStack, morePage, resumeConversationId,
        activeConversationId, activeConversationTargetMessageId, resumeConversationMessageId,
        navigateMain) {
      {
        // The whole More navigation is cleared first, so the More screen closes whichever branch
        // follows.
        moreFromSpace.value = false
        moreBackStack.value = emptyList()
        morePage.value = null
        // The resume id is read and then cleared, so a pending conversation is resumed at most
        // once. For example, with "c1" pending, the first call activates "c1" and a second call
        // falls through to MESSAGES.
        val conversationId = resumeConversationId.value
        resumeConversationId.value = null
        if (conversationId != null) {
          activeConversationId.value = conversationId
          // The target message goes along with the conversation and is then cleared, so it applies
          // only to this resume. If no message id was pending, the target becomes null.
          activeConversationTargetMessageId.value = resumeConversationMessageId.value
          resumeConversationMessageId.value = null
        } else {
          navigateMain(MainPage.MESSAGES)
        }
      }
    }

    /**
     * Setting the start section back to null changes the value that invoke passes to MoreScreen on
     * the next composition.
     */
    @Composable
    private fun rememberProfileBackHandler(profileStartSection: MutableState<String?>):
        () -> Unit = remember(profileStartSection) {
      { profileStartSection.value = null }
    }

    /**
     * The More page state is reset before store.logout() is called.
     */
    @Composable
    private fun rememberLogoutAction(
      moreFromSpace: MutableState<Boolean>,
      morePage: MutableState<MorePage?>,
      store: NativeStore,
    ): () -> Unit = remember(moreFromSpace, morePage, store) {
      {
        moreFromSpace.value = false
        morePage.value = null
        store.logout()
      }
    }

    /**
     * Copies the open or closed flag that MoreScreen reports into profileSectionOpen, replacing
     * the previous value on every call.
     */
    @Composable
    private fun rememberProfileSectionTracker(profileSectionOpen: MutableState<Boolean>):
        (Boolean) -> Unit = remember(profileSectionOpen) {
      { opened: Boolean -> profileSectionOpen.value = opened }
    }

    /**
     * Chooses per profile: when conversationStarted returns true for the profile id, the chat
     * opens directly; otherwise only matchProfileId is set and no chat opens.
     */
    @Composable
    private fun rememberMatchOpener(
      allConversations: List<Conversation>,
      conversations: a0.w_2,
      openChatWith: (Profile) -> Unit,
      matchProfileId: MutableState<String?>,
    ): (Profile) -> Unit = remember(allConversations, openChatWith, matchProfileId) {
      { profile: Profile ->
        if (conversationStarted(allConversations, conversations, profile.id)) {
          openChatWith(profile)
        } else {
          matchProfileId.value = profile.id
        }
      }
    }

    /**
     * Performs the same three resets as the conversation opener, but always lands on DISCOVER and
     * leaves the resume ids untouched.
     */
    @Composable
    private fun rememberMoreCloser(
      moreFromSpace: MutableState<Boolean>,
      moreBackStack: MutableState<List<MorePage>>,
      morePage: MutableState<MorePage?>,
      navigateMain: (MainPage) -> Unit,
    ): () -> Unit = remember(moreFromSpace, moreBackStack, morePage, navigateMain) {
      {
        moreFromSpace.value = false
        moreBackStack.value = emptyList()
        morePage.value = null
        navigateMain(MainPage.DISCOVER)
      }
    }

    /**
     * Each selection overwrites selectedProfile, so selecting the same profile twice simply writes
     * it again.
     */
    @Composable
    private fun rememberProfileSelected(selectedProfile: MutableState<Profile?>):
        (Profile) -> Unit = remember {
      { profile: Profile -> selectedProfile.value = profile }
    }
  }
}

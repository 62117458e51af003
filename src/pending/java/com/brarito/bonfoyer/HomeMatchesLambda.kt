/*
 * Adapts the home screen's state and callbacks to HomeMatchesCard. Most values pass straight
 * through, while page-level navigation callbacks become the card's narrower actions: discovering
 * opens MainPage.DISCOVER, and opening likers opens MorePage.LIKES.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage

/** Content showing the matches card on the home screen. */
internal class HomeMatchesLambda(
    private val store: NativeStore,
    private val matches: List<MatchEntry>,
    private val likersCount: Int,
    private val visitorsCount: Int,
    private val likesGiven: Int,
    private val completion: Int,
    private val onMatchesSeen: () -> Unit,
    private val onSeeMatches: () -> Unit,
    private val onGreet: (String) -> Unit,
    private val onOpenChat: (String) -> Unit,
    private val onProfile: (String) -> Unit,
    private val onNavigate: (MainPage) -> Unit,
    private val onCompleteProfile: () -> Unit,
    private val onMore: (MorePage) -> Unit
) {

    @Composable
    operator fun invoke() {
        HomeMatchesCard(
            store = store,
            matches = matches,
            likersCount = likersCount,
            visitorsCount = visitorsCount,
            likesGiven = likesGiven,
            completion = completion,
            onMatchesSeen = {
                onMatchesSeen()
                onSeeMatches()
            },
            onGreet = onGreet,
            onOpenChat = onOpenChat,
            onProfile = onProfile,
            onDiscover = { onNavigate(MainPage.DISCOVER) },
            onCompleteProfile = onCompleteProfile,
            onOpenLikers = { onMore(MorePage.LIKES) },
            modifier = Modifier.coachTarget("complete_profile")
        )
    }
}

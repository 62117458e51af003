/*
 * Draws the likes screen for one caller-supplied dismiss action: premium users get the full grid
 * of likers, everyone else gets a teaser layout. The teaser reads shared state from store (daily
 * reveal day and id, bonus-revealed ids) and from HiddenSocial (reveal source, shown-likes count,
 * dismissals). It starts the daily reveal as a side effect, then shows the server-revealed card, a
 * counter, up to five locked tiles, blurred hidden likes and a premium invite, in that order.
 * Every unlock or card click goes to onGoPremium.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

/**
 * Holds the data and callbacks for one screen state; dismiss is not a field but comes in with each
 * call to invoke.
 */
internal class LikesScreenContent(
    private val store: NativeStore,
    private val profiles: List<Profile>,
    private val onProfile: (Profile) -> Unit,
    private val onFavorite: (Profile) -> Unit,
    private val onLike: (Profile) -> Unit,
    private val serverRevealed: Profile?,
    private val revealHere: Boolean,
    private val hiddenLikes: List<HiddenEntry>,
    private val revealedHiddenId: String?,
    private val onGoPremium: () -> Unit,
    private val onOpenChat: (Profile) -> Unit,
) {
    /**
     * The same dismiss action removes a liker in both branches: through onUndoLike in the grid and
     * through each card's dismiss button in the teaser.
     */
    @Composable
    operator fun invoke(dismiss: (Profile) -> Unit) {
        // Premium : grille complète des profils qui ont liké.
        if (store.isPremium()) {
            // Favorite and liked badges come from store, so the grid reflects them on each
            // recomposition.
            ProfileGridScreen(
                profiles = profiles,
                favorites = store.favorites,
                emptyText = tr("Personne pour le moment", "Nobody yet"),
                likedIds = store.likedProfiles,
                onProfile = onProfile,
                onFavorite = onFavorite,
                onLike = onLike,
                onUndoLike = { p -> dismiss(p) },
            )
        } else {
            // Jour courant (nombre de jours depuis l'epoch).
            val today = System.currentTimeMillis() / DAY_MILLIS
            // today is whole days since the epoch in UTC, for example 172_800_000 ms gives day 2,
            // so it changes only at UTC midnight.
            val currentIds = profiles.map { it.id }
            // The effect restarts when the day changes or the list of liker ids changes, and is
            // not rerun on every recomposition.
            LaunchedEffect(today, currentIds) { revealDailyIfNeeded(store, today, currentIds) }
            // The server-revealed profile is drawn as its own full card, so it is filtered out of
            // the locked tiles to avoid showing it twice.
            val blurId = serverRevealed?.id
            // Likes encore affichables : hors profil dévoilé par le serveur et hors profils déjà révélés.
            val showable = profiles.filter { it.id != blurId && it.id !in store.bonusRevealedIds }

            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Découverte du jour déjà faite mais plus affichée ici.
                if (blurId == null && revealHere && store.dailyRevealDay >= today && store.dailyRevealProfileId.isNotBlank()) {
                    // Shown only when no profile is revealed now, revealHere is set, and store
                    // already records a non-blank reveal for today or a later day.
                    Text(
                        tr(
                            "Ta découverte du jour n’est plus affichée. Une nouvelle personne sera dévoilée demain.",
                            "Today's reveal is no longer displayed. A new person will be revealed tomorrow.",
                        ),
                        modifier = Modifier.fillMaxWidth().padding(12.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                    )
                }
                // Carte de la découverte du jour : like/refus/chat.
                serverRevealed?.let { rv ->
                    DismissibleProfileCard(
                        profile = rv,
                        onDismiss = { dismiss(rv) },
                        dismissAlignment = Alignment.TopEnd,
                        revealed = true,
                    ) {
                        // A tap on the revealed card goes through dispatchProfileTap, which gets
                        // the open, like and chat callbacks together.
                        dispatchProfileTap(
                            rv,
                            store,
                            onProfile,
                            onLike,
                            onOpenChat,
                        )
                    }
                }
                Spacer(Modifier.height(4.dp))
                // With hidden likes present, the counter is built here; otherwise likersLabel
                // below supplies the heading.
                if (hiddenLikes.isNotEmpty()) {
                    // Compteur « N personnes t’aiment », ou « Et N autres … » quand une carte est dévoilée
                    // au-dessus ; jamais inférieur au nombre de cartes affichées.
                    val revealed = serverRevealed != null &&
                        (revealedHiddenId != null || HiddenSocial.revealSource == "like")
                    // The floor for the counter: at most five locked tiles plus every hidden card,
                    // since that is how many cards the screen draws.
                    val total = showable.take(5).size + hiddenLikes.size
                    // One is removed for a card revealed above, negatives become 0, and the result
                    // is raised to at least total. For example, if likesShown gives 3 with a
                    // reveal, 4 showable and 2 hidden, then 3−1=2 is raised to 6.
                    val base = (HiddenSocial.likesShown(showable.size) - (if (revealed || revealedHiddenId != null) 1 else 0)).let { if (it < 0) 0 else it }.let { if (it >= total) it else total }
                    // The "And N others" wording is used only when a server card is shown and it
                    // came from a hidden like or a like-type reveal.
                    val text = if (revealed) {
                        if (base == 1) tr("Et 1 autre personne t’aime", "And 1 other person likes you") else tr("Et ${base} autres personnes t’aiment", "And ${base} other people like you")
                    } else {
                        // A count of 1 takes the singular sentence; 0 cannot reach here because
                        // total is at least 1 when hiddenLikes is non-empty.
                        if (base == 1) {
                            tr("1 personne t’aime", "1 person likes you")
                        } else {
                            tr("$base personnes t’aiment", "$base people like you")
                        }
                    }
                    Text(
                        text,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                    )
                } else if (showable.isNotEmpty()) {
                    // Without hidden likes, the heading depends only on the showable likers and on
                    // whether a revealed card sits above.
                    Text(
                        likersLabel(showable, serverRevealed != null),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                    )
                }
                // Au plus 5 profils, deux par ligne.
                showable.take(5).chunked(2).forEach { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Each tile is keyed by profile id, so a dismissed tile does not pass its
                        // state to the next profile.
                        row.forEach { profile ->
                            key(profile.id) {
                                // Equal weights split the row width between the two tiles.
                                Box(modifier = Modifier.weight(1f)) {
                                    DismissibleProfileCard(
                                        profile = profile,
                                        onDismiss = { dismiss(profile) },
                                        dismissAlignment = Alignment.TopEnd,
                                    ) {
                                        // The tile's unlock action leads to the premium offer
                                        // rather than to the profile.
                                        LockedLikeTile(profile = profile, onUnlock = onGoPremium)
                                    }
                                }
                            }
                        }
                        // A lone last card, for example the fifth of five, keeps half width
                        // instead of stretching.
                        if (row.size == 1) {
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
                // Likes masqués : cartes floutées, deux par ligne.
                hiddenLikes.chunked(2).forEach { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // The "hidden-like-" prefix keeps these keys apart from the profile-id
                        // keys used above.
                        row.forEach { h ->
                            key("hidden-like-" + h.first) {
                                Box(modifier = Modifier.weight(1f)) {
                                    // The card has no name or local image, only age, city and
                                    // blurred media; dismissing it goes to HiddenSocial, not to
                                    // dismiss.
                                    MysteryLikeCard(
                                        modifier = Modifier.fillMaxWidth(),
                                        image = null,
                                        name = "",
                                        age = h.age,
                                        city = h.city,
                                        imageUrl = h.blurUrl,
                                        image3d = h.blurKey,
                                        onDismiss = { HiddenSocial.dismissLike(h.id) },
                                        onClick = onGoPremium,
                                    )
                                }
                            }
                        }
                        // Same half-width rule for an odd final hidden card.
                        if (row.size == 1) {
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
                // The invite appears only when there is something to unlock; its microcopy says
                // tomorrow once today's reveal is recorded.
                if (showable.isNotEmpty() || hiddenLikes.isNotEmpty()) {
                    PremiumInviteCard(
                        icon = Icons.Filled.Favorite,
                        title = tr("Vois tout de suite qui t’aime", "See right away who likes you"),
                        body = tr("Sans Premium, une personne est dévoilée chaque jour.", "Without Premium, one person is revealed each day."),
                        onClick = onGoPremium,
                        microcopyOverride = if (store.dailyRevealDay >= today) tr("Prochaine découverte gratuite demain", "Next free reveal tomorrow") else null,
                    )
                }
            }
        }
    }
}

/*
 * Renders parts of the home screen's matches area as Compose content objects instead of inline
 * lambdas. HomeMatchesCardItemLambda draws one featured match row and uses
 * HomeMatchesCardBestLambda as the content of its action pill. Both classes read the same entry,
 * so the pill's label and its click target agree. The other two classes are lazy-list item bodies:
 * one draws each match avatar by index, the other draws a trailing "All" button. Each class holds
 * only the constructor values it was given, plus remembered values.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerDarkGreenContainer
import com.brarito.bonfoyer.ui.theme.FoyerGold
import com.brarito.bonfoyer.ui.theme.FoyerGreenDark

/**
 * Label inside the action pill. It branches on wroteToMe exactly as the pill's click handler does,
 * so changing only one condition would show "Reply" but greet, or the reverse.
 */
private class HomeMatchesCardBestLambda(
    private val entry: MatchEntry,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        val best = entry
        Box(contentAlignment = Alignment.Center) {
            // « Répondre » si elle a écrit, sinon « Saluer »
            Text(
                text = if (best.wroteToMe) tr("Répondre", "Reply") else tr("Saluer", "Say hi"),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                color = FoyerGreenDark,
                fontSize = 12.5.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }

}

/**
 * Row for one featured match. The score decides the headline and whether a percentage appears, and
 * wroteToMe decides the quick action.
 */
private class HomeMatchesCardItemLambda(
    private val store: NativeStore,
    private val entry: MatchEntry,
    private val dark: Boolean,
    private val onOpenChat: (Profile) -> Unit,
    private val onGreet: (Profile) -> Unit,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The avatar pair is not animated here, and its punch color switches to the dark green
            // container when dark is true.
            MatchDuo(store, entry.profile, size = 40.dp, animated = false, punch = if (dark) FoyerDarkGreenContainer else FoyerGreenDark)
            Column(modifier = Modifier.weight(1f)) {
                // A positive score shows "Most compatible", while a score of zero or below shows
                // the new-match heading.
                Text(
                    text = if (entry.score > 0) tr("Le plus compatible", "Most compatible") else tr("💞 Nouveau coup de cœur", "💞 New match"),
                    color = FoyerGold,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The if covers only the suffix: with score 87 the line ends with the age label
                // followed by " · 87 %", and with score 0 it ends right after the age label.
                Text(
                    text = publicFirstName(entry.profile.name) + ", " + ageLabel(entry.profile.age) + if (entry.score > 0) " · ${entry.score} %" else "",
                    color = Color.White,
                    fontSize = 13.5.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
            }
            // Action rapide : répondre à celle qui a écrit / saluer les autres
            Surface(
                modifier = Modifier
                    .heightIn(min = 40.dp)
                    .clickable { if (entry.wroteToMe) onOpenChat(entry.profile) else onGreet(entry.profile) }
                    .pressScale(),
                shape = RoundedCornerShape(50),
                color = Color.White,
                content = HomeMatchesCardBestLambda(entry),
            )
        }
    }
}

/**
 * Trailing item whose whole column, icon and caption together, is one click target that calls
 * onSeeAll.
 */
private class HomeMatchesSeeAllLambda(
    private val onSeeAll: () -> Unit,
) : (@Composable LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // item {}
        // Fin de liste : « Tous » → page de matchs complète
        Column(
            modifier = Modifier
                .width(52.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onSeeAll,
                )
                .pressScale(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                    .border(1.5.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape),
                contentAlignment = Alignment.Center,
            ) { Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, tint = goldInk()) }
            Text(
                text = tr("Tous", "All"),
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.5.sp,
            )
        }
    }

}

/**
 * Body for an indexed lazy list over items. The index must stay below items.size, so the list has
 * to be declared with that many entries or items[index] throws.
 */
private class HomeMatchesItemContentLambda(
    private val items: List<MatchEntry>,
    private val onProfile: (Profile) -> Unit,
) : (@Composable LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val entry = items[index]
        // Keyed on onProfile and entry, so recompositions pass MatchAvatar the same click lambda
        // until either changes. A slot that now shows a different entry gets a fresh lambda for
        // that entry's profile.
        val onClick: () -> Unit = remember(onProfile, entry) { { onProfile(entry.profile) } }
        MatchAvatar(entry = entry, width = 44.dp, onClick = onClick)
    }

}

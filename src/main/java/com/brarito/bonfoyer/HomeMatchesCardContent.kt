/*
 * Builds the body of the home matches card from a list of match entries, a completion value and a
 * liker count. With no entries it shows one of three hints, checked in order: finish the profile
 * while completion is under 100, see who liked you when likersCount is positive, and otherwise a
 * nudge to give likes. With entries it keeps only matches where neither side has written. It
 * highlights the highest-scoring of those through MatchRow and lists up to four others by name.
 * Every tap goes to a constructor callback, and the class keeps no state of its own.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerDarkGreenContainer
import com.brarito.bonfoyer.ui.theme.FoyerGold
import com.brarito.bonfoyer.ui.theme.FoyerGreenDark

/**
 * Holds the card's inputs as plain values and callbacks so the composable body reads them without
 * parameters. completion is only compared with 100, so any value of 100 or more counts as
 * complete.
 */
internal class HomeMatchesCardContent(
    val entries: List<MatchEntry>,
    val completion: Int,
    val onCompleteProfile: () -> Unit,
    val likersCount: Int,
    val onSeeLikers: () -> Unit,
    val onProfile: (Profile) -> Unit,
    val onSeeAll: () -> Unit,
    val store: NativeStore,
    val onOpenChat: (Profile) -> Unit,
    val onGreet: (Profile) -> Unit,
) {

    /**
     * Declared as an extension on ColumnScope, so it can only be called from inside a Column's
     * content. It then lays out its own inner Column with 14 dp padding and 10 dp gaps.
     */
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The profile check wins over likers. For example, completion 80 with likersCount 3
            // shows the complete-profile button, not the likers button.
            if (entries.isEmpty()) {
                Text(
                    tr("Pas encore de coup de c\u0153ur", "No match yet"),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
                if (completion < 100) {
                    Text(
                        tr("Un profil complet re\u00e7oit plus de J\u2019aime.", "A complete profile gets more likes."),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 13.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                    )
                    OutlinedButton(
                        onClick = onCompleteProfile,
                        modifier = Modifier.fillMaxWidth().pressScale(),
                        shape = CircleShape,
                        border = BorderStroke(1.5.dp, FoyerGold),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = goldInk(),
                            containerColor = goldSoft(),
                        ),
                    ) {
                        Text(tr("Compl\u00e9ter mon profil", "Complete my profile"), fontWeight = FontWeight.SemiBold)
                    }
                } else if (likersCount > 0) {
                    Text(
                        tr(
                            "Quelqu\u2019un t\u2019a aim\u00e9 : aime-le aussi pour un coup de c\u0153ur r\u00e9ciproque.",
                            "Someone liked you: like them back for a match.",
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 13.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                    )
                    Button(
                        onClick = onSeeLikers,
                        modifier = Modifier.fillMaxWidth().pressScale(),
                        shape = CircleShape,
                    ) {
                        Text(tr("Voir qui t\u2019a aim\u00e9", "See who liked you"), fontWeight = FontWeight.SemiBold)
                    }
                } else {
                    Text(
                        tr("Fais des J\u2019aime pour en recevoir.", "Give likes to receive some."),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 13.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                    )
                }
            } else {
                // Matches where neither side has written yet
                val fresh = entries.filter { !it.iWrote && !it.wroteToMe }
                // The title takes the remaining width through weight 1f, which pushes the See all
                // link to the right edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        tr("Tes coups de c\u0153ur", "Your matches"),
                        modifier = Modifier.weight(1f),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // A null indication means a tap on the link shows no ripple. remember keeps
                    // the same interaction source across recompositions.
                    Text(
                        tr("Voir tout \u203a", "See all \u203a"),
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onSeeAll,
                        ),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                // maxByOrNull returns null only when fresh is empty, which happens when every
                // match already has a message. In that case the highlight is skipped. On equal
                // scores the first entry in list order wins.
                val best = fresh.maxByOrNull { it.score }
                // A dark background means the dark theme is active
                val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
                if (best != null) {
                    // The surface colour follows the dark flag, and the same flag is passed to
                    // MatchRow. Tapping anywhere on the surface opens the best profile.
                    Surface(
                        shape = RoundedCornerShape(14.dp),
                        color = if (dark) FoyerDarkGreenContainer else FoyerGreenDark,
                        modifier = Modifier.fillMaxWidth().clickable { onProfile(best.profile) },
                    ) {
                        MatchRow(store, best, dark, onOpenChat, onGreet)
                    }
                }
                // Drops every entry that shares best's profile id, so copies of the highlighted
                // match never reappear as chips. When best is null, fresh is already empty, so
                // others is empty too.
                val others = fresh.filter { it.profile.id != best?.profile?.id }
                if (others.isNotEmpty()) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Shows at most four names. LazyRow requires unique keys, so two entries
                        // with the same profile id would make it throw.
                        items(others.take(4), key = { it.profile.id }) { entry ->
                            TextButton(onClick = { onProfile(entry.profile) }) {
                                Text(entry.profile.name)
                            }
                        }
                        // The trailing See all chip appears only when there are five or more
                        // others. For example, six others show four names plus this link, while
                        // exactly four add no link.
                        if (others.size > 4) {
                            item {
                                TextButton(onClick = onSeeAll) {
                                    Text(tr("Voir tout \u203a", "See all \u203a"))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

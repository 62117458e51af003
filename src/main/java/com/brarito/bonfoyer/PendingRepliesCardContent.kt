/*
 * Fills a card with the replies the user still owes. At most three replies are shown as rows, each
 * with an avatar, the first name and age, a shortened last message with its time label, and an
 * arrow badge. Tapping a row sends that reply's profile to onOpenChat. When more than three
 * replies exist, a link counts the rest and calls onSeeAll. Every visible string goes through tr,
 * with French given first and English second.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerCoralDeep

/**
 * Takes the full pending list and both callbacks; invoke must be called inside the card's column
 * content.
 */
internal class PendingRepliesCardContent(
    private val replies: List<PendingReply>,
    private val onSeeAll: () -> Unit,
    private val onOpenChat: (Profile) -> Unit
) {
    @Composable
    operator fun invoke(
        cardScope: ColumnScope
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                tr("À toi de répondre", "Your turn to reply"),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            // take(3) caps the rows at three and shows fewer for a shorter list; an empty list
            // leaves only the heading.
            for (reply in replies.take(3)) {
                // The click lambda is remembered per reply and callback, so recomposition does not
                // allocate a new one for unchanged rows.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = remember(onOpenChat, reply) {
                                { onOpenChat(reply.profile) }
                            }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(38.dp)
                            .clip(CircleShape)
                    ) {
                        // The photo is cropped into the 38dp circle clipped by the Box above.
                        AsyncImage(
                            reply.profile.photo,
                            reply.profile.name,
                            Modifier.fillMaxSize(),
                            ContentScale.Crop
                        )
                    }
                    // weight(1f) gives the text column all the width left over, which pushes the
                    // arrow badge to the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            "${publicFirstName(reply.profile.name)}, ${ageLabel(reply.profile.age)}",
                            fontSize = 13.5.sp,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1
                        )
                        // The preview keeps the first 36 characters and adds "…" only when the
                        // text is longer. For example, 40 characters show 36 plus the ellipsis,
                        // while exactly 36 show in full with no ellipsis. The time label follows
                        // after a middle dot.
                        Text(
                            "« ${reply.lastText.take(36)}${if (reply.lastText.length > 36) "…" else ""} » · ${reply.whenLabel}",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp,
                            maxLines = 1
                        )
                    }
                    // The badge is decorative, so its icon has no content description.
                    Surface(shape = CircleShape, color = FoyerCoralDeep) {
                        Icon(
                            Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            modifier = Modifier.padding(4.dp)
                        )
                    }
                }
            }
            // Number of replies not listed above
            val hidden = replies.size - 3
            // For three replies or fewer, hidden is zero or negative and no link appears. For
            // example, 5 replies give hidden = 2 and the plural label.
            if (hidden > 0) {
                // A separate singular wording is used when exactly one reply is left over.
                val label = if (hidden == 1) {
                    tr("+ 1 autre à qui répondre ›", "+ 1 more to reply to ›")
                } else {
                    tr("+ $hidden autres à qui répondre ›", "+ $hidden more to reply to ›")
                }
                // The label is clipped before being made clickable so the ripple follows the 10dp
                // rounded corners.
                Text(
                    label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(onClick = onSeeAll)
                        .padding(vertical = 6.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 13.5.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

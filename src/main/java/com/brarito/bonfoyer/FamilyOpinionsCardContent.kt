/*
 * Draws the body of a family-opinion card: a header about the loved one and a row of three buttons
 * for the user's own opinion. The class holds every input as a constructor value and keeps no
 * state of its own. `invoke` reads those values on each composition. The header takes its status
 * from `serverAnswer`, or from a `FamilyLinks` lookup when there is no recognised answer. Tapping
 * a button passes `id` and the chosen value to `store.recordFamilyOpinion`, and the highlight
 * follows `own`.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.ThumbDown
import androidx.compose.material.icons.rounded.ThumbUp
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

/**
 * `id` is dereferenced with `!!` in two places: the fallback status lookup and every button tap.
 * It must therefore be non-null whenever `serverAnswer` is not a known value, and whenever the
 * buttons can be pressed. Otherwise a NullPointerException is thrown.
 */
internal class FamilyOpinionsCardContent(
    private val profile: Profile?,
    private val onProfile: (Profile) -> Unit,
    private val scheme: ColorScheme,
    private val displayName: String,
    private val serverAnswer: String?,
    private val context: Context,
    private val id: String?,
    private val serverComment: String?,
    private val own: String?,
    private val store: NativeStore,
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The header opens the loved one's profile when there is one
            val headerModifier = if (profile != null) {
                // Only a present profile makes the header clickable. With no profile, the plain
                // `Modifier` gives no click handling or ripple.
                Modifier.clickable { onProfile(profile) }
            } else {
                Modifier
            }
            Row(
                modifier = headerModifier,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The photo and the placeholder are both 48dp circles, so the header keeps the
                // same layout whether or not a profile exists.
                if (profile != null) {
                    AsyncImage(
                        profile.photo,
                        profile.name,
                        Modifier.size(48.dp).clip(CircleShape),
                        ContentScale.Crop,
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(scheme.surfaceContainerHighest),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Rounded.Person, null, tint = scheme.onSurfaceVariant)
                    }
                }
                // The weight lets the text column take all remaining width, which pushes the
                // trailing arrow to the row's end.
                Column(Modifier.weight(1f)) {
                    Text(displayName, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    // Only "favorable", "against" and "discuss" count as answers. Any other value,
                    // including null, falls to the else branch. That branch treats a non-null
                    // `FamilyLinks.get` result as an existing link. For example, a null
                    // `serverAnswer` with a stored link shows "Link created · waiting for an
                    // answer". `tr` takes the French text first and the English second.
                    val status = when (serverAnswer) {
                        "favorable" -> tr("Avis du proche : pour", "Loved one's opinion: for")
                        "against" -> tr("Avis du proche : contre", "Loved one's opinion: against")
                        "discuss" -> tr("Avis du proche : à discuter", "Loved one's opinion: to discuss")
                        else -> if (FamilyLinks.get(context, id!!) != null) {
                            tr("Lien créé · en attente de réponse", "Link created · waiting for an answer")
                        } else {
                            tr("En attente de réponse", "Waiting for an answer")
                        }
                    }
                    // The emphasis is keyed on `serverAnswer != null`, not on the answer being
                    // recognised. An unrecognised non-null value shows waiting text in the
                    // stronger colour and weight.
                    Text(
                        status,
                        color = if (serverAnswer != null) scheme.onSurface else scheme.onSurfaceVariant,
                        fontSize = 12.5.sp,
                        fontWeight = if (serverAnswer != null) FontWeight.Medium else FontWeight.Normal,
                    )
                    // The loved one's comment is shown only when present, wrapped in « » quotes
                    // and capped at three lines.
                    if (serverComment != null) {
                        Text(
                            "« $serverComment »",
                            color = scheme.onSurface,
                            fontSize = 12.5.sp,
                            maxLines = 3,
                        )
                    }
                }
                // The chevron appears under the same condition as the header's click handler, so
                // it marks exactly the tappable case.
                if (profile != null) {
                    Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, tint = scheme.onSurfaceVariant)
                }
            }
            Text(
                tr("Ton avis", "Your opinion"),
                color = scheme.onSurfaceVariant,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // These values use the same strings the status mapping reads from `serverAnswer`.
                // Both sides of the card therefore share one vocabulary.
                val options = listOf(
                    Triple("favorable", Icons.Rounded.ThumbUp, tr("Pour", "For")),
                    Triple("discuss", Icons.Rounded.Forum, tr("À discuter", "Discuss")),
                    Triple("against", Icons.Rounded.ThumbDown, tr("Contre", "Against")),
                )
                for ((value, icon, label) in options) {
                    // A null `own`, or any value outside the three options, leaves every button
                    // unselected.
                    val selected = own == value
                    // A tap only records the choice. The highlight changes only when a new `own`
                    // arrives on a later composition, and tapping the selected option again
                    // records it again rather than clearing it.
                    Surface(
                        onClick = { store.recordFamilyOpinion(id!!, value) },
                        modifier = Modifier.weight(1f).heightIn(min = 44.dp).pressScale(),
                        shape = RoundedCornerShape(12.dp),
                        color = if (selected) scheme.primaryContainer else scheme.surfaceContainerHighest,
                        border = if (selected) BorderStroke(1.5.dp, scheme.primary) else null,
                    ) {
                        FamilyOpinionsContent(icon, selected, scheme, label)()
                    }
                }
            }
        }
    }
}

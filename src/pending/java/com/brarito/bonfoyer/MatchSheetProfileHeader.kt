/*
 * Builds the identity header of a match sheet from one Profile: a 46 dp round photo next to a
 * column of up to three text lines. The first line joins the public first name with the age label
 * and adds a badge for verified profiles. The second and third lines each join their non-blank
 * parts with " · " and are not drawn when nothing is left. The english flag goes to the profession
 * and religion label helpers, and scheme gives the secondary colour of the detail lines.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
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
import com.brarito.bonfoyer.data.professionLabel
import com.brarito.bonfoyer.data.religionCode
import com.brarito.bonfoyer.data.religionShortLabel

private class MatchSheetProfileHeader(
    private val profile: Profile,
    private val english: Boolean,
    private val scheme: ColorScheme
) {
    @Composable
    operator fun invoke() {
        // Identité : photo, prénom public + âge
        Row(
            Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Size is applied before clip, so the circle is cut from the 46 dp box; Crop fills
            // that circle rather than leaving empty bands.
            AsyncImage(
                profile.photo,
                profile.name,
                Modifier.size(46.dp).clip(CircleShape),
                ContentScale.Crop
            )
            // weight(1f) gives the text column all the row width left after the photo and the 12
            // dp gap.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(1.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val ageText = ageLabel(profile.age)
                    Text(
                        "${publicFirstName(profile.name)}, $ageText",
                        fontWeight = FontWeight.ExtraBold,
                        fontSize = 15.5.sp
                    )
                    // The 16 dp badge appears only when verified is true; otherwise the row holds
                    // just the name and age text.
                    if (profile.verified) VerifiedBadge(16.dp)
                }
                // Blank parts are dropped before joining, so no separator dangles: a blank
                // profession with city "Lyon" gives "Lyon", and both blank give "", which the
                // check below skips.
                val meta = listOf(
                    professionLabel(profile.profession, profile.gender, english),
                    profile.city
                ).filter { it.isNotBlank() }
                    .joinToString(" · ")
                if (meta.isNotBlank()) Text(
                    meta,
                    color = scheme.secondary,
                    fontSize = 13.sp
                )
                // Ligne 2 : religion · mariage
                val religionText = religionShortLabel(
                    religionCode(profile), profile.gender == "Femme", english
                )
                // The prefix is added only for a non-blank intention, and only the answer label is
                // lowercased; a blank intention yields "", which the filter below removes.
                val intentionText = if (profile.intention.isNotBlank())
                    tr("Mariage : ", "Marriage: ") + lifeAnswerLabel(profile.intention)
                        .lowercase()
                else ""
                // With a religion label and no intention, the line is just the religion label with
                // no " · "; when both are blank, no Text is emitted.
                val line2 = listOf(religionText, intentionText)
                    .filter { it.isNotBlank() }.joinToString(" · ")
                if (line2.isNotBlank()) Text(
                    line2, color = scheme.secondary, fontSize = 13.sp
                )
            }
        }
    }
}

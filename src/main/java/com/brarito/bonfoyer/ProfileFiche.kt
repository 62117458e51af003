/*
 * The cards and labels of a member's detail sheet (ProfileFullScreenItemLambda): a titled card,
 * its bio, fact, plan, looking-for and values contents, and the labels of the stored answers.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerInfo

/**
 * content needs a ColumnScope receiver, which it takes from ProCard's content lambda, so the title
 * and the caller's rows share one column with 6 dp under the title.
 */
@Composable
internal fun FicheCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    ProCard {
        Text(title, fontWeight = FontWeight.Bold, fontSize = 16.sp, modifier = Modifier.padding(bottom = 6.dp))
        content()
    }
}

@Composable
internal fun ficheBioContent(profile: Profile) {
    // The bio is drawn as given, with a 20 sp line height for multi-line text.
    Text(profile.bio, fontSize = 14.sp, lineHeight = 20.sp)
}

/** One row per (icon, label, value). */
@Composable
internal fun ficheFactsContent(facts: List<Triple<String, String, String>>) {
    // Each triple is destructured in order: ("*", "Job", "Nurse") draws "*  Job" on the left in
    // the muted colour, taking the spare width, and "Nurse" at the right.
    facts.forEach { (icon, label, value) ->
        Row(Modifier.fillMaxWidth().padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("$icon  $label", modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
            Text(value, fontWeight = FontWeight.Medium, fontSize = 14.sp)
        }
    }
}

@Composable
internal fun fichePlansContent(plans: List<Triple<String, String, String>>) = ficheFactsContent(plans)

@Composable
internal fun ficheLookingContent(wanted: String?, profile: Profile) {
    // The wanted summary comes first, then the free text; with neither set the card body is empty.
    if (wanted != null) Text(wanted, fontWeight = FontWeight.Medium, fontSize = 14.sp)
    if (profile.lookingFor.isNotBlank()) Text(profile.lookingFor, fontSize = 14.sp, lineHeight = 20.sp)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ficheValuesContent(items: List<String>) {
    // Pills wrap onto new lines as needed, with 6 dp gaps across and down.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        items.forEach { item ->
            Surface(shape = CircleShape, color = softPillColor()) {
                Text(item, modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), fontSize = 13.sp)
            }
        }
    }
}

/** 175 gives "1,75 m". */
internal fun heightLabel(heightCm: Int): String = "${heightCm / 100},${(heightCm % 100).toString().padStart(2, '0')} m"

/**
 * Only the exact stored values "Oui" and "Non" are translated; any other answer, including one in
 * a different case, is returned unchanged.
 */
@Composable
internal fun childrenAnswerLabel(answer: String): String = when (answer) {
    "Oui" -> tr("Oui", "Yes")
    "Non" -> tr("Non", "No")
    else -> answer
}

/**
 * Life answers reuse the same Oui/Non mapping.
 */
@Composable
internal fun lifeAnswerLabel(answer: String): String = childrenAnswerLabel(answer)

/** Null when the member did not say; "Oui (2)" when the count is known. */
@Composable
internal fun hasChildrenLabel(profile: Profile): String? {
    // A blank answer means the member did not say, and returns null before any mapping.
    if (profile.hasChildren.isBlank()) return null
    val answer = childrenAnswerLabel(profile.hasChildren)
    // The count is checked against the raw "Oui", then appended to the translated answer: "Oui"
    // with 2 children gives "Yes (2)" in English, and with 0 just "Yes".
    return if (profile.hasChildren == "Oui" && profile.childrenCount > 0) "$answer (${profile.childrenCount})" else answer
}

/** The wanted age range and place, or null when neither is set. */
@Composable
internal fun wantedLabel(profile: Profile): String? {
    val parts = buildList {
        // The range needs both bounds above zero; 25 and 0 adds no range at all.
        if (profile.wantedAgeMin > 0 && profile.wantedAgeMax > 0) {
            add(tr("${profile.wantedAgeMin} à ${profile.wantedAgeMax} ans", "${profile.wantedAgeMin} to ${profile.wantedAgeMax} years old"))
        }
        if (profile.wantedLocation.isNotBlank()) add(profile.wantedLocation)
    }
    // Parts are joined with a middle dot: 25, 35 and Dakar give "25 to 35 years old · Dakar" in
    // English.
    return if (parts.isEmpty()) null else parts.joinToString(" · ")
}

@Composable
internal fun CompatibilityBadgeContent(profile: Profile) {
    // The ring shows profile.compatibility at 44 dp.
    ScoreRing(profile.compatibility, 44.dp)
}

/*
 * Computes a declared compatibility score and a short list of bilingual affinity reasons between
 * the user's MatchContext and another Profile, and draws a score as a ring.
 * declaredCompatibilityScore fills a map from dimension key to a weight and a 0–1 match value,
 * only for fields both sides filled, and lets server-confirmed reasons overwrite entries before
 * averaging. matchReasons reads the same fields and appends reasons in a fixed order, then puts
 * accords first. projectBucket is shared by both so that differently worded projects with the same
 * pace count as equal. ScoreRing only draws the integer it receives.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.data.religionCode
import com.brarito.bonfoyer.ui.theme.FoyerGold
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.round

/**
 * Moteur de matching : score de compatibilité déclarée et raisons d'affinité affichées
 * entre deux profils.
 */

@Composable
fun ScoreRing(score: Int, modifier: Dp = 54.dp, highlight: Boolean = true, modifier2: Modifier = Modifier) {
    val cs = MaterialTheme.colorScheme
    val trackColor = if (highlight) Color.Gray.copy(alpha = 0.25f) else cs.outlineVariant
    val valueColor = if (highlight) Color.Gray else cs.onSurface
    // The Dp parameter named modifier sizes both the Box and the Canvas, while modifier2 carries
    // the caller's Modifier.
    Box(modifier2.size(modifier), contentAlignment = Alignment.Center) {
        Canvas(Modifier.size(modifier)) {
            val stroke = Stroke(width = 4.dp.toPx(), cap = StrokeCap.Round)
            // The stroke is centred on the arc path, so it extends 2dp each side; insetting the
            // arc by 3dp keeps it inside the canvas.
            val inset = 3.dp.toPx()
            drawArc(trackColor, 0f, 360f, false, topLeft = Offset(inset, inset),
                size = Size(size.width - inset * 2, size.height - inset * 2), style = stroke)
            // The sweep starts at the top (-90°) and grows clockwise in proportion to the score:
            // 75 gives 0.75 × 360 = 270°.
            drawArc(FoyerGold, -90f, score / 100f * 360f, false, topLeft = Offset(inset, inset),
                size = Size(size.width - inset * 2, size.height - inset * 2), style = stroke)
        }
        // The non-breaking space keeps "%" on the same line as the number.
        Text("$score\u00a0%", color = valueColor,
            fontSize = if (modifier >= 54.dp) 13.sp else 12.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Score affiché : compatibilité du profil bornée à 0-99.
 */
fun adjustedScore(profile: Profile, @Suppress("UNUSED_PARAMETER") me: MatchContext): Int =
    profile.compatibility.coerceIn(0, 99)

/**
 * Compatibilité DÉCLARÉE, neutre (0-95) : moyenne pondérée sur les seules dimensions où les DEUX
 * personnes ont renseigné (les manques n'entraînent pas de pénalité). Plancher 4 dimensions sinon 0.
 */
fun declaredCompatibilityScore(
    profile: Profile,
    me: MatchContext,
    myAge: Int,
    myWantedAgeMin: Int,
    myWantedAgeMax: Int,
    myMobility: String,
    serverReasons: List<String>,
): Int {
    // Turning straight apostrophes into typographic ones lets "J'en ai déjà" match the literal
    // "j’en ai déjà" tested in the children rule.
    fun norm(s: String): String = s.trim().lowercase(Locale.ROOT).replace('\'', '\u2019')
    // Maps each dimension key to (weight, value in 0..1). A missing key is left out of both the
    // numerator and the denominator, so an unanswered field never lowers the score.
    val d = mutableMapOf<String, Pair<Int, Double>>()

    if (me.city.isNotBlank() && profile.city.isNotBlank()) {
        d["city"] = 1 to (if (norm(me.city) == norm(profile.city)) 1.0 else 0.0)
    }
    if (me.project.isNotBlank() && profile.intention.isNotBlank()) {
        // Texts match if they are equal once normalised, or if both fall in the same non-empty
        // bucket. Requiring a non-empty bucket stops two unrecognised projects from matching.
        val same = norm(me.project) == norm(profile.intention) ||
            (projectBucket(me.project).isNotEmpty() && projectBucket(me.project) == projectBucket(profile.intention))
        d["project"] = 3 to (if (same) 1.0 else 0.0)
    }
    val religionThem = profile.religion.trim()
    // "nsp" on either side removes religion from the score instead of counting it as a mismatch.
    if (me.religion.isNotBlank() && me.religion != "nsp" && religionThem.isNotBlank() && religionThem != "nsp") {
        d["religion"] = 2 to (if (norm(me.religion) == norm(religionThem)) 1.0 else 0.0)
    }
    // age_them asks whether my age falls inside the range the other person wants. It needs a
    // plausible age and a range with min > 0 and max ≥ min.
    if (myAge in 18..120 &&
        profile.wantedAgeMin > 0 && profile.wantedAgeMax >= profile.wantedAgeMin
    ) {
        d["age_them"] = 1 to (if (myAge in profile.wantedAgeMin..profile.wantedAgeMax) 1.0 else 0.0)
    }
    // age_me is the mirror check: their age against my wanted range.
    if (profile.age in 18..120 && myWantedAgeMin > 0 && myWantedAgeMax >= myWantedAgeMin) {
        d["age_me"] = 1 to (if (profile.age in myWantedAgeMin..myWantedAgeMax) 1.0 else 0.0)
    }
    val childrenMe = norm(me.childrenPlan)
    val childrenThem = norm(profile.childrenPlan)
    if (childrenMe.isNotEmpty() && childrenThem.isNotEmpty()) {
        val scoreValue =
            when {
                childrenMe == childrenThem -> 1.0
                // le candidat ouvert à la discussion atténue l'écart
                childrenMe.contains("discuter") || childrenThem.contains("discuter") -> 0.5
                // avoir déjà des enfants d'un côté, en vouloir de l'autre : écart atténué
                (childrenMe == "j’en ai déjà" && childrenThem == "oui") ||
                    (childrenThem == "j’en ai déjà" && childrenMe == "oui") -> 0.5
                else -> 0.0
            }
        // A partial agreement of 0.5 on weight 2 adds 1 to the raw sum.
        d["children"] = 2 to scoreValue
    }
    val polyMe = norm(me.polygamy)
    val polyThem = norm(profile.polygamy)
    if (polyMe.isNotEmpty() && polyThem.isNotEmpty()) {
        val scoreValue =
            when {
                polyMe == polyThem -> 1.0
                // An answer containing "discuter" on either side gives a half match.
                polyMe.contains("discuter") || polyThem.contains("discuter") -> 0.5
                else -> 0.0
            }
        d["polygamy"] = 2 to scoreValue
    }
    if (myMobility.isNotBlank() && profile.mobility.isNotBlank()) {
        // Mobility is taken from the myMobility argument, not from the MatchContext.
        d["mobility"] = 1 to (if (norm(myMobility) == norm(profile.mobility)) 1.0 else 0.0)
    }

    // Signaux serveur confirmés (communs aux deux profils)
    val dimWeights =
        mapOf("religion" to 2, "project" to 3, "city" to 1, "children" to 2, "mobility" to 1, "polygamy" to 2)
    // Reasons are lowercased and deduplicated, then force a full match, adding the dimension even
    // when one side left it blank. Unknown keys are skipped by the ?: continue below.
    for (r in serverReasons.map { it.trim().lowercase(Locale.ROOT) }.distinct()) {
        if (r == "age_match") {
            // "age_match" confirms both age directions at once.
            d["age_them"] = 1 to 1.0
            d["age_me"] = 1 to 1.0
            continue
        }
        val w = dimWeights[r] ?: continue
        // A confirmed city is not added when the profile has no city.
        if (r == "city" && profile.city.isBlank()) continue
        d[r] = w to 1.0
    }

    // Both age entries count as one "age" dimension for the floor. For example, city, project,
    // age_them and age_me make only three, so the function returns 0.
    val coreDims = d.keys.map { if (it.startsWith("age_")) "age" else it }.toSet()
    if (coreDims.size < 4) return 0
    val totalWeight = d.values.sumOf { it.first }
    if (totalWeight <= 0) return 0
    val raw = d.values.sumOf { (w, v) -> w * v }
    // Example: city 1×1, project 3×1, religion 2×0 and children 2×0.5 give raw 5 over total 8, so
    // 5 × 99 / 8 = 61.875, which rounds to 62. A full match would give 99, which is capped to 95.
    return round(raw * 99.0 / totalWeight).toInt().coerceIn(0, 95)
}

/** Libellé de la raison dans la langue de l'application. */
@Composable
fun MatchReason.label(): String = if (LocalAppLanguage.current == "English") en else fr

/** Choisit jusqu'à [count] raisons (accords d'abord), depuis la liste figée commune. */
fun matchReasons(profile: Profile, me: MatchContext, count: Int = 3): List<MatchReason> {
    // Reasons are appended in priority order. The final stable sort keeps that order within
    // accords and within nuances.
    val out = mutableListOf<MatchReason>()

    // 1) Le PROJET — la raison phare. Accord si même tranche ; nuance si rythmes différents.
    val myBucket = projectBucket(me.project)
    val themBucket = projectBucket(profile.intention)
    // Any bucket other than "now" or "soon" falls to the "take the time" text.
    if (myBucket.isNotEmpty() && myBucket == themBucket) {
        val text = when (myBucket) {
            "now" -> MatchReason("Même projet : mariage dès que possible", "Same plan: marriage as soon as possible", ReasonKind.ACCORD, "💍")
            "soon" -> MatchReason("Même projet : mariage sous un à deux ans", "Same plan: marriage within one to two years", ReasonKind.ACCORD, "💍")
            else -> MatchReason("Même projet : prendre le temps qu’il faut", "Same plan: take the time it needs", ReasonKind.ACCORD, "💍")
        }
        out.add(text)
    } else if (myBucket.isNotEmpty() && themBucket.isNotEmpty()) {
        out.add(MatchReason("Rythmes différents vers le mariage", "Different paces toward marriage", ReasonKind.NUANCE, "⏳"))
    }

    // 2) Localisation
    if (profile.city.isNotBlank()) {
        // This uses a plain case-insensitive comparison without the normalisation used in scoring.
        // The French text calls locationLabel with false and the English text with true.
        out.add(
            if (me.city.isNotBlank() && me.city.equals(profile.city, ignoreCase = true))
                MatchReason("Même ville : ${locationLabel(profile, false)}", "Same city: ${locationLabel(profile, true)}", ReasonKind.ACCORD, "📍")
            else
                MatchReason(locationLabel(profile, false), locationLabel(profile, true), ReasonKind.NUANCE, "📍")
        )
    }

    // 3) Religion
    if (me.religion.isNotBlank() && me.religion != "nsp" &&
        me.religion == profile.religionCode()
    ) {
        // The user's religion is compared with religionCode(profile), not with the raw
        // profile.religion.
        out.add(MatchReason("Même religion", "Same religion", ReasonKind.ACCORD, "🤲"))
    }

    // 4) Enfants — uniquement si les deux ont dit Oui/Non
    val myChildren = me.childrenPlan
    val themChildren = profile.childrenPlan
    // Only the exact, case-sensitive answers "Oui" and "Non" produce a children reason here. Other
    // answers are handled only by the blank case below.
    if (themChildren in listOf("Oui", "Non") && myChildren in listOf("Oui", "Non")) {
        out.add(when {
            myChildren == themChildren && myChildren == "Oui" ->
                MatchReason("Vous voulez tous les deux des enfants", "You both want children", ReasonKind.ACCORD, "👶")
            myChildren == themChildren ->
                MatchReason("Même avis sur les enfants", "Same view on children", ReasonKind.ACCORD, "👶")
            else -> MatchReason("Enfants : avis différents", "Children: different views", ReasonKind.NUANCE, "👶")
        })
    }

    // 5) Polygamie — uniquement si les deux ont dit Oui/Non
    if (me.polygamy in listOf("Oui", "Non") && profile.polygamy in listOf("Oui", "Non")) {
        out.add(
            if (me.polygamy == profile.polygamy)
                MatchReason("Même avis sur la polygamie", "Same view on polygamy", ReasonKind.ACCORD, "🤝")
            else
                MatchReason("Polygamie : avis différents", "Polygamy: different views", ReasonKind.NUANCE, "⚖️")
        )
    }

    // 6) Silence = à aborder ensemble
    if (themChildren.isBlank()) {
        if (me.childrenPlan == "Oui") {
            val hasFamily = profile.values.any { it.contains("famille", ignoreCase = true) } ||
                profile.interests.any { it.contains("famille", ignoreCase = true) }
            if (hasFamily) out.add(MatchReason("La famille compte pour ${profile.name} aussi", "Family matters to ${profile.name} too", ReasonKind.ACCORD, "👪"))
        } else if (me.childrenPlan == "Non") {
            out.add(MatchReason("Enfants : à aborder ensemble", "Children: to discuss together", ReasonKind.NUANCE, "👶"))
        }
    }

    // 7) Complétion par valeur — sélection stable ; affichage réordonné avec les accords d'abord.
    if (out.size < count) {
        profile.values.firstOrNull()?.let { valueRaw ->
            val valueFr = valueRaw.replaceFirstChar { it.uppercase() }
            out.add(MatchReason("Tient à : $valueFr", "Values: $valueFr", ReasonKind.ACCORD, valueEmoji(valueRaw)))
        }
    }
    // Example with count 3: a project nuance, then city and religion accords, come out as city,
    // religion, project.
    return out.sortedBy { if (it.kind == ReasonKind.ACCORD) 0 else 1 }.take(count)
}

/** Réponse quotidienne d'un profil : déterministe, stable sur la journée. */
fun profileDailyAnswer(profile: Profile, dayIndex: Long): Int =
    ((profile.id.hashCode().absoluteValue + dayIndex) % 3).toInt()

/** Classe un projet de vie par tranche : "now", "soon", "time" ou vide. */
private fun projectBucket(raw: String): String {
    // Tests run in order. "1 à 2 ans" is checked first, and the "now" markers come before the
    // "time" markers, so "mariage sérieux dans le temps" becomes "now".
    val t = raw.lowercase()
    when {
        "1 à 2 ans" in t -> return "soon"
    }
    for (m in listOf("fiançailles", "dès que possible", "rapidement", "mariage sérieux")) if (m in t) return "now"
    for (m in listOf("relation sérieuse", "rencontre sérieuse", "temps", "menant")) if (m in t) return "time"
    return ""
}

/** Emoji d'une valeur affichée dans les raisons ("Tient à : …"), ✨ par défaut. */
private fun valueEmoji(value: String): String {
    val v = value.lowercase()
    return when {
        "famille" in v -> "👪"
        "foi" in v -> "🤲"
        "respect" in v -> "🤝"
        "voyage" in v -> "✈️"
        "cuisine" in v -> "🍲"
        else -> "✨"
    }
}

/** Expose le contexte de matching depuis le store. */
@Composable
fun rememberMatchContext(store: NativeStore): MatchContext = MatchContext(
    store.userCity, store.residenceCountry, store.lifeProject,
    store.childrenPlan, store.polygamy, store.userReligion, null, todayDayNumber()
)

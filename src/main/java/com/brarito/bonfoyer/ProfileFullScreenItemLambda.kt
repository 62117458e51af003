/*
 * Builds the full-screen profile sheet as one lazy-list item: a centred column of cards, each
 * shown only when the profile has data for it. Every card title uses first-person wording in
 * preview mode and third-person wording chosen by gender otherwise. Facts and plans are gathered
 * as icon, label and value triples and handed to the card content functions, so an empty list
 * leaves that card out.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.data.religionCode
import com.brarito.bonfoyer.data.religionShortLabel

internal class ProfileFullScreenItemLambda(
    private val profile: Profile,
    private val previewMode: Boolean,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
                    // Only the exact string "English" counts as English, and here it only affects
                    // the religion label.
                    val isEnglish = LocalAppLanguage.current == "English"
                    // Only the exact value "Femme" selects feminine titles; any other or empty
                    // gender falls to the masculine branch.
                    val isFemale = profile.gender == "Femme"
                    Column(Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 14.dp,
                ), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (profile.bio.isNotBlank()) {
                        // previewMode is checked first, so the owner viewing their own profile
                        // sees "About me" whatever the gender.
                        val bioTitle = when {
                            previewMode -> tr("À propos de moi", "About me")
                            isFemale -> tr("À propos d’elle", "About her")
                            else -> tr("À propos de lui", "About him")
                        }
                        FicheCard(bioTitle) { ficheBioContent(profile) }
                    }
                    // Each fact is (icon, label, value).
                    val facts = buildList {
                        // Zero or negative height and weight are treated as unset and add no row.
                        if (profile.heightCm > 0) add(Triple("📏", tr("Taille", "Height"), heightLabel(profile.heightCm)))
                        if (profile.weightKg > 0) add(Triple("⚖️", tr("Poids", "Weight"), "${profile.weightKg} kg"))
                        // A blank label from religionShortLabel adds no row.
                        religionShortLabel(profile.religionCode(), isFemale, isEnglish).takeIf { it.isNotBlank() }?.let { add(Triple("🤲", tr("Religion", "Religion"), it)) }
                        // A null result from hasChildrenLabel skips the row.
                        val hasChildrenFact = hasChildrenLabel(profile)
                        hasChildrenFact?.let { add(Triple("👶", tr("A des enfants", "Has children"), it)) }
                        // Languages are joined in list order, for example ["Français", "Wolof"]
                        // gives "Français, Wolof".
                        if (profile.languages.isNotEmpty()) add(Triple("💬", tr("Langues", "Languages"), profile.languages.joinToString(", ")))
                        if (profile.polygamy.isNotBlank()) add(Triple("👥", tr("Polygamie", "Polygamy"), childrenAnswerLabel(profile.polygamy)))
                    }
                    if (facts.isNotEmpty()) {
                        FicheCard(tr("L’essentiel", "Key facts")) { ficheFactsContent(facts) }
                    }
                    // Future-family questions; each row is optional, card shows what is set.
                    val family = buildList {
                        if (profile.intention.isNotBlank()) add(Triple("💍", tr("Mariage", "Marriage"), lifeAnswerLabel(profile.intention)))
                        if (profile.childrenPlan.isNotBlank()) add(Triple("👨‍👩‍👧", tr("Veut des enfants", "Wants children"), childrenAnswerLabel(profile.childrenPlan)))
                        if (profile.mobility.isNotBlank()) add(Triple("📍", tr("Lieu de vie", "Where to live"), lifeAnswerLabel(profile.mobility)))
                    }
                    if (family.isNotEmpty()) {
                        val plansTitle = when {
                            previewMode -> tr("Mon projet", "My plans")
                            isFemale -> tr("Son projet", "Her plans")
                            else -> tr("Son projet", "His plans")
                        }
                        FicheCard(plansTitle) { fichePlansContent(family) }
                    }
                    val wanted = wantedLabel(profile)
                    // The card shows if either a wanted label exists or the free text is filled,
                    // so ficheLookingContent can receive a null wanted value.
                    if (wanted != null || profile.lookingFor.isNotBlank()) {
                        val lookingTitle = when {
                            previewMode -> tr("Je recherche", "I am looking for")
                            isFemale -> tr("Elle recherche", "She is looking for")
                            else -> tr("Il recherche", "He is looking for")
                        }
                        FicheCard(lookingTitle) { ficheLookingContent(wanted, profile) }
                    }
                    // union keeps values first and drops interests already present, so values
                    // [Foi, Famille] and interests [Famille, Cuisine] give [Foi, Famille,
                    // Cuisine].
                    val stuff = (profile.values.union(profile.interests)).toList()
                    if (stuff.isNotEmpty()) {
                        FicheCard(tr("Valeurs et passions", "Values and interests")) { ficheValuesContent(stuff) }
                    }
                }
    }
}

/*
 * Builds the detail column of a profile from up to five titled cards: about, key facts, plans,
 * what the person is looking for, and values and interests. Each card appears only when its data
 * is present. Key-fact and plan rows are first gathered as (emoji, label, value) Triples, then
 * handed to their content composables. Titles are first person when previewMode is set, and
 * otherwise feminine or masculine by gender.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.data.religionCode
import com.brarito.bonfoyer.data.religionShortLabel

@Composable
private fun LazyItemScope.ProfileDetailsItem(profile: Profile, previewMode: Boolean) {
    // Only the exact string "English" counts as English, and this flag is used only by
    // religionShortLabel.
    val english = LocalAppLanguage.current == "English"
    // Only the exact value "Femme" gets feminine titles, so any other gender, including an empty
    // one, gets masculine wording.
    val femme = profile.gender == "Femme"

    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A null bio, an empty one or one of only whitespace leaves out the whole card.
        if (!profile.bio.isNullOrBlank()) {
            FicheCard(
                when {
                    // previewMode is checked first, so a preview ignores gender.
                    previewMode -> tr("À propos de moi", "About me")
                    femme -> tr("À propos d’elle", "About her")
                    else -> tr("À propos de lui", "About him")
                },
            ) { ProfileBioContent(profile) }
        }
        // Rows are added in display order, and a height or weight of zero or less counts as unset;
        // for example, heightCm 0 with weightKg 70 yields a single row, "70 kg".
        val essentiel = buildList {
            if (profile.heightCm > 0) {
                add(Triple("📏", tr("Taille", "Height"), heightLabel(profile.heightCm)))
            }
            if (profile.weightKg > 0) {
                add(Triple("⚖️", tr("Poids", "Weight"), "${profile.weightKg} kg"))
            }
            // The religion row is left out when the computed label is blank.
            val religion = religionShortLabel(profile.religionCode(), femme, english)
            if (religion.isNotBlank()) add(Triple("🤲", tr("Religion", "Religion"), religion))
            // The row is added only when hasChildrenLabel returns a non-null label.
            hasChildrenLabel(profile)?.let { libelle ->
                add(Triple("👶", tr("A des enfants", "Has children"), libelle))
            }
            if (profile.languages.isNotEmpty()) {
                add(Triple("💬", tr("Langues", "Languages"), profile.languages.joinToString(", ")))
            }
            if (profile.polygamy.isNotBlank()) {
                // The polygamy answer is formatted by childrenAnswerLabel, the same helper used
                // for childrenPlan below.
                add(Triple("👥", tr("Polygamie", "Polygamy"), childrenAnswerLabel(profile.polygamy)))
            }
        }
        // The card is left out when none of the rows above applied.
        if (essentiel.isNotEmpty()) {
            FicheCard(tr("L’essentiel", "Key facts")) { ProfileKeyFactsContent(essentiel) }
        }
        // Blank intention, childrenPlan or mobility strings are skipped, so the card may hold zero
        // to three rows.
        val projet = buildList {
            if (profile.intention.isNotBlank()) {
                add(Triple("💍", tr("Mariage", "Marriage"), lifeAnswerLabel(profile.intention)))
            }
            if (profile.childrenPlan.isNotBlank()) {
                add(
                    Triple(
                        "👨‍👩‍👧",
                        tr("Veut des enfants", "Wants children"),
                        childrenAnswerLabel(profile.childrenPlan),
                    ),
                )
            }
            if (profile.mobility.isNotBlank()) {
                add(Triple("📍", tr("Lieu de vie", "Where to live"), lifeAnswerLabel(profile.mobility)))
            }
        }
        if (projet.isNotEmpty()) {
            FicheCard(
                if (previewMode) tr("Mon projet", "My plans")
                else tr("Son projet", if (femme) "Her plans" else "His plans"),
            ) { ProfilePlansContent(projet) }
        }
        // The card shows if either wantedLabel gives a value or lookingFor is not blank, and
        // looking may still be null when it is passed on.
        val looking = wantedLabel(profile)
        if (looking != null || profile.lookingFor.isNotBlank()) {
            FicheCard(
                when {
                    previewMode -> tr("Je recherche", "I am looking for")
                    femme -> tr("Elle recherche", "She is looking for")
                    else -> tr("Il recherche", "He is looking for")
                },
            ) { ProfileLookingContent(looking, profile) }
        }
        // Values come first, then interests, and repeats keep their first place; for example,
        // ["Famille","Foi"] + ["Foi","Voyage"] gives ["Famille","Foi","Voyage"].
        val passions = (profile.values + profile.interests).distinct()
        if (passions.isNotEmpty()) {
            FicheCard(tr("Valeurs et passions", "Values and interests")) { ProfileValuesContent(passions) }
        }
    }
}

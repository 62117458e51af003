/*
 * Content for a lazy-list item that shows an info card confirming a proposal was sent to profile.
 * The card names the chosen wedding outfit. The item scope p1 is not used.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.Profile
import icons.proposalSentIcon

/** Carte « Proposition envoyée » affichée dans la conversation. */
private class ProposalSentCard(private val profile: Profile, private val weddingOutfitId: String) :
	@Composable LazyItemScope.() -> Unit {
	// Carte d'info « Proposition envoyée », avec la tenue de mariage choisie.
	@Composable
	override operator fun invoke(p1: LazyItemScope) {
		// tr chooses between the two texts. The French sentence uses profile.name.queName() after
		// « dès », while the English one uses the plain name. Both texts get the outfit label from
		// weddingOutfitLabel(weddingOutfitId).
		InfoCard(
			proposalSentIcon(), tr("Proposition envoyée à ${profile.name}", "Proposal sent to ${profile.name}"),
			tr(
				"La photo de vous deux en ${weddingOutfitLabel(weddingOutfitId)} sera " +
						"créée dès ${profile.name.queName()} aura accepté.",
				"The photo of you both in ${weddingOutfitLabel(weddingOutfitId)} will be " +
						"created once ${profile.name} accepts."
			)
		)
	}
}

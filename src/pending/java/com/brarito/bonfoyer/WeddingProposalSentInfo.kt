/*
 * Renders an information card in a lazy list, saying that a proposal was sent to the given
 * profile. The title and body are bilingual and built through tr. The body names the outfit that
 * weddingOutfitLabel resolves from weddingOutfitId.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.Profile
import D2.X2_2

internal class WeddingProposalSentInfo(
    private val profile: Profile,
    private val weddingOutfitId: String,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The French body passes the name through queName, while the English body uses
        // profile.name unchanged.
        InfoCard(
            icon = X2_2.a(),
            title = tr("Proposition envoyée à ${profile.name}", "Proposal sent to ${profile.name}"),
            body = tr(
                "La photo de vous deux en ${weddingOutfitLabel(weddingOutfitId)} sera créée dès ${queName(profile.name)} aura accepté.",
                "The photo of you both in ${weddingOutfitLabel(weddingOutfitId)} will be created once ${profile.name} accepts."
            )
        )
    }
}

/*
 * Builds the profile overview list: four section rows, then a verification row when the profile is
 * not approved. Each row gets its label, hint and status text from BonFoyerAppKt.tr, which is
 * passed a French and an English string. The hints come from sectionHints, looked up by the same
 * id strings used in sectionEntries. Taps never change anything locally: each row only calls
 * onSection with its id ("identity", "life", "preferences", "photos" or "verification"). The click
 * lambdas are kept between passes and rebuilt only when what they capture changes.
 */
package com.brarito.bonfoyer

import X2.K2_2
import X2.N2_2
import c0.b_2
import com.brarito.bonfoyer.ui.theme.ColorKt

/**
 * The four done flags and photoCount choose each section row's hint and status. approved alone
 * decides whether the verification row appears, and store is read only for that row.
 */
internal class ProfileOverviewContent(
    private val identityDone: Boolean,
    private val lifeDone: Boolean,
    private val preferencesDone: Boolean,
    private val photosDone: Boolean,
    private val photoCount: Int,
    private val approved: Boolean,
    private val scheme: M.i0_2,
    private val store: NativeStore,
    private val onSection: (String) -> Unit,
) : (Q.m_2, Int) -> Unit {
    override fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2 && (composer as Q.q_2).B()) {
            composer.O()
            return
        }
        val modifier = c0.n_2.e
        val measurePolicy = t.v_2.a(t.j_2.c, b_2.q, composer, 0)
        val composerImpl = composer as Q.q_2
        // Emit the column layout node
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = c0.a_2.d(composer, modifier)
        val constructor = B0.j_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, measurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompositeKeyHash = B0.j_2.g
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            W2.I.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materializedModifier)
        // Row order is fixed here. Each id must match a key in sectionHints and a branch of the
        // iconTint when, or the row loses its hint or falls to the default tint.
        val sectionEntries = listOf(
            ProfileSectionEntry(
                id = "identity",
                label = BonFoyerAppKt.tr("Identité", "Identity", composer, 54),
                icon = W2.Y3_2.b(),
                done = identityDone,
            ),
            ProfileSectionEntry(
                id = "life",
                label = BonFoyerAppKt.tr("Projet de vie", "Life project", composer, 54),
                icon = W2.A3_2.b(),
                done = lifeDone,
            ),
            ProfileSectionEntry(
                id = "preferences",
                label = BonFoyerAppKt.tr("Préférences", "Preferences", composer, 54),
                icon = K2_2.a(),
                done = preferencesDone,
            ),
            ProfileSectionEntry(
                id = "photos",
                label = BonFoyerAppKt.tr("Photos", "Photos", composer, 54),
                icon = W2.R2_2.b(),
                done = photosDone,
            ),
        )
        val identityHint = BonFoyerAppKt.tr("Prénom, ville, métier, présentation", "Name, city, job, introduction", composer, 54)
        val lifeHint = BonFoyerAppKt.tr("Mariage, enfants, lieu de vie", "Marriage, children, where to live", composer, 54)
        val preferencesHint = BonFoyerAppKt.tr("Âge, au pays ou en diaspora", "Age, at home or diaspora", composer, 54)
        // Only a photoCount of exactly 0 asks for a main photo; any other count, negative
        // included, gets the outfit tip.
        val photosHint: String
        if (photoCount == 0) {
            composerImpl.U(189548658)
            photosHint = BonFoyerAppKt.tr("Ajoute ta photo principale", "Add your main photo", composer, 54)
            composerImpl.p(false)
        } else {
            composerImpl.U(189550684)
            photosHint = BonFoyerAppKt.tr("Astuce : une photo en pied, souriante, dans ta tenue préférée", "Tip: a full-length, smiling photo in your favourite outfit", composer, 54)
            composerImpl.p(false)
        }
        val sectionHints = mapOf(
            "identity" to identityHint,
            "life" to lifeHint,
            "preferences" to preferencesHint,
            "photos" to photosHint,
        )
        composerImpl.U(189558572)
        val emptyValue = Q.l_2.a
        sectionEntries.forEachIndexed { index, entry ->
            composerImpl.U(189559661)
            // Index 0 skips this scheme.B call at 0.45, so with four entries it runs three times,
            // once between each pair of rows.
            if (index > 0) {
                M.e2_2.f(null, 0f, j0.v_2.b(0.45f, scheme.B), composer, 0, 3)
            }
            composerImpl.p(false)
            // Unfinished sections always show their hint. A finished photos section keeps the tip
            // only for 1 to 4 photos. Example: photosDone true with photoCount 3 shows the tip,
            // while photoCount 5 gives null. photosDone false with photoCount 0 shows "Add your
            // main photo".
            val customHint = if (!entry.done) {
                sectionHints[entry.id]
            } else if (entry.id == "photos" && photoCount in 1..4) {
                sectionHints["photos"]
            } else {
                null
            }
            // Any id outside the first three falls to coral, which here is only photos.
            val iconTint = when (entry.id) {
                "identity" -> ColorKt.getTileGreen()
                "life" -> ColorKt.getTileMint()
                "preferences" -> ColorKt.getTileBlue()
                else -> ColorKt.getTileCoral()
            }
            composerImpl.U(189576757)
            // A finished section passes a null status, so only unfinished rows carry "To
            // complete".
            val status = if (entry.done) null else BonFoyerAppKt.tr("À compléter", "To complete", composer, 54)
            composerImpl.p(false)
            // Click handler is remembered until the callback or the entry changes
            composerImpl.U(568205073)
            val invalid = composerImpl.f(onSection) or composerImpl.f(entry)
            var onClick = composerImpl.K()
            // A new lambda is built and stored when onSection or entry compares as changed, or
            // when the slot still holds emptyValue on the first pass. Otherwise the stored lambda
            // is reused.
            if (invalid || onClick === emptyValue) {
                onClick = { onSection(entry.id) }
                composerImpl.e0(onClick)
            }
            composerImpl.p(false)
            @Suppress("UNCHECKED_CAST")
            ProfileOverviewRow(entry.icon, iconTint, entry.label, customHint, status, false, onClick as () -> Unit, composer, 0, 32)
        }
        composerImpl.p(false)
        composerImpl.U(189584355)
        // This scheme.B call comes first, so the verification row follows the last section row
        // with the same spacing call as the others.
        if (!approved) {
            M.e2_2.f(null, 0f, j0.v_2.b(0.45f, scheme.B), composer, 0, 3)
            val verificationIcon = N2_2.a()
            val TileGold = ColorKt.getTileGold()
            val title = BonFoyerAppKt.tr("Vérification", "Verification", composer, 54)
            val subtitle: String?
            if (store.verificationStatus == "rejected") {
                composerImpl.U(189593508)
                subtitle = BonFoyerAppKt.tr("Consulte le motif", "See the reason", composer, 54)
                composerImpl.p(false)
            } else if (store.getVerificationSelfiePresent()) {
                composerImpl.U(1582594978)
                composerImpl.p(false)
                subtitle = null
            } else {
                composerImpl.U(189596603)
                subtitle = BonFoyerAppKt.tr("Selfie privé, jamais montré", "Private selfie, never shown", composer, 54)
                composerImpl.p(false)
            }
            val status: String
            // Checked in the same order as the subtitle, so a rejected status shows "Rejected"
            // even when verificationRequested is also true.
            if (store.verificationStatus == "rejected") {
                composerImpl.U(189602516)
                status = BonFoyerAppKt.tr("Refusée", "Rejected", composer, 54)
                composerImpl.p(false)
            } else if (store.verificationRequested) {
                composerImpl.U(189605238)
                status = BonFoyerAppKt.tr("En attente", "Pending", composer, 54)
                composerImpl.p(false)
            } else {
                composerImpl.U(189607281)
                status = BonFoyerAppKt.tr("À faire", "To do", composer, 54)
                composerImpl.p(false)
            }
            // Only the rejected case marks the row as a warning.
            val warning = store.verificationStatus == "rejected"
            composerImpl.U(189611896)
            // Only onSection is compared, because the lambda always sends the fixed id
            // "verification".
            val invalid = composerImpl.f(onSection)
            var onClick = composerImpl.K()
            if (invalid || onClick === emptyValue) {
                onClick = { onSection("verification") }
                composerImpl.e0(onClick)
            }
            composerImpl.p(false)
            @Suppress("UNCHECKED_CAST")
            ProfileOverviewRow(verificationIcon, TileGold, title, subtitle, status, warning, onClick as () -> Unit, composer, 48, 0)
        }
        composerImpl.p(false)
        composerImpl.p(true)
    }
}

/*
 * Lays out the confirmation card for a sent payment as a centred column: an icon, a title, lines
 * read from parts by position, an optional reference, a note and a done button. parts is read by
 * index, with a null value shown as empty text: index 0 gives the first line, index 2 the
 * emphasised second line and index 1 the reference. The done button clears sentReceiptDelegate
 * before calling onDone, so the receipt value is reset before the caller reacts.
 */
package com.brarito.bonfoyer

import E2.N4
import M.F4
import M.T1_2
import Q.U0_2
import c0.b_2

/** Contenu de la carte de confirmation d'un paiement envoye. */
internal class PaymentsScreenLambda(
    private val parts: List<String>,
    private val sentReceiptDelegate: Q.b0_2,
    private val onDone: H3.a_2,
) : H3.f_2 {

    /**
     * Casts the untyped arguments and forwards them to the typed overload; a third argument that
     * is not a Number throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as t.x_2, p2 as Q.m_2, (p3 as Number).toInt())
        return u3.n_2.a
    }

    fun invoke(cardScope: t.x_2, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val skipComposer = composer as Q.q_2
            if (skipComposer.B()) {
                skipComposer.O()
                return
            }
        }
        val modifier = c0.n_2.e
        // The column takes the full width inside a 20 inset, centres its items horizontally and
        // spaces them by 8.
        val inset = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.f(modifier, 1.0f), 20f)
        val centerHorizontally = b_2.r
        val arrangement = t.j_2.g(8f)
        val columnPolicy = t.v_2.a(arrangement, centerHorizontally, composer, 54)
        val columnComposer = composer as Q.q_2
        val compositeKeyHash = columnComposer.P
        val localMap = columnComposer.m()
        val materialized = c0.a_2.d(composer, inset)
        val constructor = B0.j_2.b
        columnComposer.Y()
        if (columnComposer.O) {
            columnComposer.l(constructor)
        } else {
            columnComposer.h0()
        }
        Q.d_2.X(B0.j_2.f, composer, columnPolicy)
        Q.d_2.X(B0.j_2.e, composer, localMap)
        val setCompositeKeyHash = B0.j_2.g
        if (columnComposer.O || columnComposer.K() != compositeKeyHash) {
            V1.a_2.q(compositeKeyHash, columnComposer, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(B0.j_2.d, composer, materialized)
        val icon = D2.j3_2.a()
        val iconModifier = androidx.compose.foundation.layout.c_2.p(modifier, 44f)
        val colorSchemeLocal: U0_2 = M.k0_2.a
        // The icon is tinted with the scheme's .a colour, which line2 also uses.
        T1_2.b(icon, null, iconModifier, (columnComposer.k(colorSchemeLocal) as M.i0_2).a, composer, 432, 0)

        /* title */
        val title = tr("Paiement envoy\u00e9", "Payment sent", composer, 54)
        val fontWeight = P0.z_2.n
        F4.b(title, null, 0L, N4.b(20), null, fontWeight, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
            130518)

        /* line1 */
        val line1 = v3.m_2.G(parts, 0) as String?
        F4.b(line1 ?: "", null, 0L, 0L, null, P0.z_2.l, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0,
            null, null, composer, 196608, 0, 130526)

        /* line2 */
        val line2 = (v3.m_2.G(parts, 2) as String?) ?: ""
        // line2 takes the icon's colour and the title's fontWeight, so it stands out from line1.
        F4.b(line2, null, (columnComposer.k(colorSchemeLocal) as M.i0_2).a, N4.b(22), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            199680, 0, 131026)

        /* receipt */
        var reference = v3.m_2.G(parts, 1) as String?
        if (reference == null || P3.m_2.D(reference)) {
            // A reference that P3.m_2.D rejects counts as absent, so no reference line is drawn.
            reference = null
        }
        columnComposer.U(-1347166212)
        if (reference != null) {
            // The raw reference is appended in both languages; "A12" gives "Référence : A12" or
            // "Reference: A12".
            val referenceText = tr("R\u00e9f\u00e9rence : " + reference, "Reference: " + reference, composer, 0)
            F4.b(referenceText, null, (columnComposer.k(colorSchemeLocal) as M.i0_2).s, N4.b(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131058)
        }
        columnComposer.p(false)

        /* note */
        val note = tr("Tu le retrouves dans Mes paiements.", "You can find it in My payments.", composer, 54)
        // The note uses the same .s colour and size 13 as the reference line.
        F4.b(note, null, (columnComposer.k(colorSchemeLocal) as M.i0_2).s, N4.b(13), null, null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null,
            null, composer, 3072, 0, 130546)

        // Bouton final : efface le recu affiche puis ferme
        columnComposer.U(-1347148264)
        // The callback is rebuilt when either captured value changes, so it always uses the
        // current onDone and receipt holder.
        val callbackChanged = columnComposer.f(sentReceiptDelegate) or columnComposer.f(onDone)
        var rememberedOnDone = columnComposer.K()
        if (callbackChanged || rememberedOnDone === Q.l_2.a) {
            rememberedOnDone = {
                sentReceiptDelegate.value = ""
                onDone.invoke()
                u3.n_2.a
            }
            columnComposer.e0(rememberedOnDone)
        }
        val doneCallback = rememberedOnDone as H3.a_2
        columnComposer.p(false)
        // The button spans the full width, with 50 passed to c_2.j, and its label comes from a
        // shared lambda.
        M.e2_2.b(doneCallback,
            androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.c_2.f(modifier, 1.0f), 50f, 0.0f, 2),
            false, null, null, null, null, null, null,
            `ComposableSingletons$SpaceScreensKt`.INSTANCE.`getLambda_31$app_release`(), composer, 805306416, 508)
        // Closes the column opened at the start.
        columnComposer.p(true)
    }
}

/*
 * Shows the confirmation card after a payment is sent. A centred column holds an icon, a title,
 * and three texts taken by index from parts: 0 is the label, 2 is the amount and 1 is the
 * reference. A full-width button then clears sentReceipt and calls onDone.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.V0_2
import W2.X2_2
import X2.F4_2
import c0.b_2

/**
 * Contenu de la carte de confirmation d’un paiement envoyé.
 */
internal class PaymentsReceiptLambda(val parts: List<String>, val sentReceipt: Q.d0_2<String>, val onDone: b4.a_2<O3.p_2>) : b4.f_2<t.x_2, Q.m_2, Int, O3.p_2> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(cardScope: t.x_2, composer: Q.m_2, changed: Int): O3.p_2 {
        if ((changed and 0x11) == 16) {
            val skippingComposer = composer as Q.q_2
            if (skippingComposer.B()) {
                skippingComposer.O()
                return O3.p_2.a
            }
        }
        val emptyModifier = c0.n_2.e
        // The column fills the width with padding 20, and its children are spaced 8 apart.
        val colScope = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.f(emptyModifier, 1.0f), 20f)
        val r = b_2.r
        val arrangement = t.j_2.g(8f)
        val columnMeasurePolicy = t.v_2.a(arrangement, r, composer, 54)
        val composerImpl = composer as Q.q_2
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = c0.a_2.d(composer, colScope)
        val nodeConstructor = B0.j_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, columnMeasurePolicy)
        Q.d_2.X(composer, B0.j_2.e, localMap)
        val setCompoundKeyHash = B0.j_2.g
        if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
            W2.I.s(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materialized)
        val onRemeasured = X2_2.a()
        val iconModifier = androidx.compose.foundation.layout.c_2.p(emptyModifier, 44f)
        val localColorScheme: V0_2 = M.k0_2.a
        val paint = (composerImpl.k(localColorScheme) as M.i0_2).a
        T1_2.b(onRemeasured, null, iconModifier, paint, composer, 432, 0)
        val title = tr("Paiement envoyé", "Payment sent", composer, 54)
        val titleSize = F4_2.b(20)
        val bold = P0.z_2.n
        M.F4_2.b(title, null, 0L, titleSize, null, bold, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130518)
        // Entry 0 is the label. When the lookup yields null, an empty string is shown rather than
        // skipping the line.
        val label = P3.n_2.G(parts, 0) as String?
        M.F4_2.b(label ?: "", null, 0L, 0L, null, P0.z_2.l, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130526)
        // Entry 2 is the amount, shown larger (size 22) and bold in the scheme colour, with an
        // empty string when absent.
        val amount = P3.n_2.G(parts, 2) as String?
        val amountText = amount ?: ""
        val amountSize = F4_2.b(22)
        val textColor = (composerImpl.k(localColorScheme) as M.i0_2).a
        M.F4_2.b(amountText, null, textColor, amountSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
        // Entry 1 is the reference. Null and blank values both become null, so the reference line
        // is omitted in either case.
        var ref = P3.n_2.G(parts, 1) as String?
        if (ref == null || j4.l_2.E(ref)) {
            ref = null
        }
        composerImpl.U(-1347165764)
        if (ref != null) {
            val text = tr("Référence : " + ref, "Reference: " + ref, composer, 0)
            M.F4_2.b(text, null, (composerImpl.k(localColorScheme) as M.i0_2).s, F4_2.b(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
        }
        composerImpl.p(false)
        val hint = tr("Tu le retrouves dans Mes paiements.", "You can find it in My payments.", composer, 54)
        M.F4_2.b(hint, null, (composerImpl.k(localColorScheme) as M.i0_2).s, F4_2.b(13), null, null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130546)
        composerImpl.U(-1347147816)
        // The dismiss lambda captures sentReceipt and onDone, and it is rebuilt only when either
        // of them changes.
        val dismissChanged = composerImpl.f(sentReceipt) or composerImpl.f(onDone)
        var dismissState = composerImpl.K()
        if (dismissChanged || dismissState == Q.l_2.a) {
            dismissState = object : b4.a_2<O3.p_2> {
                override fun invoke(): O3.p_2 = onDismissReceipt(onDone, sentReceipt)
            }
            composerImpl.e0(dismissState)
        }
        val onDismiss = dismissState as b4.a_2<O3.p_2>
        composerImpl.p(false)
        // The button fills the width with a minimum height of 50.
        M.e2_2.b(onDismiss, androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.c_2.f(emptyModifier, 1.0f), 50f, 0.0f, 2), false, null, null, null, null, null, null, `ComposableSingletons$SpaceScreensKt`.INSTANCE.`getLambda_31$app_release`(), composer, 805306416, 508)
        composerImpl.p(true)
        return O3.p_2.a
    }

    companion object {
        /** Vide le reçu envoyé puis appelle onDone. */
        private fun onDismissReceipt(onDone: b4.a_2<O3.p_2>, sentReceipt: Q.d0_2<String>): O3.p_2 {
            // sentReceipt is set to the empty string before onDone runs, so onDone already sees
            // the cleared receipt.
            `PaymentsScreen$lambda$241`(sentReceipt, "")
            onDone.invoke()
            return O3.p_2.a
        }
    }
}

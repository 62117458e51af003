/*
 * Builds the single-conversation offer: one column with a title, a body text and a button whose
 * callback is onPickConversation. The column uses the same setup as the other layouts: impl.P,
 * impl.m(), impl.Y(), impl.l or impl.h0, then three Q.d_2.X calls. It ends with impl.p(true) after
 * the button. The lazy scope argument is cast but never read.
 */
package com.brarito.bonfoyer

import E2.N4
import M.F4

private class PremiumPickItem(private val onPickConversation: H3.a_2) : H3.f_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as androidx.compose.foundation.lazy.a_2, o1 as Q.m_2, (o2 as Number).toInt())
        return u3.n_2.a
    }

    fun invoke(
        scope: androidx.compose.foundation.lazy.a_2,
        composer: Q.m_2,
        i1: Int
    ) {
        // This uses the same early-return rule: i1 and 0x11 must equal 16 and c.B() must be true.
        if ((i1 and 0x11) == 16) {
            val c = composer as Q.q_2
            if (c.B()) {
                c.O()
                return
            }
        }

        val companion = c0.n_2.e
        // The chain is c_2.f(companion, 1.0f) followed by a_2.p with 10f in its second slot. The
        // last argument is 13, the same value the plans button passes.
        val modifier = androidx.compose.foundation.layout.a_2.p(
            androidx.compose.foundation.layout.c_2.f(companion, 1.0f),
            0.0f,
            10f,
            0.0f,
            0.0f,
            13
        )
        val arrangement = t.j_2.g(8f)

        // Column holding the title, the description and the button
        val columnPolicy = t.v_2.a(arrangement, c0.b_2.q, composer, 6)
        val impl = composer as Q.q_2
        val columnHash = impl.P
        val columnLocals = impl.m()
        val columnModifier = c0.a_2.d(composer, modifier)
        val columnFactory = B0.j_2.b
        impl.Y()
        // The factory is passed to impl.l only when impl.O is true; otherwise impl.h0() runs.
        if (impl.O) {
            impl.l(columnFactory)
        } else {
            impl.h0()
        }
        Q.d_2.X(B0.j_2.f, composer, columnPolicy)
        Q.d_2.X(B0.j_2.e, composer, columnLocals)
        val columnSetHash = B0.j_2.g
        // impl.K() is read only when impl.O is false, because || short-circuits.
        if (impl.O || impl.K() != columnHash) {
            V1.a_2.q(columnHash, impl, columnHash, columnSetHash)
        }
        Q.d_2.X(B0.j_2.d, composer, columnModifier)

        // The title and the body each pass a French string, an English string and 54 to tr, and
        // they use whatever tr returns unchanged.
        val title = BonFoyerAppKt.tr("Ou juste une conversation", "Or just one conversation", composer, 54)
        F4.b(
            title,
            null,
            0L,
            N4.b(16),
            null,
            P0.z_2.n,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            199680,
            0,
            131030
        )

        val body = BonFoyerAppKt.tr(
            "Messages illimit\u00e9s pour vous deux et \u00e9change des num\u00e9ros, avec une seule personne. Op\u00e9ration non remboursable.",
            "Unlimited messages for both of you and number exchange, with one person. Non-refundable.",
            composer,
            54
        )
        val bodySize = N4.b(13)
        val colors = M.k0_2.a
        // The body's color is field s of the M.i0_2 that impl.k(M.k0_2.a) returns. The title
        // passes 0L in that same slot.
        F4.b(
            body,
            null,
            ((composer as Q.q_2).k(colors) as M.i0_2).s,
            bodySize,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3072,
            0,
            131058
        )

        // onPickConversation is passed directly with no wrapping lambda. That is why there is no
        // impl.f check here, unlike the handlers in PremiumPlansItem.
        M.e2_2.i(
            onPickConversation,
            MotionKt.`pressScale$default`(
                androidx.compose.foundation.layout.c_2.j(
                    androidx.compose.foundation.layout.c_2.f(companion, 1.0f),
                    48f,
                    0.0f,
                    2
                ),
                0.0f,
                1,
                null
            ),
            false,
            A.e_2.a(),
            null,
            null,
            null,
            null,
            null,
            `ComposableSingletons$SpaceScreensKt`.INSTANCE.`getLambda_30$app_release`(),
            composer,
            805306368,
            500
        )
        // This is the single closing call for the column setup, made after all three children.
        impl.p(true)
    }
}

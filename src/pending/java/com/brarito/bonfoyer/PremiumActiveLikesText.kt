/*
 * Builds a likes line from a count. The typed invoke makes three calls in order: T1_2.b with the
 * icon from v3.A_2.a(), then t.c_2.b with a 7f value, then F4.b with a label chosen by likesCount.
 * The untyped invoke casts its three arguments, the third through Number, and returns u3.n_2.a.
 */
package com.brarito.bonfoyer

import E2.N4
import M.F4
import M.T1_2

private class PremiumActiveLikesText(private val likesCount: Int) : H3.f_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.n0_2, o1 as Q.m_2, (o2 as Number).toInt())
        return u3.n_2.a
    }

    fun invoke(
        scope: t.n0_2,
        composer: Q.m_2,
        i: Int
    ) {
        // This path returns early only when i and 0x11 equals 16. For example, i = 48 gives 16 and
        // may return, while i = 17 gives 17 and always continues.
        if ((i and 0x11) == 16) {
            val c = composer as Q.q_2
            if (c.B()) {
                c.O()
                return
            }
        }

        val icon = v3.A_2.a()
        val companion = c0.n_2.e

        T1_2.b(
            icon,
            null,
            androidx.compose.foundation.layout.c_2.p(companion, 17f),
            0L,
            composer,
            432,
            8
        )

        t.c_2.b(
            composer,
            androidx.compose.foundation.layout.c_2.t(companion, 7f)
        )

        val impl = composer as Q.q_2
        val likesLabel: String
        // Any positive count goes into both strings, so likesCount = 3 gives "See who likes you ·
        // 3" as the English argument. Zero or a negative count uses the plain pair. Each branch
        // calls impl.U with its own constant before the shared impl.p(false).
        if (likesCount > 0) {
            impl.U(-581664052)
            likesLabel = BonFoyerAppKt.tr(
                V1.a_2.h("Voir qui t\u2019aime \u00b7 ", likesCount),
                "See who likes you \u00b7 " + likesCount,
                composer,
                0
            )
        } else {
            impl.U(-581661648)
            likesLabel = BonFoyerAppKt.tr("Voir qui t\u2019aime", "See who likes you", composer, 54)
        }
        impl.p(false)

        F4.b(
            likesLabel,
            null,
            0L,
            N4.b(13),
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
            131062
        )
    }
}

/*
 * Chooses a button label from paymentPending and passes it to F4.b. True gives the "View my
 * payment" pair and false gives the "Discover Premium" pair. The scope argument is not read.
 */
package com.brarito.bonfoyer

import M.F4

private class PremiumUpsellButtonText(private val paymentPending: Boolean) : H3.f_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.n0_2, o1 as Q.m_2, (o2 as Number).toInt())
        return u3.n_2.a
    }

    fun invoke(
        scope: t.n0_2,
        composer: Q.m_2,
        i: Int
    ) {
        // This returns early only when i and 0x11 equals 16 and c.B() is true.
        if ((i and 0x11) == 16) {
            val c = composer as Q.q_2
            if (c.B()) {
                c.O()
                return
            }
        }

        val impl = composer as Q.q_2
        val label: String
        // Each branch calls impl.U with its own constant, and both share the impl.p(false) that
        // follows. A new branch would need a constant of its own.
        if (paymentPending) {
            impl.U(-605050921)
            label = BonFoyerAppKt.tr("Voir mon paiement", "View my payment", impl, 54)
        } else {
            impl.U(-605049384)
            label = BonFoyerAppKt.tr("D\u00e9couvrir Premium", "Discover Premium", impl, 54)
        }
        impl.p(false)

        F4.b(
            label,
            null,
            0L,
            0L,
            null,
            P0.z_2.l,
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
            196608,
            0,
            131038
        )
    }
}

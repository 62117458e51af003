/*
 * Lays out a list of benefits as one outer column with a row for each entry, and each row passes
 * the entry's icon and label to UiKt.IconTile_DMey_7c and then to F4.b. The outer column and every
 * row repeat the same setup: read impl.P and impl.m(), call impl.Y(), call impl.l or impl.h0
 * depending on impl.O, then make three Q.d_2.X calls with the policy, locals and modifier. Each
 * row ends with impl.p(true). After the loop, impl.p(false) follows the impl.U(1091684650) call
 * and impl.p(true) follows the outer impl.Y().
 */
package com.brarito.bonfoyer

import E2.N4
import M.F4
import com.brarito.bonfoyer.ui.theme.ColorKt

internal class PremiumBenefitsContent(private val benefits: List<u3.g_2>) : H3.e_2 {

    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as Q.m_2, (o1 as Number).toInt())
        return u3.n_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        // This uses the same early-return rule as PlanOptionBadge: it needs changed and 3 to equal
        // 2 and c.B() to be true.
        if ((changed and 3) == 2) {
            val c = composer as Q.q_2
            if (c.B()) {
                c.O()
                return
            }
        }

        val companion = c0.n_2.e
        val modifier = androidx.compose.foundation.layout.a_2.l(companion, 16f)
        val spacing = 12f
        val arrangement = t.j_2.g(spacing)

        // Column holding one row per benefit
        val columnPolicy = t.v_2.a(arrangement, c0.b_2.q, composer, 6)
        val impl = composer as Q.q_2
        val columnHash = impl.P
        val columnLocals = impl.m()
        val columnModifier = c0.a_2.d(composer, modifier)
        val columnFactory = B0.j_2.b
        impl.Y()
        // impl.l receives the factory only on the impl.O branch. Otherwise impl.h0() runs and no
        // factory is passed.
        if (impl.O) {
            impl.l(columnFactory)
        } else {
            impl.h0()
        }
        Q.d_2.X(B0.j_2.f, composer, columnPolicy)
        Q.d_2.X(B0.j_2.e, composer, columnLocals)
        val columnSetHash = B0.j_2.g
        // Because || short-circuits, impl.K() is read only when impl.O is false. V1.a_2.q then
        // runs only if that value differs from the hash read before impl.Y().
        if (impl.O || impl.K() != columnHash) {
            V1.a_2.q(columnHash, impl, columnHash, columnSetHash)
        }
        Q.d_2.X(B0.j_2.d, composer, columnModifier)

        impl.U(1091684650)
        // An empty list still runs the outer setup and the three closing calls, with no rows in
        // between. Each entry's e is cast to p0.f_2 and its f to String, so a value of any other
        // type throws at this point.
        for (benefit in benefits) {
            val icon = benefit.e as p0.f_2
            val label = benefit.f as String

            // Each row builds its own arrangement from the same 12f spacing that the outer column
            // uses.
            val rowPolicy = t.l0_2.b(t.j_2.g(spacing), c0.b_2.o, composer, 54)
            val rowHash = impl.P
            val rowLocals = impl.m()
            val rowModifier = c0.a_2.d(composer, companion)
            val rowFactory = B0.j_2.b
            impl.Y()
            if (impl.O) {
                impl.l(rowFactory)
            } else {
                impl.h0()
            }
            Q.d_2.X(B0.j_2.f, composer, rowPolicy)
            Q.d_2.X(B0.j_2.e, composer, rowLocals)
            val rowSetHash = B0.j_2.g
            if (impl.O || impl.K() != rowHash) {
                V1.a_2.q(rowHash, impl, rowHash, rowSetHash)
            }
            Q.d_2.X(B0.j_2.d, composer, rowModifier)

            UiKt.IconTile_DMey_7c(
                icon,
                ColorKt.getTileGreen(),
                null,
                30f,
                9f,
                17f,
                false,
                composer,
                224304,
                68
            )

            F4.b(
                label,
                null,
                0L,
                N4.a(14.5),
                null,
                P0.z_2.k,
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

            // Every row must reach this call before the next iteration starts its own impl.Y().
            impl.p(true)
        }
        impl.p(false)
        impl.p(true)
    }
}

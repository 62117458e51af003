/*
 * Holds two scope-taking bodies as fields rather than as separate objects. Each field is built
 * once when the object initializes, by passing Y.a_2 a fixed integer, the block and false. Both
 * blocks share the same early-return test, then pass tr text to F4_2.
 */
package com.brarito.bonfoyer

import M.F4_2
import Q.V0_2

internal object ComposableSingletonsCoach {
    /**
     * The integer argument differs between the two fields, so each block is built with its own
     * number. The block returns through the label block when the mask and B() allow it.
     */
    internal val lambda_1: b4.f_2 = Y.a_2(
        -182712131,
        block@{ scope: t.n0_2, composer: Q.m_2, changed: Int ->
            // Skip when the inputs are unchanged
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as Q.q_2
                if (composerImpl.B()) {
                    composerImpl.O()
                    return@block
                }
            }
            val text = tr("Passer les astuces", "Skip tips", composer, 54)
            val localColorScheme: V0_2 = M.k0_2.a
            // The third argument is field s of the M.i0_2 returned for M.k0_2.a. The last integer
            // is 131066, whereas the sibling field passes 131038 with P0.z_2.n as the sixth
            // argument.
            F4_2.b(text, null, ((composer as Q.q_2).k(localColorScheme) as M.i0_2).s, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
        },
        false,
    )

    /**
     * Built like lambda_1 but with its own integer. Its block passes tr("Compris", "Got it") to
     * F4_2 with P0.z_2.n and 196608.
     */
    internal val lambda_2: b4.f_2 = Y.a_2(
        -1154853584,
        block@{ scope: t.n0_2, composer: Q.m_2, changed: Int ->
            // Skip when the inputs are unchanged
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as Q.q_2
                if (composerImpl.B()) {
                    composerImpl.O()
                    return@block
                }
            }
            val text = tr("Compris", "Got it", composer, 54)
            // P0.z_2.n is passed here where the ChatScreen Cancel and Remove bodies pass P0.z_2.l.
            // All other argument positions match those calls.
            F4_2.b(text, null, 0L, 0L, null, P0.z_2.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038)
        },
        false,
    )
}

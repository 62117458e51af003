/*
 * Stateless singleton that, unless skipped, calls M.T1_2.b with W2.O2_2.a() and the composer, the
 * same body as ProfileScreensComposable50.
 */
package com.brarito.bonfoyer

internal object ProfileScreensComposable55 : b4.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Throws if o1 is null or not a Number.
        invoke(o as Q.m_2?, (o1 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2?, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        M.T1_2.b(W2.O2_2.a(), null, null, 0L, composer, 48, 12)
    }
}

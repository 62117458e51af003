/*
 * Stateless singleton whose body, unless the skip check returns early, makes one call: M.T1_2.b
 * with X2.W_2.a() and the composer.
 */
package com.brarito.bonfoyer

internal object ProfileScreensComposable49 : b4.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        // A null or non-Number o1 makes this cast throw before any call is made.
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
        M.T1_2.b(X2.W_2.a(), null, null, 0L, composer, 48, 12)
    }
}

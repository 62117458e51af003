/*
 * Shows TypingDots inside a modifier built from c0.n_2.e with 14f and 12f, and draws nothing when
 * the composer may skip this group.
 */
package com.brarito.bonfoyer

internal object ChatScreenLambda51 : b4.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Both casts are unchecked: a first argument that is not Q.m_2, or a second that is not a
        // Number, throws ClassCastException.
        invoke(o as Q.m_2, (o1 as Number).toInt())
        return O3.p_2.a
    }

    operator fun invoke(composer: Q.m_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        ChatScreenKt.TypingDots(androidx.compose.foundation.layout.a_2.m(c0.n_2.e, 14f, 12f), composer, 6, 0)
    }
}

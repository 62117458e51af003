/*
 * Singleton content block for a lazy-list scope that holds no text: it calls M.j3_2.c with fixed
 * numbers and the result of androidx.compose.foundation.layout.c_2.f applied to c0.n_2.e and 1.0f.
 */
package com.brarito.bonfoyer

object ComposableSingletonsAdminScreensKt25 : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as androidx.compose.foundation.lazy.a_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(scope: androidx.compose.foundation.lazy.a_2, composer: Q.m_2, changed: Int) {
        // Nothing changed: skip this recomposition.
        if ((changed and 0x11) == 16) {
            // The skip path is taken only when changed and 0x11 equals 16 and B() returns true.
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        M.j3_2.c(0.0f, 0, 6, 30, 0L, 0L, composer, androidx.compose.foundation.layout.c_2.f(c0.n_2.e, 1.0f))
    }
}

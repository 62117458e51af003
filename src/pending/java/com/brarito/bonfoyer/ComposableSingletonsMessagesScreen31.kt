/*
 * Passes the tr result for the sentence about a declined request and lost contact to F4_2.b, with
 * every later argument null, 0 or false and 131070 last. The untyped invoke always returns
 * O3.p_2.a once its casts succeed.
 */
package com.brarito.bonfoyer

import M.F4_2

internal object ComposableSingletonsMessagesScreen31 : b4.e_2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        F4_2.b(tr("Sa demande sera refus\u00e9e et ce profil ne pourra plus te contacter.", "Their request will be declined and this profile will no longer be able to contact you.", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}

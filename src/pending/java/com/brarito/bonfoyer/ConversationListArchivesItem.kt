/*
 * Draws the archives entry of the conversation list. q4.c receives onOpenArchives as its first
 * argument, a full-width modifier, the same 18f shape as the discover item, and a container color
 * at 0.55f derived from the scheme's r field. Its content is an ArchivedCountLabel built with
 * archivedCount.
 */
package com.brarito.bonfoyer

import M.q4
import Q.V0_2
import Y.b_2
import androidx.compose.foundation.lazy.LazyItemScope

internal class ConversationListArchivesItem(
    private val onOpenArchives: b4.a_2,
    private val archivedCount: Int
) : b4.f_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as LazyItemScope, p2 as Q.m_2, (p3 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(itemScope: LazyItemScope, composer: Q.m_2, changed: Int) {
        // Same skip test as the other list items: changed = 16 masks to 16 and lets B() decide,
        // while 17 masks to 17 and always draws.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val shape = A.e_2.b(18f)
        val colorSchemeLocal: V0_2 = M.k0_2.a
        val containerColor = j0.v_2.b(0.55f, ((composer as Q.q_2).k(colorSchemeLocal) as M.i0_2).r)
        val modifier = androidx.compose.foundation.layout.c_2.f(c0.n_2.e, 1.0f)
        q4.c(
            onOpenArchives, modifier, false, shape, containerColor, 0L, 0.0f, 0.0f, null, null,
            b_2.b(1223356937, ArchivedCountLabel(archivedCount), composer), composer, 48, 996
        )
    }
}

/*
 * Renders one lazy-list item by calling M.e2_2.d with an 18f corner shape from A.e_2.b, a color
 * that M.e2_2.l derives from the color scheme's c field, and content that receives onDiscover,
 * which is passed only to `MessagesScreenKt$ConversationList$8$1$14$1`.
 */
package com.brarito.bonfoyer

import Q.V0_2
import Y.b_2
import androidx.compose.foundation.lazy.LazyItemScope

internal class ConversationListDiscoverItem(
    private val onDiscover: b4.a_2
) : b4.f_2 {
    /**
     * This untyped three-argument entry point casts its arguments and forwards them, so a wrong
     * argument type throws ClassCastException, while any Number works as the third.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as LazyItemScope, p2 as Q.m_2, (p3 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(itemScope: LazyItemScope, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val shape = A.e_2.b(18f)
        val colorSchemeLocal: V0_2 = M.k0_2.a
        M.e2_2.d(
            null, shape,
            M.e2_2.l(((composer as Q.q_2).k(colorSchemeLocal) as M.i0_2).c, 0L, composer, 0, 14),
            null, null,
            b_2.b(-1239569519, `MessagesScreenKt$ConversationList$8$1$14$1`(onDiscover), composer),
            composer, 196608, 25
        )
    }
}

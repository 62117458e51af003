/*
 * Renders one row of a profession list. The row takes the lazy-list scope and an index into items,
 * reads that item, and builds or reuses a click handler bound to the item and the three d0_2
 * holders. It then passes the handler, an 18f shape, a colour and a content lambda to q4.c. The
 * content lambda receives the item, store, professionEnglish and profession. buildProfessionList
 * creates one instance per group and passes it only that group's matching items.
 */
package com.brarito.bonfoyer

import M.q4
import Q.d0_2
import Q.m_2
import Y.b_2

class IdentityProfileScreen3Items4(
    private val items: List<String>,
    private val profession: d0_2,
    private val professionSearch: d0_2,
    private val professionPickerOpen: d0_2,
    private val store: NativeStore,
    private val professionEnglish: Boolean,
) : kotlin.jvm.internal.Lambda<Unit>(4), (androidx.compose.foundation.lazy.a_2, Int, m_2?, Int) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.a_2, index: Int, composer: m_2?, changed: Int) {
        // Fold the scope and index into the change mask; skip when neither changed
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as Q.q_2).f(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as Q.q_2).d(index)) 32 else 16)
        }
        // 0x93 is 147 and 146 is 0x92, so skipping is considered only when bits 0x80, 0x10 and
        // 0x02 are set and bit 0x01 is clear. For example, changed 0x80 with neither check
        // reporting a change gives 0x80|2|16 = 146, and the row then returns early if B() is true.
        if ((dirty and 0x93) == 146) {
            val skipComposer = composer as Q.q_2
            if (skipComposer.B()) {
                skipComposer.O()
                return
            }
        }
        // The row count given to the list is items.size, so index stays inside items.
        val it = items[index]
        val composerImpl = composer as Q.q_2
        composerImpl.U(-780178953)
        composerImpl.U(-994997485)
        // Remembered click handler, recreated when any of its inputs change
        val invalid = composerImpl.f(profession) or composerImpl.f(it) or composerImpl.f(professionSearch) or
            composerImpl.f(professionPickerOpen)
        var openProfessionPage = composerImpl.K()
        // The stored handler from K() is reused unless an input check reports a change or the
        // stored value is Q.l_2.a. Reuse means the row keeps the same handler object across
        // passes.
        if (invalid || openProfessionPage === Q.l_2.a) {
            openProfessionPage = `ProfileScreensKt$IdentityProfileScreen$3$1$2$1$1$3$1$1`(
                it, profession, professionSearch, professionPickerOpen,
            )
            composerImpl.e0(openProfessionPage)
        }
        val onClick = openProfessionPage as () -> Unit
        composerImpl.p(false)
        val shape = A.e_2.b(18f)
        composerImpl.U(-994986520)
        // The selected profession is highlighted, the others stay transparent
        val containerColor = if (`IdentityProfileScreen$lambda$230`(profession) == it) {
            (composerImpl.k(M.k0_2.a) as M.i0_2).c
        } else {
            j0.v_2.f
        }
        composerImpl.p(false)
        q4.c(
            onClick, null, false, shape, containerColor, 0L, 0.0f, 0.0f, null, null,
            b_2.b(
                -1228775312,
                `ProfileScreensKt$IdentityProfileScreen$3$1$2$1$1$3$2`(it, store, professionEnglish, profession),
                composerImpl,
            ),
            composerImpl, 0, 998,
        )
        // Each U(...) in this method is closed by a later p(false), innermost first, so keep them
        // paired when adding or removing steps.
        composerImpl.p(false)
    }
}

/*
 * Singleton lambda that draws the icon from S3_2.c() through T1_2.b, labelled by tr, which here
 * gets the same string in both language slots.
 */
package com.brarito.bonfoyer

import M.T1_2
import Q.m_2
import Q.q_2
import W2.S3_2

internal object ComposableSingletonsChatScreenKt17: Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        T1_2.b(S3_2.c(), tr("Options", "Options", composer, 54), null, 0L, composer, 0, 12)
    }
}

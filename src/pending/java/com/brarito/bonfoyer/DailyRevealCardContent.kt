/*
 * Fills a button with a 17-sized icon, a 6-wide spacer and a label that reads "Liked" when liked
 * is true and "Like back" otherwise.
 */
package com.brarito.bonfoyer

internal class DailyRevealCardContent(
    private val liked: Boolean,
) : (t.n0_2, Q.m_2, Int) -> Unit {
    override fun invoke(buttonScope: t.n0_2, composer: Q.m_2, changed: Int) {
        // Mask 17 is 1+16; the skip path is tried only when bit 16 is set and bit 1 is clear.
        if ((changed and 17) == 16) {
            val skipComposer = composer as Q.q_2
            if (skipComposer.B()) {
                skipComposer.O()
                return
            }
        }
        val icon = W2.r3_2.a()
        val modifier = c0.n_2.e
        M.T1_2.b(icon, null, androidx.compose.foundation.layout.c_2.p(modifier, 17.0F), 0L, composer, 432, 8)
        t.c_2.b(composer, androidx.compose.foundation.layout.c_2.t(modifier, 6.0F))
        val composerImpl: Q.q_2
        val text: String
        // Each branch calls U with its own number before tr. The single p(false) after the
        // branches matches whichever U ran.
        if (liked) {
            composerImpl = composer as Q.q_2
            composerImpl.U(-1752617439)
            text = tr("Aimé", "Liked", composer, 54)
        } else {
            composerImpl = composer as Q.q_2
            composerImpl.U(-1752616627)
            text = tr("J’aime aussi", "Like back", composer, 54)
        }
        composerImpl.p(false)
        M.F4_2.b(
            text, null, 0L, 0L, null, P0.z_2.m, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer,
            196608, 3456, 118750
        )
    }
}

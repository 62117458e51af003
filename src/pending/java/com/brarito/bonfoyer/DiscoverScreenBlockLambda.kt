/*
 * Draws the confirm button of the block dialog: it reads colors from composer.k(M.k0_2.a), applies
 * pressScale, and passes a remembered click handler and a fixed content lambda to M.e2_2.b. On
 * click it hands the captured profile to onBlockProfile and then sets blockConfirmProfile to null.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

// Confirm button of the block dialog: blocks the profile and clears the pending confirmation.
private class BlockConfirmButton(
    private val onBlockProfile: (Profile) -> Unit,
    private val profile: Profile,
    private val blockConfirmProfile: Q.d0_2
) : (Q.m_2, Int) -> Unit {
    override fun invoke(composer: Q.m_2, changed: Int) {
        // Only when the low two bits of changed equal 2 and composer.B() returns true does it call
        // composer.O() and return without drawing anything.
        if ((changed and 3) == 2) {
            if (composer.B()) {
                composer.O()
                return
            }
        }
        val colors = M.C_2.b(composer.k(M.k0_2.a).w, 0L, composer, 14)
        val modifier = c0.n_2.e.pressScale()
        // Click handler is remembered and rebuilt when the callback or the profile changes.
        composer.U(-624296079)
        // Uses or rather than || so that both f and h are always called, even when the first
        // already reports a change.
        val invalid = composer.f(onBlockProfile) or composer.h(profile)
        var onClick = composer.K()
        if (invalid || onClick === Q.l_2.a) {
            // onBlockProfile runs before the state is cleared, so if it throws,
            // blockConfirmProfile keeps its profile.
            onClick = {
                onBlockProfile(profile)
                blockConfirmProfile.setValue(null)
            }
            composer.e0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickHandler = onClick as () -> Unit
        composer.p(false)
        M.e2_2.b(clickHandler, modifier, false, null, colors, null, null, null, null,
            `ComposableSingletons$DiscoverScreensKt`.INSTANCE.`getLambda_9$app_release`(), composer, 805306368, 492)
    }
}

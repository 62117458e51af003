/*
 * Draws the dismiss button of the block dialog through M.e2_2.k with pressScale and a fixed
 * content lambda. Its click handler sets blockConfirmProfile to null and depends on no changing
 * input.
 */
package com.brarito.bonfoyer

// Dismiss button of the block dialog: clears the pending confirmation.
private class BlockDismissButton(
    private val blockConfirmProfile: Q.d0_2
) : (Q.m_2, Int) -> Unit {
    override fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.B()) {
                composer.O()
                return
            }
        }
        composer.U(-624282763)
        var onClick = composer.K()
        // No inputs are checked here, so the handler is rebuilt only while the stored value still
        // equals Q.l_2.a.
        if (onClick === Q.l_2.a) {
            onClick = {
                blockConfirmProfile.setValue(null)
            }
            composer.e0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickHandler = onClick as () -> Unit
        composer.p(false)
        M.e2_2.k(clickHandler, c0.n_2.e.pressScale(), false, null, null, null, null, null, null,
            `ComposableSingletons$DiscoverScreensKt`.INSTANCE.`getLambda_10$app_release`(), composer, 805306374, 508)
    }
}

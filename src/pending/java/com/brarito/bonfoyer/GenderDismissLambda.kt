/*
 * Draws a button whose click passes null for pendingGender through RegistrationScreen$lambda$103,
 * leaving gender untouched. Its label comes from getLambda_14, and it uses the same pressScale
 * modifier as the gender option button.
 */
package com.brarito.bonfoyer

internal class GenderDismissLambda(private val pendingGender: Q.d0_2) : Function2<Q.m_2, Int, Unit> {
    override fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val skippingComposer = composer as Q.q_2
            if (skippingComposer.B()) {
                skippingComposer.O()
                return
            }
        }
        val modifier = MotionKt.`pressScale$default`(c0.n_2.e, 0.0f, 1, null)
        val impl = composer as Q.q_2
        impl.U(1428384575)
        // The click lambda is rebuilt only when f(pendingGender) is true or K() returns Q.l_2.a;
        // otherwise the cached object from K() is reused.
        val pendingChanged = impl.f(pendingGender)
        var callback = impl.K()
        if (pendingChanged || callback === Q.l_2.a) {
            callback = { onPendingGenderDismiss(pendingGender) }
            impl.e0(callback)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = callback as () -> Unit
        impl.p(false)
        // This button uses M.e2_2.k with the same flags as the option button, which calls M.e2_2.b
        // instead.
        M.e2_2.k(
            onClick, modifier, false, null, null, null, null, null, null,
            `ComposableSingletons$AuthScreensKt`.INSTANCE.`getLambda_14$app_release`(), impl, 805306368, 508
        )
    }

    companion object {
        private fun onPendingGenderDismiss(pendingGender: Q.d0_2) {
            AuthScreensKt.`RegistrationScreen$lambda$103`(pendingGender, null)
        }
    }
}

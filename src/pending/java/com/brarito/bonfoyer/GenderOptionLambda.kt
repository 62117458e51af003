/*
 * Draws one gender choice as a button with a pressScale modifier. A click first writes choice
 * through RegistrationScreen$lambda$99 on gender. It then passes null for pendingGender through
 * RegistrationScreen$lambda$103. The click lambda is rebuilt only when f returns true for one of
 * the three captured values, or when K() returns Q.l_2.a.
 */
package com.brarito.bonfoyer

internal class GenderOptionLambda(

    // captured variable
    private val gender: Q.d0_2,

    // captured variable
    private val choice: String,

    // captured variable
    private val pendingGender: Q.d0_2,

    ) : Function2<Q.m_2, Int, Unit> {
    override fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val skippingComposer = composer as Q.q_2
            if (skippingComposer.B()) {
                skippingComposer.O()
                return
            }
        }
        // The modifier is pressScale$default applied to the base modifier with 0.0f, 1 and null,
        // the same form the dismiss button uses.
        val modifier = MotionKt.`pressScale$default`(c0.n_2.e, 0.0f, 1, null)
        val impl = composer as Q.q_2
        impl.U(1428378032)
        // Using or rather than || makes f run for all three values on every call, even after the
        // first returns true.
        val keysChanged = impl.f(gender) or impl.f(choice) or impl.f(pendingGender)
        var callback = impl.K()
        if (keysChanged || callback === Q.l_2.a) {
            callback = { onGenderSelected(gender, pendingGender, choice) }
            impl.e0(callback)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = callback as () -> Unit
        impl.p(false)
        M.e2_2.b(
            onClick, modifier, false, null, null, null, null, null, null,
            `ComposableSingletons$AuthScreensKt`.INSTANCE.`getLambda_13$app_release`(), impl, 805306368, 508
        )
    }

    companion object {
        private fun onGenderSelected(
            gender: Q.d0_2,
            pendingGender: Q.d0_2,
            choice: String
        ) {
            // The order matters: the choice is written first, and only then does pendingGender
            // receive null.
            AuthScreensKt.`RegistrationScreen$lambda$99`(gender, choice)
            AuthScreensKt.`RegistrationScreen$lambda$103`(pendingGender, null)
        }
    }
}

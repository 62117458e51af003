/*
 * Draws a button that offers to sign in with the identifier held in taken. A click first passes
 * null for existingFor through RegistrationScreen$lambda$87. It then calls onLoginWith with taken.
 * The label is a LoginLabelLambda built from taken and wrapped by Y.b_2.b with key 1288531533.
 */
package com.brarito.bonfoyer

internal class ExistingLoginLambda(

    // captured variable
    private val onLoginWith: Function1<String?, Unit>,

    // captured variable
    private val taken: String,

    // captured variable
    private val existingFor: Q.d0_2,

    ) : Function2<Q.m_2, Int, Unit> {
    override fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val skippingComposer = composer as Q.q_2
            if (skippingComposer.B()) {
                skippingComposer.O()
                return
            }
        }
        val impl = composer as Q.q_2
        impl.U(1427494929)
        // onLoginWith and taken are the values tested by f here, and or makes both f calls run
        // every time.
        val keysChanged = impl.f(onLoginWith) or impl.f(taken)
        var callback = impl.K()
        if (keysChanged || callback === Q.l_2.a) {
            callback = { onExistingLoginClick(onLoginWith, existingFor, taken) }
            impl.e0(callback)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = callback as () -> Unit
        impl.p(false)
        // The modifier slot is null here, and a new LoginLabelLambda is built on every call.
        M.e2_2.b(
            onClick, null, false, null, null, null, null, null, null,
            Y.b_2.b(1288531533, LoginLabelLambda(taken), impl), impl, 805306368, 510
        )
    }

    companion object {
        private fun onExistingLoginClick(
            onLoginWith: Function1<String?, Unit>,
            existingFor: Q.d0_2,
            value: String?
        ) {
            // existingFor receives null before onLoginWith runs with the value.
            AuthScreensKt.`RegistrationScreen$lambda$87`(existingFor, null)
            onLoginWith.invoke(value)
        }
    }
}

/*
 * Lambda with no scope argument that, unless skipped, calls M.q4.a with shape A.e_2.a, two colors
 * derived from j0.v_2.c, and ProfileScreensComposables.lambda_63 as its eighth argument.
 */
package com.brarito.bonfoyer

internal object ProfileScreensComposable61 : b4.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as Q.m_2?, (o1 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2?, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val shape: A.d_2 = A.e_2.a
        val contentColor: Long = j0.v_2.c
        // The third argument is contentColor run through j0.v_2.b with 0.16f and the fourth is
        // contentColor as is, so changing j0.v_2.c alters both.
        M.q4.a(
            null,
            shape,
            j0.v_2.b(0.16f, contentColor),
            contentColor,
            0.0f,
            0.0f,
            null,
            ProfileScreensComposables.lambda_63,
            composer,
            12586368,
            113,
        )
    }
}

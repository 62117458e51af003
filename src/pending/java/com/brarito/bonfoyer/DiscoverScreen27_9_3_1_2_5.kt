/*
 * Shows a single-choice list for how soon marriage is wanted. The current choice is read from
 * marriageDelay through discoverScreenLambda52, and a new choice is written back through
 * discoverScreenLambda53 when the user picks an option.
 */
package com.brarito.bonfoyer

internal class DiscoverScreen27_9_3_1_2_5(
    internal val marriageDelay: Q.d0_2,
) : b4.f_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.x_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(proSection: t.x_2, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        // The stored keys stay French in both languages, and only the second value of each pair is
        // translated. The last key ("Prendre le temps nécessaire") is longer than its French label
        // ("Prendre le temps").
        val choices = P3.o_2.g(
            O3.i_2("Tous", tr("Tous", "All", composer, 54)),
            O3.i_2("Dès que possible", tr("Dès que possible", "As soon as possible", composer, 54)),
            O3.i_2("Dans 1 à 2 ans", tr("Dans 1 à 2 ans", "Within 1–2 years", composer, 54)),
            O3.i_2("Prendre le temps nécessaire", tr("Prendre le temps", "Take the time", composer, 54)),
        )
        val selected = discoverScreenLambda52(marriageDelay)
        val composerImpl = composer as Q.q_2
        composerImpl.U(2087658537)
        val delayChanged = composerImpl.f(marriageDelay)
        val delayState = marriageDelay
        var onSelect = composerImpl.K()
        // The select callback is rebuilt only when marriageDelay changes by f or the cache is
        // empty.
        if (delayChanged || onSelect === Q.l_2.a) {
            onSelect = b4.c_2 { value ->
                discoverScreenLambda53(delayState, value as String)
                O3.p_2.a
            }
            composerImpl.e0(onSelect)
        }
        composerImpl.p(false)
        SoftChoices(choices, selected, onSelect as b4.c_2, composerImpl, 0)
    }
}

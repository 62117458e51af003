/*
 * Keeps the chosen plan in a state object that holds "week", "month" or "quarter", and shows three
 * plan options bound to that state. When the continue button's callback fires, the current choice
 * is mapped to one of the three constructor strings. The state starts as "month" and comes from a
 * factory stored on the first pass. Each click handler is rebuilt only when impl.f reports that a
 * captured value changed; otherwise the stored one read from impl.K() is reused. Only the
 * companion functions read or write planState.value.
 */
package com.brarito.bonfoyer

/**
 * onSelect only ever receives weekPlan, quarterPlan or monthlyPlan, never any other value.
 */
private class PremiumPlansItem(
    private val onSelect: H3.c_2,
    private val weekPlan: String,
    private val quarterPlan: String,
    private val monthlyPlan: String
) : H3.f_2 {

    companion object {
        /**
         * Any value other than "week" or "quarter" falls through to monthlyPlan, so both "month"
         * and an unexpected string pick it. For example, the state "quarter" passes quarterPlan to
         * onSelect.
         */
        private fun choosePlan(
            onSelect: H3.c_2,
            weekPlan: String,
            quarterPlan: String,
            planState: Q.b0_2,
            monthlyPlan: String
        ): u3.n_2 {
            onSelect.invoke(
                when (selectedPlan(planState)) {
                    "week" -> weekPlan
                    "quarter" -> quarterPlan
                    else -> monthlyPlan
                }
            )
            return u3.n_2.a
        }

        /**
         * The state starts at "month", so the monthly option counts as selected before any click.
         */
        private fun createPlanState(): Q.b0_2 =
            Q.d_2.P(
                "month",
                Q.S_2.j
            )

        /**
         * The value is cast to String, and every writer in this class stores one of three
         * literals.
         */
        private fun selectedPlan(planState: Q.b0_2): String =
            planState.value as String

        /**
         * Each selector writes its literal and returns u3.n_2.a. These literals must match the
         * strings compared in choosePlan and in invoke.
         */
        private fun selectMonth(planState: Q.b0_2): u3.n_2 {
            planState.value = "month"
            return u3.n_2.a
        }

        private fun selectQuarter(planState: Q.b0_2): u3.n_2 {
            planState.value = "quarter"
            return u3.n_2.a
        }

        private fun selectWeek(planState: Q.b0_2): u3.n_2 {
            planState.value = "week"
            return u3.n_2.a
        }
    }

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as androidx.compose.foundation.lazy.a_2, o1 as Q.m_2, (o2 as Number).toInt())
        return u3.n_2.a
    }

    fun invoke(
        scope: androidx.compose.foundation.lazy.a_2,
        composer: Q.m_2,
        i1: Int
    ) {
        // This uses the same early-return rule: i1 and 0x11 must equal 16 and c.B() must be true.
        if ((i1 and 0x11) == 16) {
            val c = composer as Q.q_2
            if (c.B()) {
                c.O()
                return
            }
        }

        val inputs = arrayOf<Any>()
        val impl = composer as Q.q_2
        impl.U(-1486674633)
        // On the first pass impl.K() returns the Q.l_2.a marker, so a new factory is built and
        // stored with impl.e0. Later passes reuse that stored factory object.
        var stateFactory = impl.K()
        val empty = Q.l_2.a
        if (stateFactory === empty) {
            stateFactory = H3.a_2 { createPlanState() }
            impl.e0(stateFactory)
        }
        impl.p(false)
        // The result of q3.c_2.b is cast to Q.b0_2, and all of the choice logic below depends on
        // that cast.
        val planState = q3.c_2.b(inputs, null, null, stateFactory as H3.a_2, impl, 3072, 6) as Q.b0_2

        val arrangement = t.j_2.g(10f)
        val companion = c0.n_2.e

        // Column holding the three plans and the continue button
        val columnPolicy = t.v_2.a(arrangement, c0.b_2.q, impl, 6)
        val columnHash = impl.P
        val columnLocals = impl.m()
        val columnModifier = c0.a_2.d(impl, companion)
        val columnFactory = B0.j_2.b
        impl.Y()
        if (impl.O) {
            impl.l(columnFactory)
        } else {
            impl.h0()
        }
        Q.d_2.X(B0.j_2.f, impl, columnPolicy)
        Q.d_2.X(B0.j_2.e, impl, columnLocals)
        val columnSetHash = B0.j_2.g
        if (impl.O || impl.K() != columnHash) {
            V1.a_2.q(columnHash, impl, columnHash, columnSetHash)
        }
        Q.d_2.X(B0.j_2.d, impl, columnModifier)

        // Each option follows the same pattern: labels from tr, a selected flag from comparing the
        // state with its own literal, and a handler under its own impl.U key.
        val weekLabel = BonFoyerAppKt.tr("1 semaine", "1 week", impl, 54)
        val weekDescription = BonFoyerAppKt.tr("Pour essayer", "To try it out", impl, 54)
        val weekSelected = selectedPlan(planState) == "week"
        impl.U(-2116666866)
        // A new lambda is built only if impl.f(planState) is true or the stored value is the empty
        // marker. Otherwise the value read from impl.K() is passed on unchanged.
        val weekChanged = impl.f(planState)
        var onWeek = impl.K()
        if (weekChanged || onWeek === empty) {
            onWeek = H3.a_2 { selectWeek(planState) }
            impl.e0(onWeek)
        }
        impl.p(false)
        // Prices are fixed strings such as "1 990 F". Only the month option passes a badge; the
        // others pass null and 16 as the last argument, where month passes 0.
        SpaceScreensKt.PlanOption(
            weekLabel,
            weekDescription,
            "1 990 F",
            weekSelected,
            null,
            onWeek as H3.a_2,
            impl,
            384,
            16
        )

        val monthLabel = BonFoyerAppKt.tr("1 mois", "1 month", impl, 54)
        val monthDescription = BonFoyerAppKt.tr("Sans engagement", "No commitment", impl, 54)
        val monthSelected = selectedPlan(planState) == "month"
        val monthBadge = BonFoyerAppKt.tr("CONSEILL\u00c9", "RECOMMENDED", impl, 54)
        impl.U(-2116660689)
        val monthChanged = impl.f(planState)
        var onMonth = impl.K()
        if (monthChanged || onMonth === empty) {
            onMonth = H3.a_2 { selectMonth(planState) }
            impl.e0(onMonth)
        }
        impl.p(false)
        SpaceScreensKt.PlanOption(
            monthLabel,
            monthDescription,
            "6 900 F",
            monthSelected,
            monthBadge,
            onMonth as H3.a_2,
            impl,
            384,
            0
        )

        val quarterLabel = BonFoyerAppKt.tr("3 mois", "3 months", impl, 54)
        val quarterDescription = BonFoyerAppKt.tr("Le plus avantageux", "Best value", impl, 54)
        val quarterSelected = selectedPlan(planState) == "quarter"
        impl.U(-2116655631)
        val quarterChanged = impl.f(planState)
        var onQuarter = impl.K()
        if (quarterChanged || onQuarter === empty) {
            onQuarter = H3.a_2 { selectQuarter(planState) }
            impl.e0(onQuarter)
        }
        impl.p(false)
        SpaceScreensKt.PlanOption(
            quarterLabel,
            quarterDescription,
            "17 900 F",
            quarterSelected,
            null,
            onQuarter as H3.a_2,
            impl,
            384,
            16
        )

        impl.U(-2116653092)
        // The non-short-circuit or makes impl.f run for all five values on every pass. Using ||
        // would skip the later calls once an earlier one reports a change.
        val selectChanged = impl.f(onSelect) or impl.f(planState) or impl.f(weekPlan) or
            impl.f(quarterPlan) or impl.f(monthlyPlan)
        var onContinue = impl.K()
        if (selectChanged || onContinue === empty) {
            // The lambda captures the constructor values and planState, which is why any change
            // among them rebuilds it. choosePlan reads the state only when the lambda runs.
            onContinue = H3.a_2 { choosePlan(onSelect, weekPlan, quarterPlan, planState, monthlyPlan) }
            impl.e0(onContinue)
        }
        impl.p(false)

        // The modifier chain applies c_2.f(1.0f) first, then a_2.p with 4f in its second slot and
        // 13 last, then c_2.j with 52f, and finally pressScale$default.
        M.e2_2.b(
            onContinue as H3.a_2,
            MotionKt.`pressScale$default`(
                androidx.compose.foundation.layout.c_2.j(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.f(companion, 1.0f),
                        0.0f,
                        4f,
                        0.0f,
                        0.0f,
                        13
                    ),
                    52f,
                    0.0f,
                    2
                ),
                0.0f,
                1,
                null
            ),
            false,
            A.e_2.a(),
            null,
            null,
            null,
            null,
            null,
            `ComposableSingletons$SpaceScreensKt`.INSTANCE.`getLambda_29$app_release`(),
            impl,
            805306368,
            500
        )
        // This is the single closing call for the column setup, and it runs after all four
        // children.
        impl.p(true)
    }
}

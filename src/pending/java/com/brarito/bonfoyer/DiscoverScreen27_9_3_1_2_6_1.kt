/*
 * Fills a flow row with religion filter chips. The first chip, "All", is shown as selected when
 * religionSet is empty, and tapping it writes an empty string into religionFilter. It is followed
 * by one chip per RELIGION_CODES entry except "nsp". Tapping a code chip builds a new set from
 * religionSet and writes it back into the same state as one comma-joined string.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.RELIGION_CODES

internal class DiscoverScreen27_9_3_1_2_6_1(
    internal val religionSet: Set<String>,
    internal val religionFilter: Q.d0_2,
    internal val englishFilters: Boolean,
) : b4.f_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as t.S_2, o1 as Q.m_2, (o2 as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(flowRow: t.S_2, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val allLabel = tr("Toutes", "All", composer, 54)
        val noneSelected = religionSet.isEmpty()
        val composerImpl = composer as Q.q_2
        composerImpl.U(-2048366359)
        val filterChanged = composerImpl.f(religionFilter)
        val filterState = religionFilter
        var clearFilter = composerImpl.K()
        val emptySlot = Q.l_2.a
        if (filterChanged || clearFilter === emptySlot) {
            clearFilter = b4.a_2 {
                discoverScreenLambda73(filterState, "")
                O3.p_2.a
            }
            composerImpl.e0(clearFilter)
        }
        composerImpl.p(false)
        // The All chip's selected state comes from religionSet being empty, not from reading
        // religionFilter.
        SoftChip(allLabel, noneSelected, false, clearFilter as b4.a_2, composerImpl, 0, 4)
        // "nsp" gets no chip of its own
        val codes = ArrayList<String>()
        // The filtered list is rebuilt on every pass and keeps the order of RELIGION_CODES, which
        // sets the chip order.
        for (code in RELIGION_CODES) {
            if (code != "nsp") {
                codes.add(code)
            }
        }
        val selectedSet = religionSet
        val english = englishFilters
        val codeFilterState = religionFilter
        for (code in codes) {
            val selected = selectedSet.contains(code)
            // Labels depend on englishFilters through religionFilterLabel, not on tr.
            val label = religionFilterLabel(code, english, composerImpl, 0)
            composerImpl.U(473327104)
            // The checks are joined with a non-short-circuit `or`, so all four run on every pass.
            // The toggle is rebuilt when the state, the selected flag, the set or the code
            // changes, so it never captures a stale selection.
            val invalid = composerImpl.f(codeFilterState) or composerImpl.g(selected) or
                composerImpl.h(selectedSet) or composerImpl.f(code)
            var toggle = composerImpl.K()
            if (invalid || toggle === emptySlot) {
                // Toggles the code in the set and stores it comma-separated
                toggle = b4.a_2 {
                    discoverScreenLambda73(
                        codeFilterState,
                        P3.n_2.K(
                            if (selected) P3.D_2.b(selectedSet, code) else P3.D_2.e(selectedSet, code),
                            ",", null, null, null, 62
                        )
                    )
                    O3.p_2.a
                }
                composerImpl.e0(toggle)
            }
            composerImpl.p(false)
            SoftChip(label, selected, false, toggle as b4.a_2, composerImpl, 0, 4)
        }
    }
}

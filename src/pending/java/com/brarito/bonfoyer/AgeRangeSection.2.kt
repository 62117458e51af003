/*
 * Builds a row with a text for the current age bounds, followed by AgeRangeSlider spanning 18 to
 * 99. Bounds are read through `PreferencesProfileForm$lambda$322` and
 * `PreferencesProfileForm$lambda$326`. Slider moves return through onAgeRangeChanged, which writes
 * them with `PreferencesProfileForm$lambda$323` and `PreferencesProfileForm$lambda$327`. A fresh
 * slider callback is built only when impl.f flags either holder or impl.K returns the sentinel
 * Q.l_2.a.
 */
package com.brarito.bonfoyer

// Tranche d'âge des préférences : libellé de la plage puis double curseur 18–99.
internal class AgeRangeSection(
    private val minAge: Q.X_2,
    private val maxAge: Q.X_2,
) : (t.x_2, Q.m_2, Int) -> Unit {
    /**
     * The stored bounds are whatever roundToNearestInt returns for the slider's float ends, not
     * the raw floats; start goes to minAgeState and endInclusive to maxAgeState.
     */
    fun onAgeRangeChanged(
        range: ClosedFloatingPointRange<Float>,
        minAgeState: Q.X_2,
        maxAgeState: Q.X_2,
    ) {
        `PreferencesProfileForm$lambda$323`(minAgeState, roundToNearestInt(range.start))
        `PreferencesProfileForm$lambda$327`(maxAgeState, roundToNearestInt(range.endInclusive))
    }

    override fun invoke(
        proSectionScope: t.x_2,
        composer: Q.m_2,
        changed: Int,
    ) {
        // Masking with 0x11 keeps bits 0 and 4 of changed; only the value 16, together with B()
        // returning true, lets the section return early.
        if (changed and 0x11 == 16) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val centerVertically = c0.b_2.o
        val modifierCompanion = c0.n_2.e
        val rowPolicy = t.l0_2.b(t.j_2.a, centerVertically, composer, 48)
        val impl = composer as Q.q_2
        val compositeKey = impl.P
        val localMap = impl.m()
        val materialized = c0.a_2.d(composer, modifierCompanion)
        val constructor = B0.j_2.b
        impl.Y()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.h0()
        }
        Q.d_2.X(B0.j_2.f, composer, rowPolicy)
        Q.d_2.X(B0.j_2.e, composer, localMap)
        val setCompositeKey = B0.j_2.g
        if (impl.O || impl.K() != compositeKey) {
            V1.a_2.q(compositeKey, impl, compositeKey, setCompositeKey)
        }
        Q.d_2.X(B0.j_2.d, composer, materialized)
        val rowScope = t.o0_2.a
        val label: String
        // Once the upper bound reaches 99, the text ignores the exact maximum; for 30..99 both the
        // French and English texts passed to tr open with 30.
        if (`PreferencesProfileForm$lambda$326`(maxAge) >= 99.0f) {
            impl.U(1672546114)
            label = tr(
                o.v_2.b("De ", `PreferencesProfileForm$lambda$322`(minAge).toInt(), " \u00e0 99 ans et plus"),
                o.v_2.b("From ", `PreferencesProfileForm$lambda$322`(minAge).toInt(), " to 99+"),
                composer, 0
            )
            impl.p(false)
        } else {
            impl.U(1672549655)
            // Below 99 both bounds appear: for 25..40 the French text is "De 25 à 40 ans", and 25,
            // 40, "From " and " to " go to B.h0_2.f.
            label = tr(
                "De " + `PreferencesProfileForm$lambda$322`(minAge).toInt() + " \u00e0 " +
                    `PreferencesProfileForm$lambda$326`(maxAge).toInt() + " ans",
                B.h0_2.f(
                    `PreferencesProfileForm$lambda$322`(minAge).toInt(),
                    `PreferencesProfileForm$lambda$326`(maxAge).toInt(),
                    "From ", " to "
                ),
                composer, 0
            )
            impl.p(false)
        }
        M.F4.b(label, rowScope.b(modifierCompanion, 1.0f, true), 0L, E2.N4.b(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131060)
        impl.U(1672554646)
        // The extra text appears only when the range touches both slider limits, as with 18..99;
        // 18..98 or 19..99 leave it out.
        if (`PreferencesProfileForm$lambda$322`(minAge) <= 18.0f && `PreferencesProfileForm$lambda$326`(maxAge) >= 99.0f) {
            val allAges = tr(
                "Tous les \u00e2ges", "All ages",
                "\u0643\u0644 \u0627\u0644\u0623\u0639\u0645\u0627\u0631", composer, 438
            )
            val semiBold = P0.z_2.l
            val colorScheme = M.k0_2.a
            M.F4.b(allAges, null, ((composer as Q.q_2).k(colorScheme) as M.i0_2).a, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
        }
        impl.p(false)
        impl.p(true)
        val start = `PreferencesProfileForm$lambda$322`(minAge)
        val end = `PreferencesProfileForm$lambda$326`(maxAge)
        val range = start..end
        impl.U(-1032256652)
        // Using or rather than || means impl.f is called for both holders on every pass, never
        // just the first.
        val stateChanged = impl.f(minAge) or impl.f(maxAge)
        var onRangeChange = impl.K()
        if (stateChanged || onRangeChange === Q.l_2.a) {
            onRangeChange = { newRange: ClosedFloatingPointRange<Float> ->
                onAgeRangeChanged(newRange, minAge, maxAge)
            }
            impl.e0(onRangeChange)
        }
        @Suppress("UNCHECKED_CAST")
        val onRangeChangeCallback = onRangeChange as (ClosedFloatingPointRange<Float>) -> Unit
        impl.p(false)
        // The current start..end is passed as the value, while 18.0f..99.0f is passed separately
        // as the full span.
        AgeRangeSlider(
            range, onRangeChangeCallback, 18.0f..99.0f,
            androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f), composer, 3072, 0
        )
    }
}

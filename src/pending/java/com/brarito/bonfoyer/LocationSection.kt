/*
 * Shows ProSegmented over locationOptions, with the value read through
 * `PreferencesProfileForm$lambda$332` as the selection. A pick comes back through
 * onLocationChanged, which writes it with `PreferencesProfileForm$lambda$333`. The selection
 * callback is rebuilt only when impl.f flags location or impl.K returns the sentinel Q.l_2.a;
 * otherwise the cached one is cast and reused.
 */
package com.brarito.bonfoyer

// Sélecteur segmenté du type de localisation.
internal class LocationSection(
    private val locationOptions: List<u3.g_2>,
    private val location: Q.b0_2,
) : (t.x_2, Q.m_2, Int) -> Unit {
    /**
     * Takes the holder as a parameter, so the lambda built in invoke passes location explicitly.
     */
    fun onLocationChanged(location: Q.b0_2, value: String) {
        `PreferencesProfileForm$lambda$333`(location, value)
    }

    override fun invoke(
        proSectionScope: t.x_2,
        composer: Q.m_2,
        changed: Int,
    ) {
        if (changed and 0x11 == 16) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val selected = `PreferencesProfileForm$lambda$332`(location)
        val impl = composer as Q.q_2
        impl.U(-1032242136)
        val stateChanged = impl.f(location)
        var onSelect = impl.K()
        if (stateChanged || onSelect === Q.l_2.a) {
            onSelect = { value: String -> onLocationChanged(location, value) }
            impl.e0(onSelect)
        }
        @Suppress("UNCHECKED_CAST")
        val onSelectCallback = onSelect as (String) -> Unit
        impl.p(false)
        ProSegmented(locationOptions, selected, false, onSelectCallback, impl, 0, 4)
    }
}

/*
 * Renders a settings row for the stored community country. Only when store.isDiaspora is true, it
 * adds a call to M.e2_2.f and a second row for the residence country. Both rows' clicks call
 * CountrySettings$lambda$33 with spaceInfo and true. CountrySettings3 and CountrySettings4 pass
 * false, so spaceInfo is the state these classes switch on and off. Titles come from tr with
 * French and English strings, and country names from WorldPolicyKt using the english flag.
 */
package com.brarito.bonfoyer

import Q.U0_2
import c0.b_2
import kotlin.jvm.functions.Function2

// Rows for the community country and, for the diaspora, the residence country.
internal class CountrySettings1(
    private val store: NativeStore,
    private val english: Boolean,
    private val spaceInfo: Q.b0_2
) : Function2<Q.m_2, Int, Unit> {
    override fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val rowShape = androidx.compose.foundation.layout.a_2.l(c0.n_2.e, 12f)
        val verticalArrangement = t.j_2.g(8f)
        val store = this.store
        val english = this.english
        val spaceInfo = this.spaceInfo
        val measurePolicy = t.v_2.a(verticalArrangement, b_2.q, composer, 6)
        val composerImpl = composer as Q.q_2
        val compositeKeyHash = composerImpl.P
        val compositionLocalMap = composerImpl.m()
        val materialized = c0.a_2.d(composer, rowShape)
        val factory = B0.j_2.b
        // Emit the column node and set its measure policy, locals and modifier.
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(factory)
        } else {
            composerImpl.h0()
        }
        Q.d_2.X(B0.j_2.f, composer, measurePolicy)
        Q.d_2.X(B0.j_2.e, composer, compositionLocalMap)
        val setCompositeKeyHash = B0.j_2.g
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            V1.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Q.d_2.X(B0.j_2.d, composer, materialized)
        val countryIcon = E2.k0_2.a()
        val countryTitle = BonFoyerAppKt.tr(
            "Mon pays",
            "My country",
            composer,
            54
        )
        // The community value is the country name, one space, then the flag for the same code; the
        // residence value below has no flag.
        val countryValue = WorldPolicyKt.countryName(store.communityCountry, english) + " " +
            WorldPolicyKt.countryFlag(store.communityCountry)
        composerImpl.U(-897076633)
        val spaceInfoChanged = composerImpl.f(spaceInfo)
        var countryClick = composerImpl.K()
        val empty = Q.l_2.a
        // The click lambda is rebuilt only when f(spaceInfo) reports a change or K() returns
        // Q.l_2.a; otherwise the copy stored by e0 is reused.
        if (spaceInfoChanged || countryClick === empty) {
            countryClick = { showCountryInfo(spaceInfo) }
            composerImpl.e0(countryClick)
        }
        val onCountryClick = countryClick as () -> Unit
        composerImpl.p(false)
        CountryPolicyKt.CountrySettingRow(countryIcon, countryTitle, countryValue, onCountryClick, composer, 0)
        // This group is closed by the p(false) after the if, so the U/p pair runs whether or not
        // the residence row appears.
        composerImpl.U(-897075352)
        if (store.isDiaspora) {
            val colorSchemeLocal: U0_2 = M.k0_2.a
            M.e2_2.f(
                null,
                0.0f,
                j0.w_2.b(0.5f, (composerImpl.k(colorSchemeLocal) as M.i0_2).B),
                composer,
                0,
                3
            )
            val residenceIcon = D2.M3_2.a()
            val t = BonFoyerAppKt.tr(
                "Je vis en",
                "I live in",
                composer,
                54
            )
            val residenceValue = WorldPolicyKt.countryName(store.residenceCountry, english)
            composerImpl.U(-897064729)
            // spaceInfo is checked again because the residence lambda is cached in its own U/p
            // group, separate from the country row's.
            val spaceInfoChangedAgain = composerImpl.f(spaceInfo)
            var residenceClick = composerImpl.K()
            if (spaceInfoChangedAgain || residenceClick === empty) {
                residenceClick = { showResidenceInfo(spaceInfo) }
                composerImpl.e0(residenceClick)
            }
            val onResidenceClick = residenceClick as () -> Unit
            composerImpl.p(false)
            CountryPolicyKt.CountrySettingRow(residenceIcon, t, residenceValue, onResidenceClick, composer, 0)
        }
        composerImpl.p(false)
        composerImpl.p(true)
    }

    companion object {
        /**
         * Both helpers pass true, so either row switches on the same spaceInfo state rather than a
         * separate one per row.
         */
        private fun showCountryInfo(spaceInfo: Q.b0_2) {
            CountryPolicyKt.`CountrySettings$lambda$33`(spaceInfo, true)
        }

        private fun showResidenceInfo(spaceInfo: Q.b0_2) {
            CountryPolicyKt.`CountrySettings$lambda$33`(spaceInfo, true)
        }
    }
}

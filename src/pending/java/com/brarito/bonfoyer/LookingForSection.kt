/*
 * Binds LabeledProfileField to the lookingFor holder, reading through
 * `PreferencesProfileForm$lambda$340` and writing through onLookingForChanged. Edits longer than
 * 200 characters are dropped whole, not cut, so this path never stores more than 200 characters.
 */
package com.brarito.bonfoyer

// Texte libre de ce qu'on recherche.
internal class LookingForSection(
    private val lookingFor: Q.b0_2,
) : (t.x_2, Q.m_2, Int) -> Unit {
    fun onLookingForChanged(lookingFor: Q.b0_2, value: String) {
        // A change that would make 205 characters is ignored entirely and the holder keeps its
        // previous text; exactly 200 is accepted.
        if (value.length <= 200) {
            `PreferencesProfileForm$lambda$341`(lookingFor, value)
        }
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
        val value: String = `PreferencesProfileForm$lambda$340`(lookingFor)
        val impl = composer as Q.q_2
        impl.U(-1032234676)
        val stateChanged = impl.f(lookingFor)
        var onChange = impl.K()
        if (stateChanged || onChange === Q.l_2.a) {
            onChange = { newValue: String -> onLookingForChanged(lookingFor, newValue) }
            impl.e0(onChange)
        }
        @Suppress("UNCHECKED_CAST")
        val onChangeCallback = onChange as (String) -> Unit
        impl.p(false)
        LabeledProfileField(
            "", value, onChangeCallback, false, 3, 5, null,
            tr(
                "Ex. Une femme pieuse, patiente, pr\u00eate \u00e0 fonder une famille.",
                "E.g. A kind, patient person ready to start a family.", impl, 54
            ),
            V1.a_2.g(`PreferencesProfileForm$lambda$340`(lookingFor).length, "/200"),
            false, impl, 224262, 576
        )
    }
}

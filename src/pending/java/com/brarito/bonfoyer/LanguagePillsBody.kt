package com.brarito.bonfoyer

// Row of pills, one per app language.
class LanguagePillsBody(
    private val language: String,
    private val onLanguage: b4.c_2
) : b4.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val current = language
        val pick = onLanguage
        val modifierCompanion = c0.n_2.e
        val padded = androidx.compose.foundation.layout.a_2.l(modifierCompanion, 3f)
        val rowPolicy = t.l0_2.b(t.j_2.g(2f), c0.b_2.n, composer, 6)
        val impl = composer as Q.q_2
        val keyHash = impl.P
        val locals = impl.m()
        val materialized = c0.a_2.d(composer, padded)
        val factory = B0.j_2.b
        // Emit the row node, reusing it when not inserting
        impl.Y()
        if (impl.O) {
            impl.l(factory)
        } else {
            impl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, rowPolicy)
        Q.d_2.X(composer, B0.j_2.e, locals)
        val setKeyHash = B0.j_2.g
        if (impl.O || impl.K() != keyHash) {
            W2.I.s(keyHash, impl, keyHash, setKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materialized)
        // This outer group, keyed 669316732, wraps the whole loop. Each pass opens its own inner
        // group keyed -1297252208.
        impl.U(669316732)
        for (option in BonFoyerAppKt.getAPP_LANGUAGES()) {
            val on = option == current
            // Français maps to FR and English to EN. Any other entry, including a language added
            // later to the list, shows the Arabic letter.
            val shortLabel = if (option == "Français") "FR"
            else if (option == "English") "EN" else "ع"
            val shape = A.e_2.a
            // The background is j0.v_2.c for the selected pill and j0.v_2.f for the others.
            val background = if (on) j0.v_2.c else j0.v_2.f
            val pillModifier = androidx.compose.foundation.layout.c_2.j(modifierCompanion, 40f, 0.0f, 2)
            impl.U(-1297252208)
            // The handler is checked against pick and this pass's option. Each pill therefore
            // keeps a callback bound to its own entry, rebuilt only when either value is flagged.
            val optionChanged = impl.f(pick) or impl.f(option)
            var onClick = impl.K()
            if (optionChanged || onClick === Q.l_2.a) {
                onClick = object : b4.a_2 {
                    override fun invoke(): Any? {
                        pick.invoke(option)
                        return O3.p_2.a
                    }
                }
                impl.e0(onClick)
            }
            impl.p(false)
            M.q4.c(onClick as b4.a_2, pillModifier, false, shape, background, 0L, 0.0f, 0.0f, null, null,
                Y.b_2.b(-1988690842, LanguagePillLabel(on, shortLabel), composer), composer, 48, 996)
        }
        // The loop group closes first, then p(true) closes the row node, mirroring the order of
        // Y() and U above.
        impl.p(false)
        impl.p(true)
    }
}

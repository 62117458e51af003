package com.brarito.bonfoyer

// Body of the language picker bottom sheet.
class LanguagePickerSheetBody(
    private val selected: Q.d0_2,
    private val onPick: b4.c_2,
    private val onDone: b4.a_2
) : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.x_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(sheetScope: t.x_2, composer: Q.m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val modifierCompanion = c0.n_2.e
        val fillWidth = androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f)
        val horizontalPadding = 22f
        // The same 22 is passed in the second and fourth positions, with 0 and 28 in the other
        // two. This is layered on the width modifier from the line above.
        val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, horizontalPadding, 0f, horizontalPadding, 28f)
        // A spacing of 10 goes to the column policy below, together with c0.b_2.q.
        val spacing = t.j_2.g(10f)
        // These are copied into locals so that the click handlers below capture these values
        // directly.
        val state = selected
        val pick = onPick
        val done = onDone
        val columnPolicy = t.v_2.a(spacing, c0.b_2.q, composer, 6)
        val impl = composer as Q.q_2
        val keyHash = impl.P
        val locals = impl.m()
        val materialized = c0.a_2.d(composer, padded)
        val factory = B0.j_2.b
        // Emit the column node, reusing it when not inserting
        impl.Y()
        if (impl.O) {
            impl.l(factory)
        } else {
            impl.h0()
        }
        Q.d_2.X(composer, B0.j_2.f, columnPolicy)
        Q.d_2.X(composer, B0.j_2.e, locals)
        val setKeyHash = B0.j_2.g
        if (impl.O || impl.K() != keyHash) {
            W2.I.s(keyHash, impl, keyHash, setKeyHash)
        }
        Q.d_2.X(composer, B0.j_2.d, materialized)
        val typographyLocal = M.L4.a
        val titleStyle = (impl.k(typographyLocal) as M.K4).f
        // The title and subtitle are literals, so they stay the same whatever language is
        // selected. Both receive V0.i_2(3).
        M.F4_2.b("Choisis ta langue", androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f), 0L, 0L, null,
            null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 54, 0, 65020)
        val subtitleStyle = (impl.k(typographyLocal) as M.K4).k
        val colorSchemeLocal = M.k0_2.a
        val subtitleColor = (impl.k(colorSchemeLocal) as M.i0_2).s
        M.F4_2.b("Choose your language", androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f),
            subtitleColor, 0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null, subtitleStyle, composer,
            54, 0, 65016)
        val gap = 6f
        t.c_2.b(composer, androidx.compose.foundation.layout.c_2.h(modifierCompanion, gap))
        // This is compared against the literal Français before the handler is built, so the row's
        // selected flag reflects the state at this composition.
        val frenchSelected = WelcomeScreenKt.getLanguagePickerSelection(state) == "Français"
        // Each of the three handlers gets its own U/p(false) group with a distinct key: 208176794,
        // 208184026 and 208188113.
        impl.U(208176794)
        // Kotlin's or does not short-circuit, so f() runs for both state and pick on every pass.
        val frenchChanged = impl.f(state) or impl.f(pick)
        var onFrench = impl.K()
        val empty = Q.l_2.a
        // A new handler is made when either flag is set or when K() returns the Q.l_2.a marker.
        // Otherwise the handler read by K() is passed on unchanged.
        if (frenchChanged || onFrench === empty) {
            onFrench = object : b4.a_2 {
                override fun invoke(): Any? {
                    // The selection is written first, then onPick receives the same literal, so
                    // the highlighted row and the callback always agree.
                    WelcomeScreenKt.setLanguagePickerSelection(state, "Français")
                    pick.invoke("Français")
                    return O3.p_2.a
                }
            }
            impl.e0(onFrench)
        }
        impl.p(false)
        // The code, native name and region line are fixed. Only the selected flag and the handler
        // vary between compositions.
        WelcomeScreenKt.LanguageOption("FR", "Français", "Afrique de l’Ouest · Maghreb · Europe",
            frenchSelected, false, onFrench as b4.a_2, composer, 438, 16)
        val englishSelected = WelcomeScreenKt.getLanguagePickerSelection(state) == "English"
        impl.U(208184026)
        val englishChanged = impl.f(state) or impl.f(pick)
        var onEnglish = impl.K()
        if (englishChanged || onEnglish === empty) {
            onEnglish = object : b4.a_2 {
                override fun invoke(): Any? {
                    WelcomeScreenKt.setLanguagePickerSelection(state, "English")
                    pick.invoke("English")
                    return O3.p_2.a
                }
            }
            impl.e0(onEnglish)
        }
        impl.p(false)
        WelcomeScreenKt.LanguageOption("EN", "English", "Africa · Middle East · Diaspora", englishSelected, false,
            onEnglish as b4.a_2, composer, 438, 16)
        t.c_2.b(composer, androidx.compose.foundation.layout.c_2.h(modifierCompanion, gap))
        impl.U(208188113)
        // All three f() calls run. A change to pick, state or done rebuilds the confirm handler.
        val continueChanged = impl.f(pick) or impl.f(state) or impl.f(done)
        var onContinue = impl.K()
        if (continueChanged || onContinue === empty) {
            // Confirm the current selection, then close the sheet
            onContinue = object : b4.a_2 {
                override fun invoke(): Any? {
                    // The state is read at click time, not at composition. Tapping English and
                    // then confirming therefore calls onPick with English twice: once from the
                    // option and once here.
                    pick.invoke(WelcomeScreenKt.getLanguagePickerSelection(state))
                    done.invoke()
                    return O3.p_2.a
                }
            }
            impl.e0(onContinue)
        }
        impl.p(false)
        // The label comes from LanguagePickerContinueButton, which receives the same state, so the
        // button text follows the current choice.
        M.e2_2.b(onContinue as b4.a_2,
            MotionKt.pressScale(androidx.compose.foundation.layout.c_2.j(
                androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f), 54f, 0.0f, 2)),
            false, A.e_2.b(18f), null, null, null, null, null,
            Y.b_2.b(1774733640, LanguagePickerContinueButton(state), composer), composer, 805306368, 500)
        val current = WelcomeScreenKt.getLanguagePickerSelection(state)
        // This uses the same three-way choice as the button label: an exact English or Arabic
        // match, otherwise the French sentence.
        val hint = if (current == "English") "You can change this any time in Settings"
        else if (current == "العربية") "يمكنك تغييرها في أي وقت من الإعدادات"
        else "Modifiable à tout moment dans les réglages"
        val hintStyle = (impl.k(typographyLocal) as M.K4).l
        val hintColor = (impl.k(colorSchemeLocal) as M.i0_2).s
        M.F4_2.b(hint, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f), hintColor, 0L, null, null,
            null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null, hintStyle, composer, 48, 0, 65016)
        // This closes the column node opened by Y(). Everything from the title to the hint is
        // emitted between the two.
        impl.p(true)
    }
}

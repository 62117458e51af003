package com.brarito.bonfoyer

// Label of the picker's confirm button, in the currently selected language.
class LanguagePickerContinueButton(
    private val selected: Q.d0_2
) : b4.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as t.n0_2, composer as Q.m_2, (changed as Number).toInt())
        return O3.p_2.a
    }

    fun invoke(buttonScope: t.n0_2, composer: Q.m_2, changed: Int) {
        // The mask 0x11 tests bits 0 and 4. Only a value such as 16 or 48 (16 and 17 is 16) can
        // skip the body, and only when B() also returns true.
        if ((changed and 0x11) == 16) {
            val skipping = composer as Q.q_2
            if (skipping.B()) {
                skipping.O()
                return
            }
        }
        val language = WelcomeScreenKt.getLanguagePickerSelection(selected)
        // Anything that is not one of the two exact matches falls back to French.
        val label = if (language == "English") "Continue"
        else if (language == "العربية") "متابعة" else "Continuer"
        val typographyLocal = M.L4.a
        val style = ((composer as Q.q_2).k(typographyLocal) as M.K4).m
        M.F4_2.b(label, null, 0L, X2.F4_2.b(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
            composer, 3072, 0, 65526)
    }
}

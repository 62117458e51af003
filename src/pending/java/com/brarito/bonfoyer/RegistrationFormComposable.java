/*
 * Stores the full argument set of two AuthScreensKt registration composables, RegistrationForm and
 * RegistrationStep, and calls one of them on a two-argument invoke. Both take an identical
 * parameter list, so one set of fields serves either target and only kind differs.
 */
package com.brarito.bonfoyer;

public final class RegistrationFormComposable implements b4.e_2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    public final boolean flag;
    public final b4.a_2 action;
    public final b4.i_2 gate;
    public final b4.a_2 action2;
    public final String text;
    public final String text2;
    public final String text3;
    public final b4.e_2 content;
    public final b4.c_2 callback;
    public final b4.a_2 action3;
    public final RegistrationDraft draft;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Parameter order matches the target signatures: the three texts come before content,
     * callback, action3 and draft, followed by changed, changed1 and defaults. Several slots share
     * a type, so a swapped pair compiles silently.
     */
    public RegistrationFormComposable(boolean flag, b4.a_2 action, b4.i_2 gate, b4.a_2 action2, String text, String text2, String text3, b4.e_2 content, b4.c_2 callback, b4.a_2 action3, RegistrationDraft draft, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
        this.gate = gate;
        this.action2 = action2;
        this.text = text;
        this.text2 = text2;
        this.text3 = text3;
        this.content = content;
        this.callback = callback;
        this.action3 = action3;
        this.draft = draft;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast before the switch, so a wrong type throws for every kind,
        // while the second is unboxed inside each branch and throws on null.
        Q.m_2 composer = (Q.m_2) obj;
        switch (this.kind) {
            // Kind 0 selects RegistrationForm and any other value selects RegistrationStep.
            case 0:
                int intValue = (Integer) obj2;
                return AuthScreensKt.RegistrationForm(this.flag, this.action, this.gate, this.action2, this.text, this.text2, this.text3, this.content, this.callback, this.action3, this.draft, this.changed, this.changed1, this.defaults, composer, intValue);
            default:
                int intValue2 = (Integer) obj2;
                return AuthScreensKt.RegistrationStep(this.flag, this.action, this.gate, this.action2, this.text, this.text2, this.text3, this.content, this.callback, this.action3, this.draft, this.changed, this.changed1, this.defaults, composer, intValue2);
        }
    }
}

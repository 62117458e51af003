/*
 * Forwards a two-argument call, together with a captured label, b4.a_2, b4.c_2 and index, to one
 * of four sheet or picker helpers chosen by kind. Both constructors store the same five fields;
 * they differ only in parameter order, so callers can supply thunk and callback either way round.
 */
package com.brarito.bonfoyer;

public final class ScreenDispatchCallback implements b4.e_2 {
    public final int kind;
    public final String label;
    public final b4.a_2 thunk;
    public final b4.c_2 callback;
    public final int index;

    public ScreenDispatchCallback(
            String label, b4.a_2 thunk, b4.c_2 callback, int index, int kind) {
        this.kind = kind;
        this.label = label;
        this.thunk = thunk;
        this.callback = callback;
        this.index = index;
    }

    /**
     * Same fields as the other constructor, with callback and thunk swapped in the parameter list;
     * because their types differ, overload resolution keeps the two apart.
     */
    public ScreenDispatchCallback(
            String label, b4.c_2 callback, b4.a_2 thunk, int index, int kind) {
        this.kind = kind;
        this.label = label;
        this.callback = callback;
        this.thunk = thunk;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All branches cast and pass arguments identically, and only the target differs. Kinds 3
        // and up, and negatives, fall to languagePickerSheet.
        switch (this.kind) {
            case 0: {
                Q.m_2 c = (Q.m_2) obj;
                int changes = ((Integer) obj2).intValue();
                return AuthScreensKt.updateSpacePicker(
                        this.label, this.thunk, this.callback, this.index, c, changes);
            }
            case 1: {
                Q.m_2 c = (Q.m_2) obj;
                int changes = ((Integer) obj2).intValue();
                return ExclusivePeriodKt.updateExclusiveRenewalSheet(
                        this.label, this.thunk, this.callback, this.index, c, changes);
            }
            case 2: {
                Q.m_2 c = (Q.m_2) obj;
                int changes = ((Integer) obj2).intValue();
                return ReactionsKt.invokeReactionPaletteSheet(
                        this.label, this.thunk, this.callback, this.index, c, changes);
            }
            default: {
                Q.m_2 c = (Q.m_2) obj;
                int changes = ((Integer) obj2).intValue();
                return WelcomeScreenKt.languagePickerSheet(
                        this.label, this.thunk, this.callback, this.index, c, changes);
            }
        }
    }
}

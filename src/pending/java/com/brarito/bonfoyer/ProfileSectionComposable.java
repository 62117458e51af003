/*
 * Carries a list, a position, a label and an action so that a two-argument invoke can render them
 * as either a list or a grid through ProfileScreensKt.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class ProfileSectionComposable implements b4.e_2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    public final List items;
    public final int position;
    public final String label;
    public final b4.a_2 action;
    public final int changed;

    /**
     * Both targets receive the five stored values in this same order, followed by the two invoke
     * arguments.
     */
    public ProfileSectionComposable(List items, int position, String label, b4.a_2 action, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.position = position;
        this.label = label;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 selects profileSectionList and any other value selects profileSectionGrid. Each
        // branch casts the first argument to Q.m_2 and unboxes the second, which throws on null.
        switch (this.kind) {
            case 0:
                Q.m_2 composer = (Q.m_2) obj;
                int intValue = (Integer) obj2;
                return ProfileScreensKt.profileSectionList(this.items, this.position, this.label, this.action, this.changed, composer, intValue);
            default:
                Q.m_2 composer2 = (Q.m_2) obj;
                int intValue2 = (Integer) obj2;
                return ProfileScreensKt.profileSectionGrid(this.items, this.position, this.label, this.action, this.changed, composer2, intValue2);
        }
    }
}

/*
 * Renders one content object as a legal section, a welcome copy block or JSON details; kind
 * decides both the target and how content is cast.
 */
package com.brarito.bonfoyer;

import org.json.JSONObject;

public final class SectionComposable implements b4.e_2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    public final Object content;
    public final int changed;

    /**
     * Parameter order differs from field order: changed comes first and content comes last.
     */
    public SectionComposable(int changed, int kind, Object content) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        // Kind 0 needs a LegalSection, kind 1 a WelcomeCopy and anything else a JSONObject; a
        // mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return LegalDocumentsKt.legalSection((LegalSection) this.content, this.changed, composer, intValue);
            case 1:
                return WelcomeScreenKt.welcomeCopyBlock((WelcomeCopy) this.content, this.changed, composer, intValue);
            default:
                return AdminScreensKt.jsonDetails((JSONObject) this.content, this.changed, composer, intValue);
        }
    }
}

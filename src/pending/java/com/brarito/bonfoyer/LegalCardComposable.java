/*
 * Holds a string, an action and a changed value so that a two-argument invoke can render either a
 * legal document link or a solo wedding card.
 */
package com.brarito.bonfoyer;

public final class LegalCardComposable implements b4.e_2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    public final String text;
    public final b4.a_2 action;
    public final int changed;

    public LegalCardComposable(String text, b4.a_2 action, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        // The cast and unboxing happen before the switch, so a null second argument throws
        // whatever kind is set. Kind 0 picks legalDocumentLink and anything else picks
        // soloWeddingCard.
        switch (this.kind) {
            case 0:
                return LegalDocumentsKt.legalDocumentLink(this.text, this.action, this.changed, composer, intValue);
            default:
                return SoloWeddingCardKt.soloWeddingCard(this.text, this.action, this.changed, composer, intValue);
        }
    }
}

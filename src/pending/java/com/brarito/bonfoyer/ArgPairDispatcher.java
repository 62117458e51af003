/*
 * Binds a captured target to one of four two-argument handlers chosen by caseIndex. The roles of
 * p1 and p2 differ per case: string and int, string and callback, index and section, or two
 * floats. invoke casts target and both arguments to suit the chosen handler.
 */
package com.brarito.bonfoyer;

// Dispatches two-argument callbacks bound to a captured target by case index.
public final class ArgPairDispatcher implements b4.e_2 {
    public final int caseIndex;
    /**
     * Its runtime type must match caseIndex: Q.d0_2 for 0, NativeStore for 1, String for 2, and
     * Q.Z_2 otherwise.
     */
    public final Object target;

    public ArgPairDispatcher(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * In case 0, p2 is unboxed as the int. In case 2, p1 is unboxed as the index and p2 is the
     * section. A null boxed argument throws NullPointerException on unboxing.
     */
    @Override public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                int value = (Integer) p2;
                return AuthScreensKt$RegistrationScreen$18$2$1$3$2.setBirthDateText((Q.d0_2) target, (String) p1, value);
            }
            case 1: {
                b4.a_2 onDone = (b4.a_2) p2;
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.runStoreRequest((NativeStore) target, (String) p1, onDone);
            }
            case 2: {
                int index = (Integer) p1;
                LegalSection section = (LegalSection) p2;
                return LegalDocumentsKt$LegalDocumentSheet$1.prefixedItemKey((String) target, index, section);
            }
            // Handles caseIndex 3 and any other value. Both arguments are unboxed from Float, so a
            // Double or an Integer throws ClassCastException.
            default: {
                float first = (Float) p1;
                float second = (Float) p2;
                return ProfileScreensKt$FullScreenPhotoViewer$3$3$1.createDragEndAction((Q.Z_2) target, first, second);
            }
        }
    }
}

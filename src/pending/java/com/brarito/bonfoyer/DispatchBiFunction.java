/*
 * Packs the arguments of one of four screen calls into an object and makes that call when
 * invoke(Object, Object) runs, with $r8$classId choosing which call. The five-argument constructor
 * takes the id from its caller. The four-argument one always sets 3 and takes the same values in
 * another order. Each branch casts the two invoke arguments to Q.m_2 and Integer and appends them
 * as the last two call arguments.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class DispatchBiFunction implements b4.e_2 {
    public final boolean $archived;
    public final O3.c_2 $onRetry;
    public final int $r8$classId;
    /**
     * Typed Object because each branch casts it differently: List for 0, OverlayBackState for 1,
     * NativeStore for 2 and String otherwise.
     */
    public final Object $messages;
    public final int $updatedFlags;

    public DispatchBiFunction(Object obj, boolean z, O3.c_2 function, int i, int i2) {
        this.$r8$classId = i2;
        this.$messages = obj;
        this.$archived = z;
        this.$onRetry = function;
        this.$updatedFlags = i;
    }

    @Override // b4.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Q.m_2 composer = (Q.m_2) obj;
                int intValue = (Integer) obj2;
                // The caller must supply $messages and $onRetry of the types the chosen id casts
                // to; a mismatch is not caught at construction and only throws ClassCastException
                // here.
                b4.a_2 onRetry = (b4.a_2) this.$onRetry;
                int i = this.$updatedFlags;
                return MessagesScreenKt.messageRow((List) this.$messages, this.$archived, onRetry, i, composer, intValue);
            case 1:
                Q.m_2 composer2 = (Q.m_2) obj;
                int intValue2 = (Integer) obj2;
                b4.a_2 onRetry2 = (b4.a_2) this.$onRetry;
                int i2 = this.$updatedFlags;
                return MotionKt.invokeOverlayBackHandler((OverlayBackState) this.$messages, this.$archived, onRetry2, i2, composer2, intValue2);
            case 2:
                Q.m_2 composer3 = (Q.m_2) obj;
                int intValue3 = (Integer) obj2;
                b4.f_2 content = (b4.f_2) this.$onRetry;
                int i3 = this.$updatedFlags;
                return ProfileDismissalKt.profileDismissalGate((NativeStore) this.$messages, this.$archived, content, i3, composer3, intValue3);
            default:
                Q.m_2 composer4 = (Q.m_2) obj;
                int intValue4 = (Integer) obj2;
                boolean archived = this.$archived;
                int i4 = this.$updatedFlags;
                return ProfileScreensKt.BirthDateField2((String) this.$messages, (b4.e_2) this.$onRetry, archived, i4, composer4, intValue4);
        }
    }

    public DispatchBiFunction(String str, b4.e_2 function2, boolean z, int i) {
        this.$r8$classId = 3;
        this.$messages = str;
        this.$onRetry = function2;
        this.$archived = z;
        this.$updatedFlags = i;
    }
}

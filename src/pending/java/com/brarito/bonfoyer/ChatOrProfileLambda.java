/*
 * Serves two unrelated callbacks with one class. The constructor with both H3.c_2 values first
 * builds case 0, which forwards a String to selectChatOutfit. The constructor with the two Q.b0_2
 * values in the middle builds case 1, which forwards a List to photosProfileGrid.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class ChatOrProfileLambda implements H3.c_2 {
    public final int caseIndex;
    public final H3.c_2 firstFn;
    public final H3.c_2 secondFn;
    public final Q.b0_2 firstState;
    public final Q.b0_2 secondState;

    public ChatOrProfileLambda(H3.c_2 firstFn, H3.c_2 secondFn, Q.b0_2 firstState, Q.b0_2 secondState) {
        this.caseIndex = 0;
        this.firstFn = firstFn;
        this.secondFn = secondFn;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj) {
        final int i = this.caseIndex;
        switch (i) {
            case 0: {
                String s = (String) obj;
                H3.c_2 function1 = this.secondFn;
                Q.b0_2 state = this.firstState;
                return ChatScreenKt.selectChatOutfit(firstFn, function1, state, this.secondState, s);
            }
            // In both cases the invoked value goes last and the stored values follow their
            // constructor's parameter order, so the argument must be a List here and a String in
            // case 0.
            default: {
                List list = (List) obj;
                Q.b0_2 mutableState = this.firstState;
                Q.b0_2 otherState = this.secondState;
                return ProfileScreensKt.photosProfileGrid(firstFn, mutableState, otherState, this.secondFn, list);
            }
        }
    }

    public ChatOrProfileLambda(H3.c_2 firstFn, Q.b0_2 firstState, Q.b0_2 secondState, H3.c_2 secondFn) {
        this.caseIndex = 1;
        this.firstFn = firstFn;
        this.firstState = firstState;
        this.secondState = secondState;
        this.secondFn = secondFn;
    }
}

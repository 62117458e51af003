/*
 * Two-argument callback that receives a Q.m_2 and an Integer and appends them, after its five
 * captured values, to one of two functions chosen by caseIndex. Both constructors capture the same
 * five values; only their parameter order differs, and that order alone sets caseIndex to 0 or 1.
 */
package com.brarito.bonfoyer;

public final class IndexedAction implements b4.e_2 {
    public final int caseIndex;
    public final b4.a_2 action;
    public final String label;
    public final int count;
    public final NativeStore store;
    public final int limit;

    public IndexedAction(String label, b4.a_2 action, NativeStore store, int count, int limit) {
        this.caseIndex = 0;
        this.label = label;
        this.action = action;
        this.store = store;
        this.count = count;
        this.limit = limit;
    }

    public IndexedAction(NativeStore store, String label, int count, b4.a_2 action, int limit) {
        this.caseIndex = 1;
        this.store = store;
        this.label = label;
        this.count = count;
        this.action = action;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Case 0 goes to default because only 1 is listed; case 1 leaves the switch and runs the
        // code after it.
        switch (this.caseIndex) {
            default: {
                Q.m_2 composer = (Q.m_2)object;
                // Unboxing means a null second argument throws NullPointerException before any
                // helper runs.
                int n = (Integer)object2;
                int n2 = this.count;
                int n3 = this.limit;
                String string = this.label;
                b4.a_2 thunk = this.action;
                // advisorPrompt receives store, label, count, action, limit, then the two call
                // arguments.
                return AiAdvisorScreenKt.advisorPrompt(this.store, string, n2, thunk, n3, composer, n);
            }
            case 1: 
        }
        Q.m_2 composer = (Q.m_2)object;
        int n = (Integer)object2;
        b4.a_2 thunk = this.action;
        int n4 = this.limit;
        return ProfileScreensKt.profileFormLoadingAction(this.store, this.label, this.count, thunk, n4, composer, n);
    }
}

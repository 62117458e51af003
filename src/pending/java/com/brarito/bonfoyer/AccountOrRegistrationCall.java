/*
 * Serves two unrelated call shapes through one class. Each constructor fixes kind itself, to 0 or
 * 1, and stores its own mix of arguments, several of them in Object fields. invoke casts those
 * fields back to the types its constructor accepted, so the casts stay valid only because each
 * constructor is paired with its branch.
 */
package com.brarito.bonfoyer;

public final class AccountOrRegistrationCall implements b4.a_2 {
    public final int kind;

    public final boolean flag;
    public final Q.d0_2 state;
    public final String name;
    public final String label;
    public final Q.d0_2 first;
    public final Q.d0_2 second;
    public final Q.d0_2 third;
    public final Q.d0_2 fourth;
    public final Q.d0_2 fifth;
    /**
     * store, details and callback hold different types per kind: a NativeStore, a k4.B_2 and a
     * String for kind 0, but a Q.a0_2, an Integer and a b4.i_2 for kind 1.
     */
    public final Object store;
    public final Object details;
    public final Object callback;

    public AccountOrRegistrationCall(boolean flag, NativeStore store, Q.d0_2 state,
            Q.d0_2 first, Q.d0_2 second, k4.B_2 details,
            Q.d0_2 third, Q.d0_2 fourth, String name, String label,
            String callback, Q.b0_2 fifth) {
        this.kind = 0;
        this.flag = flag;
        this.store = store;
        this.state = state;
        this.first = first;
        this.second = second;
        this.details = details;
        this.third = third;
        this.fourth = fourth;
        this.name = name;
        this.label = label;
        this.callback = callback;
        // fifth is declared Q.d0_2 but receives a Q.b0_2 here, which compiles only because Q.b0_2
        // is assignable to Q.d0_2; invoke casts it back for confirmDeleteAccount.
        this.fifth = fifth;
    }

    public AccountOrRegistrationCall(boolean flag, Q.d0_2 state, Q.a0_2 store, Integer details,
            String name, b4.i_2 callback, String label, Q.d0_2 first, Q.d0_2 second,
            Q.d0_2 third, Q.d0_2 fourth, Q.d0_2 fifth) {
        this.kind = 1;
        this.flag = flag;
        this.state = state;
        this.store = store;
        this.details = details;
        this.name = name;
        this.callback = callback;
        this.label = label;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return AccountSectionKt$AccountSettingsScreen$6.confirmDeleteAccount(flag, (NativeStore) store, state, first, second, (k4.B_2) details, third, fourth, name, label, (String) callback, (Q.b0_2) fifth);
            default:
                return AuthScreensKt$RegistrationScreen$18.advanceOrSubmit(flag, state, (Q.a0_2) store, (Integer) details, name, (b4.i_2) callback, label, first, second, third, fourth, fifth);
        }
    }
}

/*
 * One-argument function with two different uses that share one set of fields. Selectors 0 and 1
 * carry twelve values for the server-account gate and pass them, with a String argument, to
 * launchVerification or isVerificationReady. Selector 2 carries a View, a k4.B_2, pager-related
 * objects and a DiscoverChromeState, and passes them with a MainPage to onPageSelected. Most
 * fields are typed Object so each constructor can store its own types, and each branch casts them
 * back.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import android.view.View;

import com.brarito.bonfoyer.data.MainPage;

public final class DiscoverViewFunction implements b4.c_2 {
    /**
     * Selectors 0 and 1 come only from the first constructor, and 2 only from the second. The
     * first constructor must not be given a value that reaches the default branch, because the
     * types it stores would fail those casts.
     */
    public final int selector;
    public final Object view;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object chromeState;
    public final Object auth;
    public final Object name;
    public final Object fifth;
    public final k4.B_2 store;
    public final Object sixth;
    public final Object context;

    public DiscoverViewFunction(Q.d0_2 view, Q.d0_2 first, Q.d0_2 second, Q.d0_2 third, Q.d0_2 fourth, Q.d0_2 chromeState, ServerAuth auth, String name, Q.d0_2 fifth, k4.B_2 store, Q.d0_2 sixth, Context context, int selector) {
        this.selector = selector;
        this.view = view;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.chromeState = chromeState;
        this.auth = auth;
        this.name = name;
        this.fifth = fifth;
        this.store = store;
        this.sixth = sixth;
        this.context = context;
    }

    /**
     * Parameters land in fields that do not match their names. x.F_2 goes into first, the first
     * u.y_2 into second and v.F_2 into third. The second u.y_2 goes into fourth,
     * DiscoverChromeState into chromeState and the third u.y_2 into fifth. The first b4.c_2 goes
     * into sixth, the second b4.c_2 into auth, n.d_2 into name and Q.a0_2 into context. The
     * default branch reads them back from these same slots.
     */
    public DiscoverViewFunction(View view, k4.B_2 store, x.F_2 fourth, u.y_2 first, v.F_2 second, u.y_2 fifth, DiscoverChromeState third, u.y_2 chromeState, b4.c_2 context, b4.c_2 name, n.d_2 auth, Q.a0_2 sixth) {
        this.selector = 2;
        this.view = view;
        this.store = store;
        this.first = fourth;
        this.second = first;
        this.third = second;
        this.fourth = fifth;
        this.chromeState = third;
        this.fifth = chromeState;
        this.sixth = context;
        this.auth = name;
        this.name = auth;
        this.context = sixth;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                String value2 = (String) value;
                ServerAuth auth = (ServerAuth) this.auth;
                k4.B_2 store = this.store;
                Q.d0_2 sixth = (Q.d0_2) this.sixth;
                // Cases 0 and 1 pass identical arguments in identical order; only the
                // ServerAccountGateKt method differs.
                return ServerAccountGateKt.launchVerification((Q.d0_2) this.view, (Q.d0_2) this.first, (Q.d0_2) this.second, (Q.d0_2) this.third, (Q.d0_2) this.fourth, (Q.d0_2) this.chromeState, auth, (String) this.name, (Q.d0_2) this.fifth, store, sixth, (Context) this.context, value2);
            case 1:
                String value3 = (String) value;
                ServerAuth auth2 = (ServerAuth) this.auth;
                k4.B_2 store2 = this.store;
                Q.d0_2 sixth2 = (Q.d0_2) this.sixth;
                return ServerAccountGateKt.isVerificationReady((Q.d0_2) this.view, (Q.d0_2) this.first, (Q.d0_2) this.second, (Q.d0_2) this.third, (Q.d0_2) this.fourth, (Q.d0_2) this.chromeState, auth2, (String) this.name, (Q.d0_2) this.fifth, store2, sixth2, (Context) this.context, value3);
            default:
                // The argument must be a MainPage here, while selectors 0 and 1 require a String.
                MainPage page = (MainPage) value;
                b4.c_2 auth3 = (b4.c_2) this.auth;
                n.d_2 name = (n.d_2) this.name;
                return BonFoyerAppKt$BonFoyerAppContent$48$1.onPageSelected(
                        (View) this.view,
                        this.store,
                        (x.F_2) this.first,
                        (u.y_2) this.second,
                        (v.F_2) this.third,
                        (u.y_2) this.fourth,
                        (DiscoverChromeState) this.chromeState,
                        (u.y_2) this.fifth,
                        (b4.c_2) this.sixth,
                        auth3,
                        name,
                        (Q.a0_2) this.context,
                        page);
        }
    }
}

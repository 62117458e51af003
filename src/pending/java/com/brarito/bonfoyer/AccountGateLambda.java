/*
 * One-argument callback that takes a String and passes it, as the last argument, to
 * ServerAccountGateKt.handleGateInput together with seventeen captured values. There is no case
 * selection: the constructor only stores its arguments, and invoke reads them in a fixed order
 * that matches neither the parameter order nor the field order.
 */
package com.brarito.bonfoyer;

import android.content.Context;

public final class AccountGateLambda implements b4.c_2 {
    public final String sessionToken;
    public final Q.d0_2 query;
    public final Q.d0_2 sort;
    public final String locale;
    public final Q.d0_2 page;
    public final k4.B_2 host;
    public final Q.d0_2 prefs;
    public final Q.d0_2 filter;
    public final ServerAuth auth;
    public final NativeStore store;
    public final Q.d0_2 options;
    public final Q.d0_2 selection;
    public final Q.d0_2 limit;
    public final String deviceId;
    public final Q.d0_2 cache;
    public final Context context;
    public final Q.d0_2 profile;

    /**
     * handleGateInput takes prefs, profile, sessionToken, auth, context, deviceId, locale, cache,
     * store, filter, sort, query, page, limit, selection, options, host, so adding or reordering a
     * captured value means changing this constructor, the fields and the call in invoke together.
     */
    public AccountGateLambda(String sessionToken, Q.d0_2 prefs, ServerAuth auth, Context context, String deviceId, String locale, Q.d0_2 profile, NativeStore store, Q.d0_2 cache, Q.d0_2 filter, Q.d0_2 sort, Q.d0_2 query, Q.d0_2 page, Q.d0_2 limit, Q.d0_2 selection, k4.B_2 host, Q.d0_2 options) {
        this.prefs = prefs;
        this.profile = profile;
        this.sessionToken = sessionToken;
        this.auth = auth;
        this.context = context;
        this.deviceId = deviceId;
        this.locale = locale;
        this.cache = cache;
        this.store = store;
        this.filter = filter;
        this.sort = sort;
        this.query = query;
        this.page = page;
        this.limit = limit;
        this.selection = selection;
        this.options = options;
        this.host = host;
    }

    @Override
    public final Object invoke(Object object) {
        // The cast lets null through to handleGateInput, but any non-String argument throws
        // ClassCastException before handleGateInput runs.
        String string = (String)object;
        ServerAuth serverAuth = this.auth;
        Q.d0_2 mutableState = this.selection;
        Q.d0_2 mutableState2 = this.options;
        return ServerAccountGateKt.handleGateInput(this.prefs, this.profile, this.sessionToken, serverAuth, this.context, this.deviceId, this.locale, this.cache, this.store, this.filter, this.sort, this.query, this.page, this.limit, mutableState, mutableState2, this.host, string);
    }
}

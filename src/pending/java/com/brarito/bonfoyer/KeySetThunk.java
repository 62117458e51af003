/*
 * Defers marking notifications read on a store: invoke passes the captured key set either to the
 * match-only routine or to the all-notifications routine.
 */
package com.brarito.bonfoyer;

import java.util.Set;

public final class KeySetThunk implements b4.a_2 {
    public final int kind;
    public final NativeStore store;
    public final Set keys;
/**
 * The two constructors differ only in argument order, and that order alone sets kind: (store,
 * keys) gives kind 1 and (keys, store) gives kind 0.
 */
public KeySetThunk(NativeStore store, Set keys) {
    kind = 1;
    this.store = store;
    this.keys = keys;
}

public KeySetThunk(Set keys, NativeStore store) {
    kind = 0;
    this.keys = keys;
    this.store = store;
}

@Override
public final Object invoke() {
    switch (kind) {
                case 0:
                    Set set = keys;
                    return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.markMatchNotificationsRead(store, set);
                default:
                    return BonFoyerAppKt$BonFoyerAppContent$48$8$1.markAllNotificationsRead(store, keys);
            }
}
}

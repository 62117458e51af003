/*
 * Keeps a single nullable String for the whole process, in an observable state created once at
 * class load with the initial value null; every caller of getValue and setValue shares it through
 * INSTANCE.
 */
package com.brarito.bonfoyer;

import runtime.ComposeKey;
import runtime.StateFactory;
import runtime.StateHolder;

public final class MessagesFilterRequest {

    public static final MessagesFilterRequest INSTANCE = new MessagesFilterRequest();

    private static final StateHolder valueState;

    static {
        valueState = StateFactory.newState(null, ComposeKey.standard);
    }

    private MessagesFilterRequest() {
    }

    /**
     * Returns null until setValue stores a string, and setValue(null) puts it back in that state.
     */
    public final String getValue() {
        return (String) valueState.getValue();
    }

    public final void setValue(String value) {
        valueState.setValue(value);
    }
}

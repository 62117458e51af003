/*
 * Lifecycle observer that passes each lifecycle event and its source, together with the two
 * captured objects, to one of two handlers chosen by kind.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import runtime.EventHandler;
import runtime.StateHolder;

public final class LifecycleEventHandler implements LifecycleEventObserver {
    public final int kind;

    /**
     * An EventHandler for kind 0 and an android Context for any other kind; state follows the same
     * split, since kind 0 casts it to EventHandler.
     */
    public final Object owner;

    public final StateHolder state;

    public LifecycleEventHandler(Object owner, StateHolder state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (kind) {
            // In this branch, state must also implement EventHandler, or the cast throws
            // ClassCastException on the first event received.
            case 0:
                BonFoyerAppKt.bindLifecycleState((EventHandler) owner,
                        (EventHandler) state,
                        source,
                        event);
                return;
            default:
                SettingsScreensKt.onNotificationSettingsEvent((Context) owner, state, source, event);
        }
    }
}

/*
 * Binds a list, an item, an action and an index, then on each two-argument call passes them to
 * either AdminScreensKt.chipLine or segmentedControl.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class AdminScreenCallback2 implements b4.e_2 {
    public final int kind;
    public final List items;
    public final Object item;
    public final b4.c_2 action;
    public final int index;

    public AdminScreenCallback2(List items, Object item, b4.c_2 action, int index, int kind) {
        this.kind = kind;
        this.items = items;
        this.item = item;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 picks chipLine and any other value picks segmentedControl; both cast the first
        // argument to Q.m_2 and unbox the second as an Integer, appending them after the four
        // captured values.
        switch (this.kind) {
            case 0: {
                Q.m_2 c = (Q.m_2) obj;
                int changes = ((Integer) obj2).intValue();
                return AdminScreensKt.chipLine(this.items, this.item, this.action, this.index, c, changes);
            }
            default: {
                Q.m_2 c = (Q.m_2) obj;
                int changes = ((Integer) obj2).intValue();
                return AdminScreensKt.segmentedControl(this.items, this.item, this.action, this.index, c, changes);
            }
        }
    }
}

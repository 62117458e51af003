/*
 * Implements the two-argument b4.e_2 shape for six screen pieces. The first argument is cast to
 * Q.m_2 and the second is unboxed to an int, and both are passed after the captured owner, handler
 * and index. owner and handler are stored as Object, so each branch casts them to the types its
 * target function takes.
 */
package com.brarito.bonfoyer;

public final class IndexedScreenBuilder implements b4.e_2 {
    public final int kind;

    public final Object owner;
    public final Object handler;
    public final int index;

    /**
     * Parameter order differs from field order: index comes first, then kind, owner and handler.
     */
    public IndexedScreenBuilder(int index, int kind, Object owner, Object handler) {
        this.kind = kind;
        this.owner = owner;
        this.handler = handler;
        this.index = index;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Q.m_2 composer = (Q.m_2) o1;
        // This unboxing runs before the switch, so a null or non-Integer second argument fails for
        // every kind.
        int changedFlags = (int) (Integer) o2;
        switch (kind) {
            case 0: {
                b4.c_2 handler = (b4.c_2) this.handler;
                int index = this.index;
                return WelcomeScreenKt.footerLinks((com.brarito.bonfoyer.WelcomeCopy) owner, handler, index, composer, changedFlags);
            }
            case 1: {
                b4.a_2 handler = (b4.a_2) this.handler;
                int index = this.index;
                return AdminScreensKt.showAdminScreen((ServerAdmin) owner, handler, index, composer, changedFlags);
            }
            case 2: {
                String handler = (String) this.handler;
                int index = this.index;
                return AdminScreensKt.memberDetailScreen((ServerAdmin) owner, handler, index, composer, changedFlags);
            }
            case 3: {
                b4.a_2 handler = (b4.a_2) this.handler;
                int index = this.index;
                return HomeScreenKt.trustCardAt((b4.a_2) owner, handler, index, composer, changedFlags);
            }
            case 4: {
                b4.c_2 handler = (b4.c_2) this.handler;
                int index = this.index;
                return WelcomeScreenKt.languagePills((String) owner, handler, index, composer, changedFlags);
            }
            // Kind 5 and every other unmatched value reach trustBadge, which expects owner to be a
            // p0.f_2 and handler a String.
            default: {
                String handler = (String) this.handler;
                int index = this.index;
                return WelcomeScreenKt.trustBadge((p0.f_2) owner, handler, index, composer, changedFlags);
            }
        }
    }
}

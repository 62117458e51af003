/*
 * Binds a ServerAdmin and a callback to one of seven AdminScreensKt screens that share the same
 * argument shape, so kind alone changes which screen a two-argument invoke renders.
 */
package com.brarito.bonfoyer;

public final class AdminSectionComposable implements b4.e_2 {
    // Selects which admin screen this lambda forwards to.
    public final int kind;
    public final ServerAdmin admin;
    public final b4.c_2 callback;
    public final int changed;

    public AdminSectionComposable(ServerAdmin admin, b4.c_2 callback, int changed, int kind) {
        this.kind = kind;
        this.admin = admin;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        // Kinds 0 to 5 pick a named screen, while 6 and any other value, negative ones included,
        // fall through to showFeedback. The cast and unboxing run first, so a null second argument
        // throws for every kind.
        switch (this.kind) {
            case 0:
                return AdminScreensKt.serverAdminPage(this.admin, this.callback, this.changed, composer, intValue);
            case 1:
                return AdminScreensKt.serverAdminTab(this.admin, this.callback, this.changed, composer, intValue);
            case 2:
                return AdminScreensKt.serverAdminSection(this.admin, this.callback, this.changed, composer, intValue);
            case 3:
                return AdminScreensKt.reportsScreen(this.admin, this.callback, this.changed, composer, intValue);
            case 4:
                return AdminScreensKt.adminModals(this.admin, this.callback, this.changed, composer, intValue);
            case 5:
                return AdminScreensKt.showScreens(this.admin, this.callback, this.changed, composer, intValue);
            default:
                return AdminScreensKt.showFeedback(this.admin, this.callback, this.changed, composer, intValue);
        }
    }
}

/*
 * Binds a ServerAdmin and an index and, when invoked with a Q.m_2 and an Integer, passes all four
 * to one of five AdminScreensKt methods chosen by variant.
 */
package com.brarito.bonfoyer;

public final class AdminScreenFunction2 implements b4.e_2 {

    // Chooses which call invoke() makes.
    public final int variant;
    public final ServerAdmin admin;
    public final int index;

    /**
     * The variant is the last argument and the index the middle one. Both are ints, so swapping
     * them still compiles but picks another screen.
     */
    public AdminScreenFunction2(ServerAdmin serverAdmin, int i, int i2) {
        this.variant = i2;
        this.admin = serverAdmin;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        ServerAdmin serverAdmin = this.admin;
        int i2 = this.index;
        switch (i) {
            case 0:
                return AdminScreensKt.AdminCountries2(serverAdmin, i2, composer, intValue);
            case 1:
                return AdminScreensKt.adminAnnounce(serverAdmin, i2, composer, intValue);
            case 2:
                return AdminScreensKt.AdminReleases2(serverAdmin, i2, composer, intValue);
            case 3:
                return AdminScreensKt.auditScreen(serverAdmin, i2, composer, intValue);
            // Reached by variant 4 and by every value not listed.
            default:
                return AdminScreensKt.adminDashboard(serverAdmin, i2, composer, intValue);
        }
    }
}

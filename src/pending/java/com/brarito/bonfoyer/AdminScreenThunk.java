/*
 * Renders one of two admin info-line variants from a captured count and two strings: mode 0 calls
 * showInfoLine and any other mode calls infoLine, with the same arguments in the same order.
 */
package com.brarito.bonfoyer;

// Recomposition callback for the admin info lines.
public final class AdminScreenThunk implements b4.e_2 {
    public final int mode;
    public final String name;
    public final String tag;
    public final int count;

    /**
     * The tag parameter is stored in the name field and the name parameter in tag. As a result,
     * invoke passes this constructor's tag argument first and its name argument second.
     */
    public AdminScreenThunk(int count, int mode, String tag, String name) {
        this.mode = mode;
        this.name = tag;
        this.tag = name;
        this.count = count;
    }

    /**
     * p2 is unboxed to int and passed last, after the captured count. A null p2 throws
     * NullPointerException.
     */
    @Override public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Q.m_2 c = (Q.m_2) p1;
                int lo = (Integer) p2;
                String title = tag;
                int hi = count;
                return AdminScreensKt.showInfoLine(name, title, hi, c, lo);
            }
            default: {
                Q.m_2 c = (Q.m_2) p1;
                int lo = (Integer) p2;
                String title = tag;
                int hi = count;
                return AdminScreensKt.infoLine(name, title, hi, c, lo);
            }
        }
    }
}

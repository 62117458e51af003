/*
 * Chooses one of four layout helpers by kind and feeds it a fixed set of captured flags, actions
 * and two counts, followed by the two call arguments. The label and callback fields are typed
 * Object because their contents depend on the constructor: the first stores b4.a_2 actions for
 * kinds 0 to 2, and the second stores a String and a p0.f_2 for kind 3.
 */
package com.brarito.bonfoyer;

public final class ProfileScreenCallback implements b4.e_2 {
    public final int kind;
    public final b4.a_2 thunk;
    public final Object label;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Object callback;
    public final boolean flagThree;
    public final int rowCount;
    public final int columnCount;

    /**
     * For kinds 0 to 2; any other kind here would send the b4.a_2 label to the default branch,
     * whose String cast would throw.
     */
    public ProfileScreenCallback(b4.a_2 thunk, b4.a_2 label,
                                 boolean flagOne, boolean flagTwo, b4.a_2 callback,
                                 boolean flagThree, int rowCount, int columnCount,
                                 int kind) {
        this.kind = kind;
        this.thunk = thunk;
        this.label = label;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.callback = callback;
        this.flagThree = flagThree;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    /**
     * Always sets kind 3, so only the default branch runs, reading label as a String and the image
     * kept in callback as p0.f_2.
     */
    public ProfileScreenCallback(String label, p0.f_2 image,
                                 boolean flagOne, boolean flagTwo, boolean flagThree,
                                 b4.a_2 thunk, int rowCount, int columnCount) {
        this.kind = 3;
        this.label = label;
        this.callback = image;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.thunk = thunk;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0, 1 and 2 pass identical argument lists, with the two counts unchanged and the
        // Q.m_2 and unboxed Integer appended; only the ProfileScreensKt target differs.
        switch (this.kind) {
            case 0: {
                Q.m_2 c = (Q.m_2) obj;
                int changes = ((Integer) obj2).intValue();
                int rowCount = this.rowCount;
                int columnCount = this.columnCount;
                return ProfileScreensKt.profileNavigationButtonsLayout(
                        this.thunk, (b4.a_2) this.label,
                        this.flagOne, this.flagTwo, (b4.a_2) this.callback, this.flagThree,
                        rowCount, columnCount, c, changes);
            }
            case 1: {
                Q.m_2 c = (Q.m_2) obj;
                int changes = ((Integer) obj2).intValue();
                int rowCount = this.rowCount;
                int columnCount = this.columnCount;
                return ProfileScreensKt.ProfileNavigationRow(
                        this.thunk, (b4.a_2) this.label,
                        this.flagOne, this.flagTwo, (b4.a_2) this.callback, this.flagThree,
                        rowCount, columnCount, c, changes);
            }
            case 2: {
                Q.m_2 c = (Q.m_2) obj;
                int changes = ((Integer) obj2).intValue();
                int rowCount = this.rowCount;
                int columnCount = this.columnCount;
                return ProfileScreensKt.createProfileNavigationButtons(
                        this.thunk, (b4.a_2) this.label,
                        this.flagOne, this.flagTwo, (b4.a_2) this.callback, this.flagThree,
                        rowCount, columnCount, c, changes);
            }
            // Argument order here differs from kinds 0 to 2: label and image come first and thunk
            // follows the three flags, matching the second constructor's order.
            default: {
                Q.m_2 c = (Q.m_2) obj;
                int changes = ((Integer) obj2).intValue();
                int rowCount = this.rowCount;
                int columnCount = this.columnCount;
                return DiscoverScreensKt.drawQuickFilterPill(
                        (String) this.label, (p0.f_2) this.callback,
                        this.flagOne, this.flagTwo, this.flagThree, this.thunk,
                        rowCount, columnCount, c, changes);
            }
        }
    }
}

/*
 * A one-argument action that casts its input to String. It passes that string, together with a
 * captured NativeStore, List and Set, to method B when the tag is 0, or to method h for any other
 * tag, both on the same page-content class.
 */
package com.brarito.bonfoyer;

import java.util.List;
import java.util.Set;

public final /* synthetic */ class PageContentHandler implements b4.c_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ List f$0;
    public final /* synthetic */ Set f$1;
    public final /* synthetic */ NativeStore f$2;

    /**
     * The store arrives first but is kept in f$2. invoke passes f$2, f$0, f$1 and then the string,
     * so the store always leads the call.
     */
    public /* synthetic */ PageContentHandler(NativeStore nativeStore, List list, Set set, int i) {
        this.$r8$classId = i;
        this.f$2 = nativeStore;
        this.f$0 = list;
        this.f$1 = set;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        String str = (String) obj;
        switch (i) {
            case 0:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.B(this.f$2, this.f$0, this.f$1, str);
            default:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.h(this.f$2, this.f$0, this.f$1, str);
        }
    }
}

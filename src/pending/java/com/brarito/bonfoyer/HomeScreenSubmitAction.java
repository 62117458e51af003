/*
 * A two-argument action that captures fifty values and forwards them unchanged, in field order, to
 * HomeScreenKt.C, followed by the incoming Q.m_2 and the unboxed int. It returns C's result.
 * Unlike the tagged actions, it has a single fixed target and no branching. All fields are final
 * and assigned once, so one instance always supplies the same list, sets, flags and callbacks, and
 * only the two call arguments vary.
 */
package com.brarito.bonfoyer;

import java.util.List;
import java.util.Set;

public final /* synthetic */ class HomeScreenSubmitAction implements b4.e_2 {
    /**
     * The store is passed first to C, ahead of the list in f$1.
     */
    public final /* synthetic */ NativeStore f$0;
    public final /* synthetic */ List f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ u.y_2 f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ List f$6;
    public final /* synthetic */ int f$7;
    public final /* synthetic */ int f$8;
    public final /* synthetic */ int f$9;
    public final /* synthetic */ boolean f$10;
    public final /* synthetic */ int f$11;
    public final /* synthetic */ int f$12;
    public final /* synthetic */ int f$13;
    /**
     * The three sets f$14, f$15 and f$16 are passed next to each other. Because they share a type,
     * exchanging two of them would compile and silently change which parameter of C receives which
     * set.
     */
    public final /* synthetic */ Set f$14;
    public final /* synthetic */ Set f$15;
    public final /* synthetic */ Set f$16;
    public final /* synthetic */ b4.c_2 f$17;
    public final /* synthetic */ int f$18;
    public final /* synthetic */ b4.c_2 f$19;
    public final /* synthetic */ b4.c_2 f$20;
    public final /* synthetic */ b4.a_2 f$21;
    public final /* synthetic */ b4.a_2 f$22;
    public final /* synthetic */ b4.a_2 f$23;
    public final /* synthetic */ b4.c_2 f$24;
    public final /* synthetic */ b4.c_2 f$25;
    public final /* synthetic */ boolean f$26;
    public final /* synthetic */ b4.a_2 f$27;
    public final /* synthetic */ b4.c_2 f$28;
    public final /* synthetic */ b4.a_2 f$29;
    public final /* synthetic */ b4.a_2 f$30;
    public final /* synthetic */ List f$31;
    public final /* synthetic */ int f$32;
    public final /* synthetic */ List f$33;
    public final /* synthetic */ b4.c_2 f$34;
    public final /* synthetic */ b4.c_2 f$35;
    public final /* synthetic */ b4.a_2 f$36;
    public final /* synthetic */ boolean f$37;
    public final /* synthetic */ int f$38;
    public final /* synthetic */ int f$39;
    public final /* synthetic */ b4.c_2 f$40;
    public final /* synthetic */ List f$41;
    public final /* synthetic */ b4.a_2 f$42;
    public final /* synthetic */ int f$43;
    public final /* synthetic */ int f$44;
    public final /* synthetic */ int f$45;
    public final /* synthetic */ int f$46;
    public final /* synthetic */ int f$47;
    public final /* synthetic */ int f$48;
    public final /* synthetic */ int f$49;

    /**
     * Parameters map one to one onto f$0 through f$49 in order. Adding a captured value therefore
     * needs a new parameter, a new field, an assignment here and a slot at the same position in
     * the call to C. Missing any of the four shifts every later argument.
     */
    public /* synthetic */ HomeScreenSubmitAction(NativeStore nativeStore, List list, int i, u.y_2 lazyListState, String str, int i2, List list2, int i3, int i4, int i5, boolean z, int i6, int i7, int i8, Set set, Set set2, Set set3, b4.c_2 function1, int i9, b4.c_2 function12, b4.c_2 function13, b4.a_2 function0, b4.a_2 function02, b4.a_2 function03, b4.c_2 function14, b4.c_2 function15, boolean z2, b4.a_2 function04, b4.c_2 function16, b4.a_2 function05, b4.a_2 function06, List list3, int i10, List list4, b4.c_2 function17, b4.c_2 function18, b4.a_2 function07, boolean z3, int i11, int i12, b4.c_2 function19, List list5, b4.a_2 function08, int i13, int i14, int i15, int i16, int i17, int i18, int i19) {
        this.f$0 = nativeStore;
        this.f$1 = list;
        this.f$2 = i;
        this.f$3 = lazyListState;
        this.f$4 = str;
        this.f$5 = i2;
        this.f$6 = list2;
        this.f$7 = i3;
        this.f$8 = i4;
        this.f$9 = i5;
        this.f$10 = z;
        this.f$11 = i6;
        this.f$12 = i7;
        this.f$13 = i8;
        this.f$14 = set;
        this.f$15 = set2;
        this.f$16 = set3;
        this.f$17 = function1;
        this.f$18 = i9;
        this.f$19 = function12;
        this.f$20 = function13;
        this.f$21 = function0;
        this.f$22 = function02;
        this.f$23 = function03;
        this.f$24 = function14;
        this.f$25 = function15;
        this.f$26 = z2;
        this.f$27 = function04;
        this.f$28 = function16;
        this.f$29 = function05;
        this.f$30 = function06;
        this.f$31 = list3;
        this.f$32 = i10;
        this.f$33 = list4;
        this.f$34 = function17;
        this.f$35 = function18;
        this.f$36 = function07;
        this.f$37 = z3;
        this.f$38 = i11;
        this.f$39 = i12;
        this.f$40 = function19;
        this.f$41 = list5;
        this.f$42 = function08;
        this.f$43 = i13;
        this.f$44 = i14;
        this.f$45 = i15;
        this.f$46 = i16;
        this.f$47 = i17;
        this.f$48 = i18;
        this.f$49 = i19;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q.m_2 composer = (Q.m_2) obj;
        // Unboxing throws NullPointerException on a null second argument and ClassCastException on
        // a non-Integer one, before C is ever reached.
        int intValue = ((Integer) obj2).intValue();
        // f$48 and f$49 are copied into locals, but they are passed exactly as the other fields
        // are: as the last two captured values, just before the composer and the int.
        int i = this.f$48;
        int i2 = this.f$49;
        // The call passes fifty-two positional arguments. Long runs share a type, such as f$7 to
        // f$9, f$11 to f$13 and the seven ints f$43 to f$49, plus several b4.c_2 and b4.a_2
        // callbacks. Misplacing one of these still compiles, so any reordering must be checked
        // against C's parameter list.
        return HomeScreenKt.C(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26, this.f$27, this.f$28, this.f$29, this.f$30, this.f$31, this.f$32, this.f$33, this.f$34, this.f$35, this.f$36, this.f$37, this.f$38, this.f$39, this.f$40, this.f$41, this.f$42, this.f$43, this.f$44, this.f$45, this.f$46, this.f$47, i, i2, composer, intValue);
    }
}

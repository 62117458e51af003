/*
 * Holds a host, route, action callback and index, and on invoke passes them with the two call-time
 * arguments to one of four row or button functions, chosen by the kind fixed at construction. The
 * first argument is cast to Q.m_2 and the second is unboxed from Integer. Passing another type
 * throws ClassCastException, and a null second argument throws NullPointerException during
 * unboxing.
 */
package com.brarito.bonfoyer;

public final class ParamLambda implements b4.e_2 {
    public final int kind;
    public final p0.f_2 host;
    public final String route;
    public final b4.a_2 onAction;
    public final int index;
/**
 * kind is the last argument and is stored as given, with no range check.
 */
public ParamLambda(p0.f_2 host, String route, b4.a_2 onAction, int index, int kind) {
    this.kind = kind;
    this.host = host;
    this.route = route;
    this.onAction = onAction;
    this.index = index;
}

@Override
public final Object invoke(Object obj, Object obj2) {
    // Any kind other than 0, 1 or 2 falls to the default branch, so a kind of 3 and a kind of 7
    // both reach showSpaceLinkRow.
    switch (kind) {
                case 0: {
                    Q.m_2 composer = (Q.m_2) obj;
                    int intValue = (Integer) obj2;
                    b4.a_2 onAction = this.onAction;
                    int index = this.index;
                    return AiAdvisorScreenKt.advisorActionButton(this.host, this.route, onAction, index, composer, intValue);
                }
                case 1: {
                    Q.m_2 composer = (Q.m_2) obj;
                    int intValue = (Integer) obj2;
                    b4.a_2 onAction = this.onAction;
                    int index = this.index;
                    return BonFoyerAppKt.topBarSquareAction(this.host, this.route, onAction, index, composer, intValue);
                }
                case 2: {
                    Q.m_2 composer = (Q.m_2) obj;
                    int intValue = (Integer) obj2;
                    b4.a_2 onAction = this.onAction;
                    int index = this.index;
                    return DiscoverScreensKt.drawProfileActionRow(this.host, this.route, onAction, index, composer, intValue);
                }
                default: {
                    Q.m_2 composer = (Q.m_2) obj;
                    int intValue = (Integer) obj2;
                    b4.a_2 onAction = this.onAction;
                    int index = this.index;
                    return SpaceScreensKt.showSpaceLinkRow(this.host, this.route, onAction, index, composer, intValue);
                }
            }
}
}

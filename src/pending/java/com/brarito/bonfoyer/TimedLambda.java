/*
 * One-argument callback that pairs a captured owner and timestamp with an l0.d_2 argument:
 * caseIndex 0 sends them to advisorTimedAction with owner cast to n.d_2, and any other value sends
 * them to matchRingsCanvas with owner cast to j0.S_2, so owner's required type depends on the
 * index.
 */
package com.brarito.bonfoyer;

public final class TimedLambda implements b4.c_2 {
    public final int caseIndex;
    public final Object owner;
    public final long timestamp;

    public TimedLambda(long timestamp, int caseIndex, Object owner) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.caseIndex) {
            default: {
                l0.d_2 resultSink = (l0.d_2)object;
                return HomeScreenKt.matchRingsCanvas((j0.S_2)this.owner, this.timestamp, resultSink);
            }
            case 0: 
        }
        l0.d_2 resultSink = (l0.d_2)object;
        return AiAdvisorScreenKt.advisorTimedAction((n.d_2)this.owner, this.timestamp, resultSink);
    }
}

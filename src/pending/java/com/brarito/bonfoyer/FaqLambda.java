/*
 * Defers one of three AI-advisor actions and passes each the captured model, flag, title and three
 * Q.d0_2 values. The eight-argument constructor lets the caller choose kind 0 or 1, both with a
 * FaqTopic. The seven-argument constructor always sets kind 2 and stores a Q.d0_2 in topic.
 */
package com.brarito.bonfoyer;

public final class FaqLambda implements b4.a_2 {
    public final int kind;
    /**
     * Typed Object because it holds a FaqTopic for kinds 0 and 1 but a Q.d0_2 for kind 2.
     */
    public final Object topic;
    public final String title;
    public final a0.t_2 model;
    public final Q.d0_2 stateA;
    public final Q.d0_2 stateB;
    public final Q.d0_2 stateC;
    public final boolean flag;
/**
 * kind is stored unchecked. Passing 2 or more here sends invoke to the default branch, which casts
 * topic to Q.d0_2 and throws ClassCastException on a non-null FaqTopic.
 */
public FaqLambda(FaqTopic topic, String title, a0.t_2 model, Q.d0_2 stateA, Q.d0_2 stateB, Q.d0_2 stateC, boolean flag, int kind) {
    this.kind = kind;
    this.topic = topic;
    this.title = title;
    this.model = model;
    this.stateA = stateA;
    this.stateB = stateB;
    this.stateC = stateC;
    this.flag = flag;
}

public FaqLambda(Q.d0_2 stateA, a0.t_2 model, Q.d0_2 stateB, Q.d0_2 stateC, boolean flag, String title, Q.d0_2 topic) {
    kind = 2;
    this.stateA = stateA;
    this.model = model;
    this.stateB = stateB;
    this.stateC = stateC;
    this.flag = flag;
    this.title = title;
    this.topic = topic;
}

@Override
public final Object invoke() {
    switch (kind) {
                case 0: {
                    Q.d0_2 stateA = this.stateA;
                    Q.d0_2 stateB = this.stateB;
                    return AiAdvisorScreenKt$AiAdvisorScreen$3$1$1$1.openTopic((FaqTopic) topic, title, model, stateA, stateB, this.stateC, this.flag);
                }
                case 1: {
                    Q.d0_2 stateA = this.stateA;
                    Q.d0_2 stateB = this.stateB;
                    return AiAdvisorScreenKt$AiAdvisorScreen$4.openTopicAction((FaqTopic) topic, title, model, stateA, stateB, this.stateC, this.flag);
                }
                default: {
                    Q.d0_2 stateC = this.stateC;
                    boolean flag = this.flag;
                    return AiAdvisorScreenKt$AiAdvisorScreen$3$1.sendQuestionAction(this.stateA, model, this.stateB, stateC, flag, title, (Q.d0_2) topic);
                }
            }
}
}

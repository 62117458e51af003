/*
 * Captures nine values and, on invoke, passes all of them unchanged and in the same order to one
 * of two askFaqAction functions chosen by kind.
 */
package com.brarito.bonfoyer;

public final class FaqTopicSwitchCall implements b4.a_2 {
    public final int kind;

    public final FaqTopic topic;
    public final FaqItem item;
    public final String text;
    public final a0.t_2 state;
    public final Q.d0_2 first;
    /**
     * flag is the only primitive among the captured values, so it is stored by value, while the
     * others are references to the caller's objects.
     */
    public final boolean flag;
    public final Q.d0_2 second;
    public final Q.d0_2 third;
    public final Q.d0_2 fourth;

    public FaqTopicSwitchCall(FaqTopic topic, FaqItem item, String text, a0.t_2 state,
            Q.d0_2 first, boolean flag, Q.d0_2 second, Q.d0_2 third,
            Q.d0_2 fourth, int kind) {
        this.kind = kind;
        this.topic = topic;
        this.item = item;
        this.text = text;
        this.state = state;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public Object invoke() {
        // Kind 0 picks the first askFaqAction; any other value picks the second.
        switch (kind) {
            case 0:
                return AiAdvisorScreenKt$AiAdvisorScreen$4$1$3$1.askFaqAction(topic, item, text,
                        state, first, flag, second, third, fourth);
            default:
                return AiAdvisorScreenKt$AiAdvisorScreen$4$1$4.askFaqAction(topic, item, text,
                        state, first, flag, second, third, fourth);
        }
    }
}

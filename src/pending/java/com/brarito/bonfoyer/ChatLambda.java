/*
 * Captures the arguments for one of two composable rows and replays them, with the composer and
 * change mask, when invoked. The constructor used fixes the variant. The one taking a no-argument
 * callback sets 0 and feeds the chat action row. The one taking a one-argument callback sets 1 and
 * feeds the text field card. invoke casts the stored callback back to the kind its constructor
 * accepted.
 */
package com.brarito.bonfoyer;

/**
 * Composable lambda for a text row with a flag and a callback; the variant is
 * fixed by the constructor used.
 */
public final class ChatLambda implements b4.e_2 {
    public final int variant;
    public final String phone;
    public final boolean enabled;
    public final int value;
    /**
     * Holds whichever callback kind the constructor received. The cast in invoke depends on
     * variant matching that kind.
     */
    public final O3.c_2 callback;
    public final int changedFlags;

    /**
     * Here value comes after the callback. In the other constructor it comes before. That
     * difference in type order is what tells the two overloads apart.
     */
    public ChatLambda(String phone, boolean enabled, b4.a_2 callback, int value, int changedFlags, int flow) {
        variant = 0;
        this.phone = phone;
        this.enabled = enabled;
        this.callback = callback;
        this.value = value;
        this.changedFlags = changedFlags;
        this.flow = flow;
    }

    public ChatLambda(String phone, boolean enabled, int value, b4.c_2 callback, int changedFlags, int flow) {
        variant = 1;
        this.phone = phone;
        this.enabled = enabled;
        this.value = value;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.flow = flow;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0:
                // The change mask must be a boxed Integer. Both targets get the captured flags and
                // flow ahead of the composer.
                return ChatScreenKt.invokeChatActionRow(phone, enabled, (b4.a_2) callback, value, changedFlags, flow, (Q.m_2) composer, ((Integer) changed).intValue());
            default:
                return ServerAccountGateKt.invokeTextFieldCard(phone, enabled, value, (b4.c_2) callback, changedFlags, flow, (Q.m_2) composer, ((Integer) changed).intValue());
        }
    }

    public final int flow;
}

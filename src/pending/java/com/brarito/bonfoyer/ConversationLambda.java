/*
 * Defers one of four actions that each take a boolean flag and four shared Object slots; on invoke
 * it casts the slots back for the kind. The two five-argument constructors fix kind 0 or 1 by
 * their parameter types. The six-argument constructor takes kind from the caller and is the only
 * way to reach kinds 2 and 3.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

public final class ConversationLambda implements b4.a_2 {
    public final int kind;
    /**
     * Slot contents by kind: valueI holds an a0.t_2 for 0, a Conversation for 1, a b4.c_2 for 2
     * and a ServerSocial for 3. keyH holds a String except for kind 1, where it holds a b4.c_2
     * handler.
     */
    public final Object valueI;
    public final Object keyH;
    public final boolean flag;
    public final Object stateG;
    public final Object stateJ;
public ConversationLambda(String keyH, a0.t_2 valueI, boolean flag, Q.d0_2 stateG, Q.d0_2 stateJ) {
    kind = 0;
    this.keyH = keyH;
    this.valueI = valueI;
    this.flag = flag;
    this.stateG = stateG;
    this.stateJ = stateJ;
}

public ConversationLambda(boolean flag, b4.c_2 keyH, Conversation valueI, b4.c_2 stateJ, Q.d0_2 stateG) {
    kind = 1;
    this.flag = flag;
    this.keyH = keyH;
    this.valueI = valueI;
    this.stateJ = stateJ;
    this.stateG = stateG;
}

public ConversationLambda(Object valueI, String keyH, boolean flag, Object stateG, Object stateJ, int kind) {
    this.kind = kind;
    this.valueI = valueI;
    this.keyH = keyH;
    this.flag = flag;
    this.stateG = stateG;
    this.stateJ = stateJ;
}

@Override
public final Object invoke() {
    switch (kind) {
                case 0: {
                    a0.t_2 faqModel = (a0.t_2) valueI;
                    boolean flag = this.flag;
                    return AiAdvisorScreenKt$AiAdvisorScreen$3$1$1$1.cancelCheck((String) keyH, faqModel, flag, (Q.d0_2) stateG, (Q.d0_2) stateJ);
                }
                case 1: {
                    b4.c_2 handler = (b4.c_2) keyH;
                    Conversation conversation = (Conversation) valueI;
                    return MessagesScreenKt$ConversationList$9$2.toggleReadConversation(flag, handler, conversation, (b4.c_2) stateJ, (Q.d0_2) stateG);
                }
                case 2: {
                    String importToken = (String) keyH;
                    boolean flag = this.flag;
                    return ProfileScreensKt$PhotosProfileScreen$deliverPicked$1$1$1.notifyImported((b4.c_2) valueI, importToken, flag, (Q.d0_2) stateG, (Q.d0_2) stateJ);
                }
                // This branch expects stateG to hold a b4.a_2 and stateJ a k4.p_2, and any kind
                // above 3 also reaches it.
                default: {
                    String userId = (String) keyH;
                    boolean wanted = flag;
                    return ServerSocial$setLike$job$1.settleLikeRevert((ServerSocial) valueI, userId, wanted, (b4.a_2) stateG, (k4.p_2) stateJ);
                }
            }
}
}

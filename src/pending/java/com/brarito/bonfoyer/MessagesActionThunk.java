/*
 * Keeps a conversation and two state values so that a conversation-list action can run later
 * through a no-argument invoke. Kind picks between deleteConversation and selectRequest, and both
 * receive the same three captured values in the same order.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

public final class MessagesActionThunk implements b4.a_2 {
   public final int kind;
   public final Conversation conversation;
   public final Q.d0_2 state;
   public final Q.d0_2 otherState;

   public MessagesActionThunk(Conversation conversation, Q.d0_2 state, Q.d0_2 otherState, int kind) {
      this.kind = kind;
      this.conversation = conversation;
      this.state = state;
      this.otherState = otherState;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Only 0 maps to deletion; any other kind, including a negative one, selects the request.
      switch (this.kind) {
         case 0:
            result = MessagesScreenKt$ConversationList$9$2.deleteConversation(this.conversation, this.state, this.otherState);
            break;
         default:
            result = MessagesScreenKt$MessagesScreen$4$4.selectRequest(this.conversation, this.state, this.otherState);
      }

      return result;
   }
}

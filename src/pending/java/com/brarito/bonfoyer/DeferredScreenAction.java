/*
 * Holds one of three deferred actions. A constructor records its arguments in generic slots and
 * fixes kind. Later, invoke casts the slots back and passes them in a fixed order to the matching
 * static handler, returning whatever that handler returns. Each constructor's slot layout must
 * match the casts in its invoke branch.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

// What each captured value holds depends on kind; see the constructors.
public final class DeferredScreenAction implements b4.a_2 {
   /**
    * Set only by the constructors to 0, 1 or 2; it selects which handler invoke calls.
    */
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final boolean flag;

   public DeferredScreenAction(AdminRunner runner, Q.d0_2 state, a0.w_2 scope, Q.a0_2 counter, ServerAdmin admin, boolean flag) {
      this.kind = 0;
      this.first = runner;
      this.second = state;
      this.third = scope;
      this.fourth = counter;
      this.fifth = admin;
      this.flag = flag;
   }

   /**
    * Kind 1 takes flag first here but passes it first to the handler too, while the store goes
    * into first and the text into fifth.
    */
   public DeferredScreenAction(boolean flag, NativeStore store, Conversation conversation, k4.B_2 scope, M.k4_2 host, String text) {
      this.kind = 1;
      this.first = store;
      this.second = conversation;
      this.third = scope;
      this.fourth = host;
      this.fifth = text;
      this.flag = flag;
   }

   public DeferredScreenAction(boolean flag, b4.a_2 action, String text, Q.d0_2 state, Q.d0_2 otherState, Q.d0_2 lastState) {
      this.kind = 2;
      this.first = action;
      this.second = text;
      this.third = state;
      this.fourth = otherState;
      this.fifth = lastState;
      this.flag = flag;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Any kind other than 0 or 1 falls to the default branch, so kind 2 needs no case of its
      // own.
      switch (this.kind) {
         case 0:
            // These casts succeed only because the kind-0 constructor stored exactly these types
            // in these slots; a null slot passes through a cast unchanged.
            result = AdminScreensKt$AdminCountries$3$2.confirmAndRun((AdminRunner)this.first, (Q.d0_2)this.second, (a0.w_2)this.third, (Q.a0_2)this.fourth, (ServerAdmin)this.fifth, this.flag);
            break;
         case 1:
            result = BonFoyerAppKt$BonFoyerAppContent$48$12$1.openConversationAction(this.flag, (NativeStore)this.first, (Conversation)this.second, (k4.B_2)this.third, (M.k4_2)this.fourth, (String)this.fifth);
            break;
         default:
            result = ChatScreenKt$ChatScreen$48$2$1$9$3$1.unlockExchangeAction(this.flag, (b4.a_2)this.first, (String)this.second, (Q.d0_2)this.third, (Q.d0_2)this.fourth, (Q.d0_2)this.fifth);
      }

      return result;
   }
}

/*
 * Lists three wedding states, NONE, PENDING and READY, with the entry list built once from
 * values().
 */
package com.brarito.bonfoyer;

public enum WeddingStatus {
   NONE,
   PENDING,
   READY;

   private static final V3.a_2 $ENTRIES = X2.v4_2.a(values());

   public static V3.a_2 getEntries() {
      return $ENTRIES;
   }
}

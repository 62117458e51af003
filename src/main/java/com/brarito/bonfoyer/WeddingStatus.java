/*
 * Lists three wedding states, NONE, PENDING and READY, with the entry list built once from
 * values().
 */
package com.brarito.bonfoyer;

public enum WeddingStatus {
   NONE,
   PENDING,
   READY;
}

/*
 * Fixed set of three account fields, with their entries list built once at class load.
 */
package com.brarito.bonfoyer;

import kotlin.enums.EnumEntries;

enum AccountField {
  LAST_NAME,
  EMAIL,
  PHONE;
  private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
  public static EnumEntries getEntries() { return $ENTRIES; }
}

/*
 * Fixed set of three account fields, with their entries list built once at class load.
 */
package com.brarito.bonfoyer;

import kotlin.enums.EnumEntries;

enum AccountField {
  LAST_NAME,
  EMAIL,
  PHONE;
  private static final EnumEntries $ENTRIES = D2.j_2.b(values());
  public static EnumEntries getEntries() { return $ENTRIES; }
}

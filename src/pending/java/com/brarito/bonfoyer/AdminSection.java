/*
 * Twelve admin areas in a fixed order, with their entries list built once at class load;
 * reordering the constants changes their ordinals.
 */
package com.brarito.bonfoyer;

import kotlin.enums.EnumEntries;

enum AdminSection {
  HOME,
  DASHBOARD,
  MEMBERS,
  RISKS,
  SELFIES,
  PHOTOS,
  REPORTS,
  FEEDBACK,
  ANNOUNCE,
  COUNTRIES,
  RELEASES,
  AUDIT;
  private static final EnumEntries $ENTRIES = D2.j_2.b(values());
  public static EnumEntries getEntries() { return $ENTRIES; }
}

/*
 * Twelve admin areas in a fixed order, with their entries list built once at class load;
 * reordering the constants changes their ordinals.
 */
package com.brarito.bonfoyer;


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
  AUDIT
}

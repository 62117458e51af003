/*
 * Holds one static boolean state that stays false until setOpen changes it. getOpen casts the
 * stored value back to Boolean, which works because setOpen only ever stores booleans.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.MutableState;

/** Whether the advisor request view is open, kept in Compose state so readers recompose. */
public final class AdvisorRequest {
  public static final int $stable = 0;
  public static final AdvisorRequest INSTANCE = new AdvisorRequest();
  private static final MutableState open$delegate = Q.d_2.P(Boolean.FALSE, Q.S_2.j);
  private AdvisorRequest() {}
  public boolean getOpen() { return (Boolean) open$delegate.getValue(); }
  public void setOpen(boolean value) { open$delegate.setValue(value); }
}

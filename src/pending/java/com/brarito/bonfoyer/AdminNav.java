/*
 * Single shared instance holding one boolean that starts false. getOpen unboxes the stored value
 * and setOpen boxes the new one. Because the state is static, every caller sees the same value.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.MutableState;

/** Whether the admin area is open, kept in Compose state so readers recompose. */
public final class AdminNav {
  public static final int $stable = 0;
  public static final AdminNav INSTANCE = new AdminNav();
  private static final MutableState open$delegate = Q.d_2.P(Boolean.FALSE, Q.S_2.j);
  private AdminNav() {}
  public boolean getOpen() { return (Boolean) open$delegate.getValue(); }
  public void setOpen(boolean value) { open$delegate.setValue(value); }
}

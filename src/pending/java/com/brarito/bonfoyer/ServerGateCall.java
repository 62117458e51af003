/*
 * Holds twelve captured values and, when c is called, hands them together with the call's eight
 * arguments to serverGateAction, returning its result unchanged.
 */
package com.brarito.bonfoyer;

import android.content.Context;

/* Forwards the server gate callback together with the captured states. */
public final class ServerGateCall implements b4.i_2 {
  /**
   * Set once in the constructor and never reassigned, so every call of c reuses the same
   * instances.
   */
  public final ServerAuth api;
  public final String bootstrap;
  public final Q.d0_2 screenState;
  public final Q.d0_2 userState;
  public final Context context;
  public final NativeStore store;
  public final Q.d0_2 inputState;
  public final Q.d0_2 pickerCountries;
  public final Q.d0_2 resultState;
  public final Q.d0_2 statusState;
  public final Q.d0_2 flagState;
  public final k4.B_2 scope;

  public ServerGateCall(ServerAuth api, String bootstrap, Q.d0_2 screenState, Q.d0_2 userState, Context context, NativeStore store, Q.d0_2 inputState, Q.d0_2 pickerCountries, Q.d0_2 resultState, Q.d0_2 statusState, Q.d0_2 flagState, k4.B_2 scope) {
    this.api = api;
    this.bootstrap = bootstrap;
    this.screenState = screenState;
    this.userState = userState;
    this.context = context;
    this.store = store;
    this.inputState = inputState;
    this.pickerCountries = pickerCountries;
    this.resultState = resultState;
    this.statusState = statusState;
    this.flagState = flagState;
    this.scope = scope;
  }

  /**
   * Unboxes number and casts sixth and seventh to String, so a null number throws
   * NullPointerException and a non-String value throws ClassCastException before the gate action
   * runs.
   */
  @Override
  public final Object c(String first, String second, String third, String fourth, String fifth, Integer number, Object sixth, Object seventh) {
    int intValue = number;
    String sixthText = (String) sixth;
    String seventhText = (String) seventh;
    ServerAuth api = this.api;
    Q.d0_2 flagState = this.flagState;
    k4.B_2 scope = this.scope;
    // Argument order is every captured field in field order, then the five strings, the int and
    // the two cast strings.
    return ServerAccountGateKt.serverGateAction(api, bootstrap, screenState, userState, context, store, inputState, pickerCountries, resultState, statusState, flagState, scope, first, second, third, fourth, fifth, intValue, sixthText, seventhText);
  }
}

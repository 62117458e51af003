/*
 * Captures a runner, a ServerAdmin, a JSON object, a key and two state values, then routes one
 * String argument to an AdminScreensKt function. The constructor used fixes the target: the
 * runner-first constructor sets variant 1 (adminFeedbackList) and the json-first one sets variant
 * 0 (memberDetailRow). Both paths pass the captures in the same order, with the String last.
 */
package com.brarito.bonfoyer;

import org.json.JSONObject;

// Captures the admin context and forwards one String to one of two admin screen functions.
public final class AdminCallback implements b4.c_2 {

    /**
     * Assigned only by the constructors and never changed, so one instance always calls the same
     * function.
     */
    public final int variant;
    public final Q.a0_2 onChange;
    public final String key;
    public final JSONObject json;
    public final AdminRunner runner;
    public final ServerAdmin admin;
    public final Q.d0_2 state;

    public AdminCallback(AdminRunner runner, Q.d0_2 state, Q.a0_2 onChange, ServerAdmin admin, JSONObject json, String key) {
        this.variant = 1;
        this.runner = runner;
        this.state = state;
        this.onChange = onChange;
        this.admin = admin;
        this.json = json;
        this.key = key;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                String memberValue = (String) arg;
                return AdminScreensKt.memberDetailRow(this.runner, this.state, this.onChange, this.admin, this.json, this.key, memberValue);
            default:
                String feedbackValue = (String) arg;
                return AdminScreensKt.adminFeedbackList(this.runner, this.state, this.onChange, this.admin, this.json, this.key, feedbackValue);
        }
    }

    /**
     * This overload differs from the first only in parameter order; putting the JSONObject first
     * is what selects memberDetailRow.
     */
    public AdminCallback(JSONObject json, AdminRunner runner, Q.d0_2 state, Q.a0_2 onChange, ServerAdmin admin, String key) {
        this.variant = 0;
        this.json = json;
        this.runner = runner;
        this.state = state;
        this.onChange = onChange;
        this.admin = admin;
        this.key = key;
    }
}

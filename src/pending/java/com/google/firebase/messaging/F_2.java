/*
 * Keeps the given Intent together with a new d3.j_2 made for each instance.
 */
package com.google.firebase.messaging;

import android.content.Intent;

public final class F_2 {
    public final d3.j_2 b = new d3.j_2();
    public final Intent a;

    public F_2(Intent a) {
        this.a = a;
    }
}

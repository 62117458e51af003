/*
 * Delays one of two photo-related calls until invoke runs. Its fields are typed loosely, and each
 * mode casts them back to the types its target needs.
 */
package com.brarito.bonfoyer;

public final class ProfileScreenThunk implements b4.a_2 {
    // Selects which profile photo action this lambda runs.
    public final int mode;
    public final Object receiver;
    public final int index;
    public final Object key;
    public final Object name;
    public final Q.d0_2 state;

    public ProfileScreenThunk(Object receiver, int index, Object key, Object name, Q.d0_2 state, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.index = index;
        this.key = key;
        this.name = name;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 needs a NativeStore receiver, a b4.c_2 key, a String name and a state
                // that is also a Q.a0_2.
                return ProfileScreensKt$PhotosProfileScreen$4$3$2$3.invoke$lambda$1((NativeStore) this.receiver, this.index, (b4.c_2) this.key, (String) this.name, (Q.a0_2) this.state);
            default:
                // Here receiver and key must be d.i_2 and name a Q.d0_2, while state is passed
                // without a cast.
                return ProfileScreensKt.PhotosProfileGrid$lambda$4$lambda$3$lambda$2$lambda$1((d.i_2) this.receiver, this.index, (d.i_2) this.key, (Q.d0_2) this.name, this.state);
        }
    }
}

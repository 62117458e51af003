/*
 * Binds a source callback and five Q.d0_2 values so that a single-argument invoke can pass them,
 * with the call-time value, to one of two ProfileScreensKt functions.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class PhotosActionTransform implements b4.c_2 {
    public final int kind;
    public final b4.c_2 source;
    public final Q.d0_2 first;
    public final Q.d0_2 second;
    public final Q.d0_2 third;
    public final Q.d0_2 fourth;
    public final Q.d0_2 fifth;
public PhotosActionTransform(b4.c_2 source, Q.d0_2 first, Q.d0_2 second, Q.d0_2 third, Q.d0_2 fourth, Q.d0_2 fifth, int kind) {
    this.kind = kind;
    this.source = source;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
}

@Override
public final Object invoke(Object obj) {
    // Kind 0 expects a List and calls photosProfileAction. Every other kind unboxes a Boolean for
    // photosProfileFlagAction, so a null or non-Boolean argument there throws.
    switch (kind) {
                case 0: {
                    List list = (List) obj;
                    Q.d0_2 third = this.third;
                    Q.d0_2 fourth = this.fourth;
                    return ProfileScreensKt.photosProfileAction(source, first, second, third, fourth, this.fifth, list);
                }
                default: {
                    boolean booleanValue = (Boolean) obj;
                    Q.d0_2 fourth = this.fourth;
                    Q.d0_2 fifth = this.fifth;
                    return ProfileScreensKt.photosProfileFlagAction(source, first, second, this.third, fourth, fifth, booleanValue);
                }
            }
}
}

/*
 * Wraps a source callback so that a single-argument invoke passes it, with the call-time value
 * cast for the kind, to one of five profile handlers.
 */
package com.brarito.bonfoyer;

import android.net.Uri;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;

public final class ProfileSourceTransform implements b4.c_2 {
    public final int kind;
    public final b4.c_2 source;
public ProfileSourceTransform(b4.c_2 source, int kind) {
    this.kind = kind;
    this.source = source;
}

@Override
public final Object invoke(Object obj) {
    // The cast depends on kind: List for 0, Uri for 1, String for 2 and 3, and Profile for any
    // other value. An argument of the wrong type throws ClassCastException.
    switch (kind) {
                case 0:
                    return ProfileScreensKt.photosProfilePhotosAction(source, (List) obj);
                case 1:
                    return ProfileScreensKt.photosProfilePhotoAction(source, (Uri) obj);
                case 2:
                    return ProfileScreensKt.photoChoiceHandler(source, (String) obj);
                case 3:
                    return ProfileScreensKt.cityPickerField(source, (String) obj);
                default:
                    return SpaceScreensKt.onMoreProfile(source, (Profile) obj);
            }
}
}

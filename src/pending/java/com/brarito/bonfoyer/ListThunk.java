/*
 * Wraps a list so that invoke() returns a photo count from one of two handlers: index 0 selects
 * the full-screen viewer and any other index the photos screen.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class ListThunk implements H3.a_2 {
    // Selects which callback body invoke() runs.
    public final int index;
    public final List items;

    public ListThunk(List list, int index) {
        this.index = index;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ProfileScreensKt$FullScreenPhotoViewer$3.photoCount(this.items);
            default:
                return ProfileScreensKt$PhotosProfileScreen$4$3$2$3.photoCount(this.items);
        }
    }
}

/*
 * Holds a photo list and, on a no-argument invoke, returns the result of one of two photoCount
 * helpers. caseIndex 0 selects the full-screen viewer's helper, and any other value the photos
 * screen's helper.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class PhotoListProvider implements b4.a_2 {

    public final int caseIndex;

    public final List photos;

    public PhotoListProvider(List photos, int caseIndex) {
        this.caseIndex = caseIndex;

        this.photos = photos;
    }

    @Override
    public final Object invoke() {
        return switch (caseIndex) {
            case 0 -> ProfileScreensKt$FullScreenPhotoViewer$3.photoCount(this.photos);
            default -> ProfileScreensKt$PhotosProfileScreen$4$3$2$3.photoCount(this.photos);
        };
    }
}

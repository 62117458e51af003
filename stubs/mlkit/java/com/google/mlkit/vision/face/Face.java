/*
 * Stand-in for ML Kit's Face (com.google.mlkit:face-detection), which is not served here: a face's
 * bounding box and, when classification ran, its smiling probability.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;
    private final Float smilingProbability;

    public Face(Rect boundingBox, Float smilingProbability) {
        this.boundingBox = boundingBox;
        this.smilingProbability = smilingProbability;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Null when classification was not requested or could not run, as in ML Kit. */
    public Float getSmilingProbability() {
        return smilingProbability;
    }
}

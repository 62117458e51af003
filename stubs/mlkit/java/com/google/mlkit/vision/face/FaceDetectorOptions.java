/*
 * Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit:face-detection), which is not served
 * here: only the classification mode the app sets.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;

    private final int classificationMode;

    private FaceDetectorOptions(int classificationMode) {
        this.classificationMode = classificationMode;
    }

    public int getClassificationMode() {
        return classificationMode;
    }

    public static class Builder {
        private int classificationMode = CLASSIFICATION_MODE_NONE;

        public Builder setClassificationMode(int mode) {
            classificationMode = mode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(classificationMode);
        }
    }
}

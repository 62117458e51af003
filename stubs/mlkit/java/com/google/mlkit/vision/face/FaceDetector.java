/*
 * Stand-in for ML Kit's FaceDetector (com.google.mlkit:face-detection), which is not served here.
 * There is no face model on this machine, so process finds no face in any image: its Task succeeds
 * with an empty list, as ML Kit's does for a picture without a face.
 */
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

public class FaceDetector implements Closeable {
    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.forResult(Collections.<Face>emptyList());
    }

    @Override
    public void close() {
    }
}

/*
 * Holds the scale limits and the scale and offset states of a zoomable photo, and passes them with
 * each incoming value to the double-tap zoom handler.
 */
package com.brarito.bonfoyer;

public final class ZoomablePhotoCallback implements b4.c_2 {
   public final float minScale;
   public final float maxScale;
   public final Q.Z_2 scaleState;
   public final Q.d0_2 offsetState;

   public ZoomablePhotoCallback(float minScale, float maxScale, Q.Z_2 scaleState, Q.d0_2 offsetState) {
      this.minScale = minScale;
      this.maxScale = maxScale;
      this.scaleState = scaleState;
      this.offsetState = offsetState;
   }

   @Override
   public final Object invoke(Object value) {
      // The incoming value must be an i0.c_2, and the handler's result is returned as is.
      return ProfileScreensKt$ZoomablePhoto$2$1$1.onDoubleTapZoom(this.minScale, this.maxScale, this.scaleState, this.offsetState, (i0.c_2)value);
   }
}

package com.google.android.exoplayer2.video;

import java.lang.reflect.Field;

/**
 * The part of VideoFrameReleaseHelper that its display listener (app.sdk.tasks.CallbackAdapter
 * kind 18) sets and the library keeps private: the vsync duration and offset, taken from the
 * display's refresh rate.
 */
public final class ReleaseHelperAccess {

   private ReleaseHelperAccess() {
   }

   public static void setVsync(VideoFrameReleaseHelper helper, long durationNs, long offsetNs) {
      try {
         Field duration = VideoFrameReleaseHelper.class.getDeclaredField("vsyncDurationNs");
         Field offset = VideoFrameReleaseHelper.class.getDeclaredField("vsyncOffsetNs");
         duration.setAccessible(true);
         offset.setAccessible(true);
         duration.setLong(helper, durationNs);
         offset.setLong(helper, offsetNs);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }
}

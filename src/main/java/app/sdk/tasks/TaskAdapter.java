/*
 * Like CallbackAdapter, one class implements several callback interfaces, but each instance holds
 * a receiver and an argument besides the kind that picks how they are combined. Kinds 0 and 1
 * start loads through ApiClient as Bolts tasks, and kind 3 hands a tracking event to a delegate.
 * Kinds 4 to 13 deliver ExoPlayer analytics events to listeners, and kinds 14 and 15 build text
 * and video track-info lists for DefaultTrackSelector. Kinds 16 and 17 forward two numbers and the
 * stored Integer to a factory. Methods serving several kinds switch on kind and send unlisted
 * kinds to the default branch; the rest assume one kind.
 */
package app.sdk.tasks;

import android.graphics.Point;
import android.os.Bundle;

import app.remote.ApiClient;
import app.remote.EventTask;

import bolts.Task;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsCollectorAccess;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackInfoAccess;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.collect.ImmutableListAccess;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class TaskAdapter implements com.anchorfree.sdk.c0_2.c_2, com.anchorfree.sdk.m_2.b_2, a3.i_2.a_2, ListenerSet.Event, ListenerSet.IterationFinishedEvent, x9.b_2.b_3 {
   // selects which of the wrapped callbacks this instance performs
   public final int kind;
   /**
    * Object the call acts on; for kinds 4 to 13 except 10 it is the AnalyticsListener.EventTime
    * passed with the event.
    */
   public final Object receiver;
   /**
    * Value passed along with receiver; its type also follows the constructor.
    */
   public final Object argument;

   public TaskAdapter(com.anchorfree.sdk.e_2 receiver, i2.c_2 argument) {
      this.kind = 0;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(com.anchorfree.sdk.e_2 receiver, i2.e_2 argument) {
      this.kind = 1;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(com.anchorfree.sdk.m_2 receiver, TaskPayload argument) {
      this.kind = 2;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(com.anchorfree.sdk.f0_2 receiver, String argument) {
      this.kind = 3;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(AnalyticsListener.EventTime receiver, MediaMetadata argument) {
      this.kind = 4;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(AnalyticsListener.EventTime receiver, DeviceInfo argument) {
      this.kind = 5;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(AnalyticsListener.EventTime receiver, PlaybackParameters argument) {
      this.kind = 6;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(AnalyticsListener.EventTime receiver, Metadata argument) {
      this.kind = 7;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(AnalyticsListener.EventTime receiver, Tracks argument) {
      this.kind = 8;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(AnalyticsListener.EventTime receiver, List argument) {
      this.kind = 9;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(DefaultAnalyticsCollector receiver, Player argument) {
      this.kind = 10;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(AnalyticsListener.EventTime receiver, Player.Commands argument) {
      this.kind = 11;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(AnalyticsListener.EventTime receiver, CueGroup argument) {
      this.kind = 12;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(AnalyticsListener.EventTime receiver, VideoSize argument) {
      this.kind = 13;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(DefaultTrackSelector.Parameters receiver, String argument) {
      this.kind = 14;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(DefaultTrackSelector.Parameters receiver, int[] argument) {
      this.kind = 15;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(da.d_2.a_2 receiver, Integer argument) {
      this.kind = 16;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(ea.c_2.a_2 receiver, Integer argument) {
      this.kind = 17;
      this.receiver = receiver;
      this.argument = argument;
   }

   /**
    * Kind 14 builds one text track info per track and any other kind builds one video track info
    * per track. index goes into every info and, in the video branch, picks
    * rendererSupports[index].
    */
   public List a(int index, TrackGroup group, int[] trackSupports) {
      switch(this.kind) {
      case 14: {
         DefaultTrackSelector.Parameters params = (DefaultTrackSelector.Parameters)this.receiver;
         String label = (String)this.argument;
         // The array starts with 4 slots and grows through expandedCapacity only when full: a
         // 6-track group grows it while adding the fifth info, and asImmutableList then wraps just
         // the first count entries.
         ImmutableListAccess.checkNonnegative(4, "initialCapacity");
         Object[] infos = new Object[4];
         int position = 0;
         int count = 0;

         // One entry per track of the group, so trackSupports needs at least group.length elements.
         while(position < group.length) {
            Object info = TrackInfoAccess.textTrackInfo(index, group, position, params, trackSupports[position], label);
            int newCount = count + 1;
            if(infos.length < newCount) {
               infos = Arrays.copyOf(infos, ImmutableListAccess.expandedCapacity(infos.length, newCount));
            }

            infos[count] = info;
            ++position;
            count = newCount;
         }

         return ImmutableListAccess.asImmutableList(infos, count);
      }
      default: {
         DefaultTrackSelector.Parameters params = (DefaultTrackSelector.Parameters)this.receiver;
         int[] rendererSupports = (int[])this.argument;
         int support = rendererSupports[index];
         int viewportWidth = params.viewportWidth;
         int viewportHeight = params.viewportHeight;
         boolean orientationMayChange = params.viewportOrientationMayChange;
         // smallest pixel count among the formats that nearly fill the viewport
         int maxPixels;
         // Only a viewport bounded in both dimensions yields a limit; otherwise maxPixels stays
         // Integer.MAX_VALUE and every track is marked within it below.
         if(viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for(int i = 0; i < group.length; i++) {
               Format format = group.getFormat(i);
               int width = format.width;
               // Formats without a positive width and height cannot be fitted and are left out of
               // the limit.
               if(width > 0) {
                  int height = format.height;
                  if(height > 0) {
                     int fitHeight;
                     int fitWidth;
                     // If the viewport may rotate and the format is landscape where the viewport
                     // is portrait, or the reverse, the viewport's sides are swapped before
                     // fitting.
                     if(orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                        fitHeight = viewportWidth;
                        fitWidth = viewportHeight;
                     } else {
                        fitWidth = viewportWidth;
                        fitHeight = viewportHeight;
                     }

                     // Fitting keeps the format's aspect ratio inside the viewport. For a
                     // 1920x1080 format and a 1280x720 viewport, 1920*720 and 1080*1280 are both
                     // 1,382,400, so the first branch gives 1280 by ceil(1,382,400 / 1920) = 720.
                     int scaledWidth = width * fitHeight;
                     int scaledHeight = height * fitWidth;
                     Point size;
                     if(scaledWidth >= scaledHeight) {
                        size = new Point(fitWidth, Util.ceilDivide(scaledHeight, width));
                     } else {
                        size = new Point(Util.ceilDivide(scaledWidth, height), fitHeight);
                     }

                     int formatWidth = format.width;
                     int formatHeight = format.height;
                     int pixels = formatWidth * formatHeight;
                     // A format counts only if both sides reach 98% of its fitted size, and the
                     // smallest such pixel count wins. With the example viewport the bounds are
                     // 1254 and 705, so 1280x720 (921,600 pixels) and 1920x1080 both qualify, and
                     // maxPixels ends at 921,600.
                     if(formatWidth >= (int)((float)size.x * 0.98F) && formatHeight >= (int)((float)size.y * 0.98F) && pixels < maxPixels) {
                        maxPixels = pixels;
                     }
                  }
               }
            }
         } else {
            maxPixels = Integer.MAX_VALUE;
         }

         ImmutableListAccess.checkNonnegative(4, "initialCapacity");
         Object[] infos = new Object[4];
         int position = 0;
         int count = 0;

         while(position < group.length) {
            Format format = group.getFormat(position);
            int width = format.width;
            int height;
            int pixels;
            // Format.NO_VALUE in either dimension marks an unknown size, and the pixel count is then
            // Format.NO_VALUE.
            if(width != Format.NO_VALUE && (height = format.height) != Format.NO_VALUE) {
               pixels = width * height;
            } else {
               pixels = Format.NO_VALUE;
            }

            // In the example, a 1920x1080 track at 2,073,600 pixels is beyond the limit and a
            // 1280x720 one is within it; a track of unknown size is within it only when no limit
            // was computed.
            boolean withinLimit = maxPixels == Integer.MAX_VALUE || pixels != Format.NO_VALUE && pixels <= maxPixels;
            // support, the renderer's flags, is the same for every info, while
            // trackSupports[position] gives each track its own.
            Object info = TrackInfoAccess.videoTrackInfo(index, group, position, params, trackSupports[position], support, withinLimit);
            int newCount = count + 1;
            if(infos.length < newCount) {
               infos = Arrays.copyOf(infos, ImmutableListAccess.expandedCapacity(infos.length, newCount));
            }

            infos[count] = info;
            ++position;
            count = newCount;
         }

         return ImmutableListAccess.asImmutableList(infos, count);
      }
      }
   }

   /**
    * Kind 3 only. The delegate is read under the tracker's lock but called after the lock is
    * released, so it runs without holding that lock; with no delegate, the event name stored as
    * argument and the bundle are dropped.
    */
   @Override
   public void b(Bundle bundle) {
      com.anchorfree.sdk.f0_2 tracker = (com.anchorfree.sdk.f0_2)this.receiver;
      String event = (String)this.argument;
      o3.o_2.a_2 delegate;
      synchronized(tracker) {
         delegate = tracker.g;
      }

      if(delegate != null) {
         com.anchorfree.sdk.f0_2.h.debug(null, "Has delegate. Insert");
         delegate.b(event, bundle);
      } else {
         com.anchorfree.sdk.f0_2.h.debug(null, "No tracking delegate. Skip");
      }
   }

   /**
    * Kind 0 chains j2.f_2 on loadTask the way CallbackAdapter.d chains its continuation; every
    * other kind runs the event-load path of kind 1.
    */
   @Override
   public Task d(int attempt) {
      switch(this.kind) {
      case 0: {
         com.anchorfree.sdk.e_2 source = (com.anchorfree.sdk.e_2)this.receiver;
         i2.c_2 request = (i2.c_2)this.argument;
         ApiClient loader = (ApiClient)source.f;
         Task task = loader.loadTask();
         j2.f_2 continuation = new j2.f_2(loader, request);
         Executor executor = Task.BACKGROUND_EXECUTOR;
         // The continuation runs on the shared executor Task.BACKGROUND_EXECUTOR.
         return task.onSuccessTask(continuation, executor, null);
      }
      default: {
         com.anchorfree.sdk.e_2 source = (com.anchorfree.sdk.e_2)this.receiver;
         i2.e_2 request = (i2.e_2)this.argument;
         ApiClient loader = (ApiClient)source.f;
         // The load key is the request's c(), b() and d() joined in that order, so "x", "y", "z"
         // give "xyz"; each part must be non-null because String.concat throws on null.
         app.remote.TokenListener keyHolder = loader.tokenListener;
         String first = request.c();
         String second = request.b();
         String third = request.d();
         com.anchorfree.sdk.j_2 keyStore = (com.anchorfree.sdk.j_2)keyHolder;
         // A null token listener passes the cast, so this check is where it fails.
         Objects.requireNonNull(keyStore);
         String key = keyStore.d = first.concat(second.concat(third));
         // The chain below uses continueWithTask, so j2.d_2 receives the EventTask's task whether
         // it succeeded, failed or was cancelled, unlike the onSuccessTask of kind 0.
         com.anchorfree.sdk.j_2.e.debug(null, "Will load for %s", key);
         // EventTask runs on loader.executor, and its result is then handed to j2.d_2 on Task.BACKGROUND_EXECUTOR.
         return Task.call(new EventTask(loader, request), loader.executor).continueWithTask(new j2.d_2(loader, request, 0), Task.BACKGROUND_EXECUTOR, null);
      }
      }
   }

   /**
    * Kind 16 casts the receiver to the da factory and any other kind to the ea factory; both pass
    * the two numbers and the stored Integer to p.
    */
   @Override
   public w9.i_2 e(int first, int second) {
      switch(this.kind) {
      case 16: {
         da.d_2.a_2 factory = (da.d_2.a_2)this.receiver;
         Integer value = (Integer)this.argument;
         return factory.p(first, second, value);
      }
      default: {
         ea.c_2.a_2 factory = (ea.c_2.a_2)this.receiver;
         Integer value = (Integer)this.argument;
         return factory.p(first, second, value);
      }
      }
   }

   /**
    * Kind 10 only, run by ListenerSet as an IterationFinishedEvent: each listener gets the player
    * and an Events object that pairs the flags with the collector's event times.
    */
   @Override
   public void invoke(Object listener, FlagSet flags) {
      DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector)this.receiver;
      Player player = (Player)this.argument;
      ((AnalyticsListener)listener).onEvents(player, new AnalyticsListener.Events(flags, AnalyticsCollectorAccess.eventTimes(collector)));
   }

   /**
    * Kinds 4 to 13 except 10 hand the stored event time and value to the matching
    * AnalyticsListener callback; kind 13 is served by the default branch.
    */
   @Override
   public void invoke(Object listener) {
      switch(this.kind) {
      case 4: {
         AnalyticsListener.EventTime time = (AnalyticsListener.EventTime)this.receiver;
         MediaMetadata value = (MediaMetadata)this.argument;
         ((AnalyticsListener)listener).onMediaMetadataChanged(time, value);
         return;
      }
      case 5: {
         AnalyticsListener.EventTime time = (AnalyticsListener.EventTime)this.receiver;
         DeviceInfo value = (DeviceInfo)this.argument;
         ((AnalyticsListener)listener).onDeviceInfoChanged(time, value);
         return;
      }
      case 6: {
         AnalyticsListener.EventTime time = (AnalyticsListener.EventTime)this.receiver;
         PlaybackParameters value = (PlaybackParameters)this.argument;
         ((AnalyticsListener)listener).onPlaybackParametersChanged(time, value);
         return;
      }
      case 7: {
         AnalyticsListener.EventTime time = (AnalyticsListener.EventTime)this.receiver;
         Metadata value = (Metadata)this.argument;
         ((AnalyticsListener)listener).onMetadata(time, value);
         return;
      }
      case 8: {
         AnalyticsListener.EventTime time = (AnalyticsListener.EventTime)this.receiver;
         Tracks value = (Tracks)this.argument;
         ((AnalyticsListener)listener).onTracksChanged(time, value);
         return;
      }
      // Kinds 9 and 12 both reach onCues; the argument's static type picks the List or CueGroup
      // overload.
      case 9: {
         AnalyticsListener.EventTime time = (AnalyticsListener.EventTime)this.receiver;
         List value = (List)this.argument;
         ((AnalyticsListener)listener).onCues(time, value);
         return;
      }
      case 11: {
         AnalyticsListener.EventTime time = (AnalyticsListener.EventTime)this.receiver;
         Player.Commands value = (Player.Commands)this.argument;
         ((AnalyticsListener)listener).onAvailableCommandsChanged(time, value);
         return;
      }
      case 12: {
         AnalyticsListener.EventTime time = (AnalyticsListener.EventTime)this.receiver;
         CueGroup value = (CueGroup)this.argument;
         ((AnalyticsListener)listener).onCues(time, value);
         return;
      }
      // Both onVideoSizeChanged overloads are called, the VideoSize one and the one taking width,
      // height, rotation and pixel ratio, so a listener that overrides either is notified.
      default: {
         AnalyticsListener.EventTime time = (AnalyticsListener.EventTime)this.receiver;
         VideoSize value = (VideoSize)this.argument;
         AnalyticsListener target = (AnalyticsListener)listener;
         target.onVideoSizeChanged(time, value);
         target.onVideoSizeChanged(time, value.width, value.height, value.unappliedRotationDegrees, value.pixelWidthHeightRatio);
         return;
      }
      }
   }
}

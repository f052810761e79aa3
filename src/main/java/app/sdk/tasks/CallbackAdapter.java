/*
 * Lets one object act as many small callback and factory interfaces. Each constructor stores one
 * wrapped object in target and sets kind. Each interface method casts target back to the type that
 * kind implies and forwards the call. a, invoke and h serve several kinds by switching on kind and
 * send any unlisted kind to their default branch, while the other methods assume a single kind
 * without checking it. A method meant for another kind casts target to a type it does not have,
 * which throws ClassCastException. Both fields are final, so an instance never changes after
 * construction.
 */
package app.sdk.tasks;

import android.os.ParcelFileDescriptor;
import android.view.Display;

import app.remote.ApiClient;
import app.remote.RemoteApiContinuation;

import bolts.Task;

import com.anchorfree.pingtool.VpnRouter;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.SeekTimestampConverter;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.ReleaseHelperAccess;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.EventListener;

import org.xbill.DNS.DecorateInfo;

public final class CallbackAdapter implements com.anchorfree.sdk.c0_2.c_2, com.anchorfree.sdk.f0_2.a_2, j3.a_2, VpnRouter, DecorateInfo, g3.c_2, ListenerSet.Event, Consumer, SeekTimestampConverter, ProgressiveMediaExtractor.Factory, w9.x_2.e_2, x9.b_2.b_3, EventListener.Factory {
   /**
    * Wrapped object; its runtime type is the parameter type of the constructor that set kind.
    */
   public final Object target;
   // selects which of the wrapped callbacks this instance performs
   public final int kind;

   /**
    * Each constructor pairs one parameter type with one kind number, and that number must match
    * the case the switching methods test, so a new wrapper needs an unused number and a matching
    * case.
    */
   public CallbackAdapter(com.anchorfree.sdk.e_2 target) {
      this.kind = 0;
      this.target = target;
   }

   public CallbackAdapter(com.anchorfree.sdk.m0_2 target) {
      this.kind = 1;
      this.target = target;
   }

   public CallbackAdapter(v2.d_2 target) {
      this.kind = 2;
      this.target = target;
   }

   public CallbackAdapter(k3.t_2 target) {
      this.kind = 3;
      this.target = target;
   }

   public CallbackAdapter(ParcelFileDescriptor target) {
      this.kind = 4;
      this.target = target;
   }

   public CallbackAdapter(com.anchorfree.vpnsdk.transporthydra.d_2 target) {
      this.kind = 5;
      this.target = target;
   }

   public CallbackAdapter(MediaMetadata target) {
      this.kind = 6;
      this.target = target;
   }

   public CallbackAdapter(DeviceInfo target) {
      this.kind = 7;
      this.target = target;
   }

   public CallbackAdapter(Player target) {
      this.kind = 8;
      this.target = target;
   }

   public CallbackAdapter(Metadata target) {
      this.kind = 9;
      this.target = target;
   }

   /**
    * Kind 10 keeps a raw List, which invoke delivers through onCues(List), while kind 11 keeps a
    * CueGroup.
    */
   public CallbackAdapter(List target) {
      this.kind = 10;
      this.target = target;
   }

   public CallbackAdapter(CueGroup target) {
      this.kind = 11;
      this.target = target;
   }

   public CallbackAdapter(VideoSize target) {
      this.kind = 12;
      this.target = target;
   }

   public CallbackAdapter(Exception target) {
      this.kind = 13;
      this.target = target;
   }

   public CallbackAdapter(FlacStreamMetadata target) {
      this.kind = 14;
      this.target = target;
   }

   public CallbackAdapter(ExtractorsFactory target) {
      this.kind = 15;
      this.target = target;
   }

   public CallbackAdapter(SubtitleDecoder target) {
      this.kind = 17;
      this.target = target;
   }

   public CallbackAdapter(VideoFrameReleaseHelper target) {
      this.kind = 18;
      this.target = target;
   }

   public CallbackAdapter(da.m_2 target) {
      this.kind = 19;
      this.target = target;
   }

   public CallbackAdapter(ea.p_2 target) {
      this.kind = 20;
      this.target = target;
   }

   public CallbackAdapter(fa.b_2.a_2 target) {
      this.kind = 21;
      this.target = target;
   }

   public CallbackAdapter(EventListener target) {
      this.kind = 22;
      this.target = target;
   }

   /**
    * Kind 2 only: forwards to d() of the wrapped target.
    */
   @Override
   public void c(j3.e_2 event) {
      v2.d_2 service = (v2.d_2)this.target;
      service.d();
   }

   /**
    * Kind 4 only. An IOException from closing is logged through k3.r_2.b with an empty message and
    * is not rethrown, so the caller of close never sees it.
    */
   @Override
   public void close() {
      ParcelFileDescriptor descriptor = (ParcelFileDescriptor)this.target;

      try {
         descriptor.close();
      } catch (IOException e) {
         k3.r_2.b.error(e, "");
      }
   }

   /**
    * The single wrapped listener serves every call.
    */
   @Override
   public EventListener create(Call call) {
      return (EventListener)this.target;
   }

   /**
    * Kind 5 hands the value to the transport's executor q instead of running it on the caller's
    * thread. The value must be a non-null Integer, or unboxing throws. The default branch serves
    * kind 13: the wrapped error goes to the DRM event dispatcher.
    */
   @Override
   public void a(Object value) {
      switch(this.kind) {
      case 5: {
         com.anchorfree.vpnsdk.transporthydra.d_2 transport = (com.anchorfree.vpnsdk.transporthydra.d_2)this.target;
         // The value is unboxed on the caller's thread, so a null or non-Integer value throws here
         // rather than inside the executor task.
         int intValue = (Integer)value;
         transport.q.execute(new p3.e_2(transport, intValue));
         return;
      }
      default: {
         Exception error = (Exception)this.target;
         ((DrmSessionEventListener.EventDispatcher)value).drmSessionManagerError(error);
         return;
      }
      }
   }

   /**
    * Consumer.accept shares the switch in a, so kinds 5 and 13 work whether the caller holds this
    * as a Consumer or through the interface that declares a.
    */
   @Override
   public void accept(Object value) {
      a(value);
   }

   /**
    * Kind 15: the extractor of a progressive media source is built on the wrapped extractors factory.
    */
   @Override
   public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
      return new BundledExtractorsAdapter((ExtractorsFactory)this.target);
   }

   /**
    * The attempt number is not used. The loader's task is continued on Task.BACKGROUND_EXECUTOR.
    */
   @Override
   public Task d(int attempt) {
      com.anchorfree.sdk.e_2 source = (com.anchorfree.sdk.e_2)this.target;
      ApiClient loader = (ApiClient)source.f;
      Task task = loader.loadTask();
      // onSuccessTask runs the continuation only when the load succeeded; a failed or cancelled
      // load task passes its state straight to the returned task.
      RemoteApiContinuation continuation = new RemoteApiContinuation(loader, 0);
      Executor executor = Task.BACKGROUND_EXECUTOR;
      return task.onSuccessTask(continuation, executor, null);
   }

   /**
    * Kind 21 only: both numbers go to p of the wrapped factory with null as the third argument,
    * where TaskAdapter kinds 16 and 17 pass a stored Integer.
    */
   @Override
   public w9.i_2 e(int first, int second) {
      fa.b_2.a_2 factory = (fa.b_2.a_2)this.target;
      return factory.p(first, second, null);
   }

   /**
    * ListenerSet.Event for kinds 6 to 12; value is the Player.Listener being notified, and kind 12
    * is served by the default branch.
    */
   @Override
   public void invoke(Object value) {
      switch(this.kind) {
      case 6: {
         MediaMetadata metadata = (MediaMetadata)this.target;
         Player.Listener listener = (Player.Listener)value;
         listener.onMediaMetadataChanged(metadata);
         return;
      }
      case 7: {
         DeviceInfo info = (DeviceInfo)this.target;
         ((Player.Listener)value).onDeviceInfoChanged(info);
         return;
      }
      // Kind 8 reads the player's metadata when the event runs, not when this adapter was built,
      // so each listener gets the value current at notification.
      case 8: {
         Player component = (Player)this.target;
         ((Player.Listener)value).onMediaMetadataChanged(component.getMediaMetadata());
         return;
      }
      case 9: {
         Metadata metadata = (Metadata)this.target;
         ((Player.Listener)value).onMetadata(metadata);
         return;
      }
      // Kinds 10 and 11 both call onCues; the static type of target picks the overload, a raw List
      // here and a CueGroup below.
      case 10: {
         List items = (List)this.target;
         ((Player.Listener)value).onCues(items);
         return;
      }
      case 11: {
         CueGroup item = (CueGroup)this.target;
         ((Player.Listener)value).onCues(item);
         return;
      }
      default: {
         VideoSize size = (VideoSize)this.target;
         ((Player.Listener)value).onVideoSizeChanged(size);
         return;
      }
      }
   }

   /**
    * Kind 3 only: the socket number is passed to a() on the wrapped target.
    */
   @Override
   public void protect(int socket) {
      ((k3.t_2)this.target).a(socket);
   }

   /**
    * For a 60 Hz display, the vsync duration is 1e9 / 60 = 16,666,666 ns and its offset 80% of that.
    * Without a display, both are set to C.TIME_UNSET.
    */
   public void f(Display display) {
      // Kind 18 only; the display may be null.
      VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper)this.target;
      // frame interval in nanoseconds, and 80% of it as the offset
      long offset;
      long duration;
      if(display != null) {
         double refreshRate = (double)display.getRefreshRate();
         // The duration is cast to whole nanoseconds first, and the 80% offset is taken from that
         // truncated value with integer division, so both round toward zero.
         offset = (duration = (long)(1.0E9D / refreshRate)) * 80L / 100L;
      } else {
         offset = C.TIME_UNSET;
         duration = C.TIME_UNSET;
      }

      ReleaseHelperAccess.setVsync(helper, duration, offset);
   }

   /**
    * Kinds 19 and 20 share one shape. They take the element at index from the container's y0()
    * array. When a1(key, true) is true for it, they replace it with the result of e1(key, true,
    * g1()); otherwise they return it unchanged. index must lie inside the array and value must be
    * an Integer.
    */
   @Override
   public Object h(Object value, int index) {
      switch(this.kind) {
      case 19: {
         da.m_2 container = (da.m_2)this.target;
         Integer key = (Integer)value;
         da.o_2 item = (da.o_2)container.y0()[index];
         if(item.a1(key, true)) {
            item = (da.o_2)item.e1(key, true, item.g1());
         }

         return item;
      }
      default: {
         ea.p_2 container = (ea.p_2)this.target;
         Integer key = (Integer)value;
         ea.q_2 item = (ea.q_2)container.y0()[index];
         if(item.a1(key, true)) {
            item = (ea.q_2)item.e1(key, true, item.g1());
         }

         return item;
      }
      }
   }

   /**
    * Kind 14 only: the FLAC metadata turns a time in microseconds into a sample number; for
    * example, 500,000 us at 44,100 Hz gives sample 22,050.
    */
   @Override
   public long timeUsToTargetTime(long time) {
      return ((FlacStreamMetadata)this.target).getSampleNumber(time);
   }
}

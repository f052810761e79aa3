package app.sdk.tasks;

import android.graphics.Point;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Each instance wraps one receiver and one argument, and the constructor fixes kind. Every method
 * switches on kind, and its default branch casts without checking, so calling a method that does
 * not match the constructor used throws ClassCastException.
 */
public final class TaskAdapter implements com.anchorfree.sdk.c0_2.c_2, com.anchorfree.sdk.m_2.b_2, a3.i_2.a_2, a7.p_2.a_2, a7.p_2.b_2, com.google.android.exoplayer2.trackselection.b_2.h_2.a_2, x9.b_2.b_3 {
   // selects which of the wrapped callbacks this instance performs
   public final int kind;
   public final Object receiver;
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

   public TaskAdapter(c5.c_2.a_2 receiver, b5.o0_2 argument) {
      this.kind = 4;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(c5.c_2.a_2 receiver, b5.n_2 argument) {
      this.kind = 5;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(c5.c_2.a_2 receiver, b5.z0_2 argument) {
      this.kind = 6;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(c5.c_2.a_2 receiver, t5.a_2 argument) {
      this.kind = 7;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(c5.c_2.a_2 receiver, b5.r1_2 argument) {
      this.kind = 8;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(c5.c_2.a_2 receiver, List argument) {
      this.kind = 9;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(c5.v_2 receiver, b5.a1_2 argument) {
      this.kind = 10;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(c5.c_2.a_2 receiver, b5.a1_2.b_2 argument) {
      this.kind = 11;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(c5.c_2.a_2 receiver, n6.c_2 argument) {
      this.kind = 12;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(c5.c_2.a_2 receiver, b7.r_2 argument) {
      this.kind = 13;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(com.google.android.exoplayer2.trackselection.b_2.d_2 receiver, String argument) {
      this.kind = 14;
      this.receiver = receiver;
      this.argument = argument;
   }

   public TaskAdapter(com.google.android.exoplayer2.trackselection.b_2.d_2 receiver, int[] argument) {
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
    * Kind 14 builds one track info per track, carrying the stored label. Any other kind reads the
    * argument as the renderer support array, as set by kind 15.
    */
   @Override
   public List a(int index, d6.l0_2 group, int[] trackSupports) {
      switch(this.kind) {
      case 14: {
         com.google.android.exoplayer2.trackselection.b_2.d_2 params = (com.google.android.exoplayer2.trackselection.b_2.d_2)this.receiver;
         String label = (String)this.argument;
         i8.p0_2<Integer> ordering = com.google.android.exoplayer2.trackselection.b_2.i;
         i8.a_2<Object> emptyList = i8.w_2.i;
         i8.h_2.b(4, "initialCapacity");
         Object[] infos = new Object[4];
         int position = 0;
         int count = 0;

         // One entry per track of the group, so trackSupports needs at least group.b elements.
         while(position < group.b) {
            com.google.android.exoplayer2.trackselection.b_2.g_2 info = new com.google.android.exoplayer2.trackselection.b_2.g_2(index, group, position, params, trackSupports[position], label);
            int newCount = count + 1;
            // The buffer starts at 4 slots and grows only when the next entry would not fit.
            if(infos.length < newCount) {
               infos = Arrays.copyOf(infos, i8.u_2.b_2.a(infos.length, newCount));
            }

            infos[count] = info;
            ++position;
            count = newCount;
         }

         // Only the first count slots are filled, so only those make up the list.
         return i8.w_2.W(infos, count);
      }
      default: {
         com.google.android.exoplayer2.trackselection.b_2.d_2 params = (com.google.android.exoplayer2.trackselection.b_2.d_2)this.receiver;
         int[] rendererSupports = (int[])this.argument;
         i8.p0_2<Integer> ordering = com.google.android.exoplayer2.trackselection.b_2.i;
         // The renderer support is chosen by the group index, not by the track position.
         int support = rendererSupports[index];
         int viewportWidth = params.p;
         int viewportHeight = params.q;
         boolean orientationMayChange = params.r;
         // smallest pixel count among the formats that nearly fill the viewport
         int maxPixels;
         // Integer.MAX_VALUE on either viewport side means no viewport limit. maxPixels then stays
         // MAX_VALUE and every track passes.
         if(viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for(int i = 0; i < group.b; i++) {
               b5.i0_2 format = group.k[i];
               int width = format.x;
               // Formats with a zero, negative or unknown size cannot fill the viewport and are
               // skipped.
               if(width > 0) {
                  int height = format.y;
                  if(height > 0) {
                     int fitHeight;
                     int fitWidth;
                     // When orientation may change, a format whose orientation differs from the
                     // viewport is fitted to the swapped viewport. A 1920x1080 format on a
                     // 1080x1920 viewport is fitted to 1920x1080.
                     if(orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                        fitHeight = viewportWidth;
                        fitWidth = viewportHeight;
                     } else {
                        fitWidth = viewportWidth;
                        fitHeight = viewportHeight;
                     }

                     // Cross-multiplying compares aspect ratios without division. scaledWidth >=
                     // scaledHeight means the format is at least as wide as the fit box, relative
                     // to height, so the width is pinned to fitWidth.
                     int scaledWidth = width * fitHeight;
                     int scaledHeight = height * fitWidth;
                     Point size;
                     if(scaledWidth >= scaledHeight) {
                        size = new Point(fitWidth, a7.e0_2.g(scaledHeight, width));
                     } else {
                        size = new Point(a7.e0_2.g(scaledWidth, height), fitHeight);
                     }

                     int formatWidth = format.x;
                     int formatHeight = format.y;
                     int pixels = formatWidth * formatHeight;
                     // A format counts as filling the viewport when both sides reach 98% of the
                     // fitted size. For a fitted 1920x1080 that means width >= 1881 and height >=
                     // 1058. The smallest such pixel count is kept.
                     if(formatWidth >= (int)((float)size.x * 0.98F) && formatHeight >= (int)((float)size.y * 0.98F) && pixels < maxPixels) {
                        maxPixels = pixels;
                     }
                  }
               }
            }
         } else {
            maxPixels = Integer.MAX_VALUE;
         }

         i8.a_2<Object> emptyList = i8.w_2.i;
         i8.h_2.b(4, "initialCapacity");
         Object[] infos = new Object[4];
         int position = 0;
         int count = 0;

         while(position < group.b) {
            b5.i0_2 format = group.k[position];
            int width = format.x;
            int height;
            int pixels;
            // -1 in either dimension marks an unknown size, and the pixel count is then -1.
            if(width != -1 && (height = format.y) != -1) {
               pixels = width * height;
            } else {
               pixels = -1;
            }

            // With a limit in force, tracks of unknown size fail. If no format filled the
            // viewport, maxPixels is still MAX_VALUE and every track passes.
            boolean withinLimit = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            com.google.android.exoplayer2.trackselection.b_2.i_2 info = new com.google.android.exoplayer2.trackselection.b_2.i_2(index, group, position, params, trackSupports[position], support, withinLimit);
            int newCount = count + 1;
            if(infos.length < newCount) {
               infos = Arrays.copyOf(infos, i8.u_2.b_2.a(infos.length, newCount));
            }

            infos[count] = info;
            ++position;
            count = newCount;
         }

         return i8.w_2.W(infos, count);
      }
      }
   }

   /**
    * The delegate is read under the tracker's lock but called outside it. With no delegate set,
    * the event is dropped.
    */
   @Override
   public void b(Bundle bundle) {
      com.anchorfree.sdk.f0_2 tracker = (com.anchorfree.sdk.f0_2)this.receiver;
      String event = (String)this.argument;
      t3.h_2 logger = com.anchorfree.sdk.f0_2.h;
      o3.o_2.a_2 delegate;
      synchronized(tracker) {
         delegate = tracker.g;
      }

      if(delegate != null) {
         com.anchorfree.sdk.f0_2.h.a((String)null, "Has delegate. Insert");
         delegate.b(event, bundle);
      } else {
         com.anchorfree.sdk.f0_2.h.a((String)null, "No tracking delegate. Skip");
      }
   }

   /**
    * The attempt number is not used. Kind 0 chains a continuation after loader.a(). Other kinds
    * build a cache key and then load.
    */
   @Override
   public d2.j_2 d(int attempt) {
      switch(this.kind) {
      case 0: {
         com.anchorfree.sdk.e_2 source = (com.anchorfree.sdk.e_2)this.receiver;
         i2.c_2 request = (i2.c_2)this.argument;
         j2.m_2 loader = (j2.m_2)source.f;
         d2.j_2 task = loader.a();
         j2.f_2 continuation = new j2.f_2(loader, request);
         Executor executor = d2.j_2.i;
         // The continuation runs on the shared executor d2.j_2.i.
         return task.g(new d2.l_2(task, null, continuation), executor, null);
      }
      default: {
         com.anchorfree.sdk.e_2 source = (com.anchorfree.sdk.e_2)this.receiver;
         i2.e_2 request = (i2.e_2)this.argument;
         j2.m_2 loader = (j2.m_2)source.f;
         j2.a_2 keyHolder = loader.e;
         String first = request.c();
         String second = request.b();
         String third = request.d();
         com.anchorfree.sdk.j_2 keyStore = (com.anchorfree.sdk.j_2)keyHolder;
         Objects.requireNonNull(keyStore);
         // The key is c() + b() + d() in that order and is also stored on keyStore.d. A null part,
         // or a null key holder, throws NullPointerException.
         String key = keyStore.d = first.concat(second.concat(third));
         com.anchorfree.sdk.j_2.e.a((String)null, "Will load for %s", key);
         // j2.j_2 runs on loader.j, and its result is then handed to j2.d_2 on d2.j_2.i.
         return d2.j_2.a(new j2.j_2(loader, request), loader.j).g(new j2.d_2(loader, request, 0), d2.j_2.i, null);
      }
      }
   }

   /**
    * Both ints are forwarded together with the stored Integer. Kind 16 goes to the da factory, any
    * other kind to the ea factory.
    */
   @Override
   public w9.i_2 e(int first, int second) {
      switch(this.kind) {
      case 16: {
         da.d_2.a_2 factory = (da.d_2.a_2)this.receiver;
         Integer value = (Integer)this.argument;
         int constant = da.o_2.y;
         return factory.p(first, second, value);
      }
      default: {
         ea.c_2.a_2 factory = (ea.c_2.a_2)this.receiver;
         Integer value = (Integer)this.argument;
         int constant = ea.q_2.y;
         return factory.p(first, second, value);
      }
      }
   }

   /**
    * The flags are delivered to the listener paired with collector.l.
    */
   @Override
   public void h(Object listener, a7.k_2 flags) {
      c5.v_2 collector = (c5.v_2)this.receiver;
      b5.a1_2 player = (b5.a1_2)this.argument;
      ((c5.c_2)listener).f0(player, new c5.c_2.b_2(flags, collector.l));
   }

   /**
    * Each kind forwards the stored time and value to a different listener method. The default
    * branch serves kind 13, which calls U before A.
    */
   @Override
   public void invoke(Object listener) {
      switch(this.kind) {
      case 4: {
         c5.c_2.a_2 time = (c5.c_2.a_2)this.receiver;
         b5.o0_2 value = (b5.o0_2)this.argument;
         ((c5.c_2)listener).u(time, value);
         return;
      }
      case 5: {
         c5.c_2.a_2 time = (c5.c_2.a_2)this.receiver;
         b5.n_2 value = (b5.n_2)this.argument;
         ((c5.c_2)listener).I(time, value);
         return;
      }
      case 6: {
         c5.c_2.a_2 time = (c5.c_2.a_2)this.receiver;
         b5.z0_2 value = (b5.z0_2)this.argument;
         ((c5.c_2)listener).e0(time, value);
         return;
      }
      case 7: {
         c5.c_2.a_2 time = (c5.c_2.a_2)this.receiver;
         t5.a_2 value = (t5.a_2)this.argument;
         ((c5.c_2)listener).b(time, value);
         return;
      }
      case 8: {
         c5.c_2.a_2 time = (c5.c_2.a_2)this.receiver;
         b5.r1_2 value = (b5.r1_2)this.argument;
         ((c5.c_2)listener).P(time, value);
         return;
      }
      case 9: {
         c5.c_2.a_2 time = (c5.c_2.a_2)this.receiver;
         List value = (List)this.argument;
         ((c5.c_2)listener).s0(time, value);
         return;
      }
      case 11: {
         c5.c_2.a_2 time = (c5.c_2.a_2)this.receiver;
         b5.a1_2.b_2 value = (b5.a1_2.b_2)this.argument;
         ((c5.c_2)listener).n0(time, value);
         return;
      }
      case 12: {
         c5.c_2.a_2 time = (c5.c_2.a_2)this.receiver;
         n6.c_2 value = (n6.c_2)this.argument;
         ((c5.c_2)listener).g0(time, value);
         return;
      }
      default: {
         c5.c_2.a_2 time = (c5.c_2.a_2)this.receiver;
         b7.r_2 value = (b7.r_2)this.argument;
         c5.c_2 target = (c5.c_2)listener;
         target.U(time, value);
         target.A(time, value.b, value.i, value.j, value.k);
         return;
      }
      }
   }
}

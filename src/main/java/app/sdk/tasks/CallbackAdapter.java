package app.sdk.tasks;

import android.os.ParcelFileDescriptor;
import android.view.Display;

import com.anchorfree.pingtool.VpnRouter;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

import org.xbill.DNS.DecorateInfo;

/**
 * Each instance wraps one target, and the constructor fixes kind. Default branches cast without
 * checking, so calling a method that does not match the target type throws ClassCastException.
 */
public final class CallbackAdapter implements com.anchorfree.sdk.c0_2.c_2, com.anchorfree.sdk.f0_2.a_2, j3.a_2, VpnRouter, DecorateInfo, g3.c_2, a7.p_2.a_2, a7.g_2, g5.a_2.d_2, d6.y_2.a_2, com.google.android.exoplayer2.source.rtsp.b_2.a_2, e5.h_2.a_2, b7.l_2.b_2.a_2, w9.x_2.e_2, x9.b_2.b_3, EventListener.Factory {
   public final Object target;
   // selects which of the wrapped callbacks this instance performs
   public final int kind;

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

   public CallbackAdapter(b5.o0_2 target) {
      this.kind = 6;
      this.target = target;
   }

   public CallbackAdapter(b5.n_2 target) {
      this.kind = 7;
      this.target = target;
   }

   public CallbackAdapter(b5.b0_2.c_2 target) {
      this.kind = 8;
      this.target = target;
   }

   public CallbackAdapter(t5.a_2 target) {
      this.kind = 9;
      this.target = target;
   }

   public CallbackAdapter(List target) {
      this.kind = 10;
      this.target = target;
   }

   public CallbackAdapter(n6.c_2 target) {
      this.kind = 11;
      this.target = target;
   }

   public CallbackAdapter(b7.r_2 target) {
      this.kind = 12;
      this.target = target;
   }

   public CallbackAdapter(g5.s_2 target) {
      this.kind = 14;
      this.target = target;
   }

   public CallbackAdapter(g5.o_2 target) {
      this.kind = 15;
      this.target = target;
   }

   public CallbackAdapter(com.google.android.exoplayer2.source.rtsp.f_2.d_2 target) {
      this.kind = 16;
      this.target = target;
   }

   public CallbackAdapter(o6.c_2 target) {
      this.kind = 17;
      this.target = target;
   }

   public CallbackAdapter(b7.l_2 target) {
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
    * The event itself is ignored, and any event triggers service.d().
    */
   @Override
   public void c(j3.e_2 event) {
      v2.d_2 service = (v2.d_2)this.target;
      int constant = v2.d_2.j;
      service.d();
   }

   /**
    * An IOException on close is logged and swallowed, so this method never throws it.
    */
   @Override
   public void close() {
      ParcelFileDescriptor descriptor = (ParcelFileDescriptor)this.target;

      try {
         descriptor.close();
      } catch (IOException e) {
         k3.r_2.b.c(e, "");
      }
   }

   /**
    * A listener is derived per call from the single wrapped listener.
    */
   @Override
   public EventListener create(Call call) {
      return _UtilJvmKt.a((EventListener)this.target, call);
   }

   /**
    * Kind 5 hands the value to the transport's executor q instead of running it on the caller's
    * thread. The value must be a non-null Integer, or unboxing throws.
    */
   @Override
   public void a(Object value) {
      switch(this.kind) {
      case 5: {
         com.anchorfree.vpnsdk.transporthydra.d_2 transport = (com.anchorfree.vpnsdk.transporthydra.d_2)this.target;
         int intValue = (Integer)value;
         transport.q.execute(new p3.e_2(transport, intValue));
         return;
      }
      default: {
         Exception error = (Exception)this.target;
         ((f5.i_2.a_2)value).e(error);
         return;
      }
      }
   }

   /**
    * The attempt number is not used. The loader's task is continued on d2.j_2.i.
    */
   @Override
   public d2.j_2 d(int attempt) {
      com.anchorfree.sdk.e_2 source = (com.anchorfree.sdk.e_2)this.target;
      j2.m_2 loader = (j2.m_2)source.f;
      d2.j_2 task = loader.a();
      j2.c_2 continuation = new j2.c_2(loader, 0);
      Executor executor = d2.j_2.i;
      return task.g(new d2.l_2(task, null, continuation), executor, null);
   }

   /**
    * The third argument passed to the factory is always null.
    */
   @Override
   public w9.i_2 e(int first, int second) {
      fa.b_2.a_2 factory = (fa.b_2.a_2)this.target;
      int constant = fa.h_2.u;
      return factory.p(first, second, null);
   }

   /**
    * Kinds 6 to 11 each call a different listener method with the target. The default branch
    * serves kind 12.
    */
   @Override
   public void invoke(Object value) {
      switch(this.kind) {
      case 6: {
         b5.o0_2 metadata = (b5.o0_2)this.target;
         b5.a1_2.d_2 listener = (b5.a1_2.d_2)value;
         int constant = b5.b0_2.m0;
         listener.m0(metadata);
         return;
      }
      case 7: {
         b5.n_2 info = (b5.n_2)this.target;
         ((b5.a1_2.d_2)value).g0(info);
         return;
      }
      case 8: {
         b5.b0_2.c_2 component = (b5.b0_2.c_2)this.target;
         ((b5.a1_2.d_2)value).m0(component.this$0.O);
         return;
      }
      case 9: {
         t5.a_2 metadata = (t5.a_2)this.target;
         ((b5.a1_2.d_2)value).u(metadata);
         return;
      }
      case 10: {
         List items = (List)this.target;
         ((b5.a1_2.d_2)value).p(items);
         return;
      }
      case 11: {
         n6.c_2 item = (n6.c_2)this.target;
         ((b5.a1_2.d_2)value).g(item);
         return;
      }
      default: {
         b7.r_2 size = (b7.r_2)this.target;
         ((b5.a1_2.d_2)value).d(size);
         return;
      }
      }
   }

   @Override
   public void protect(int socket) {
      ((k3.t_2)this.target).a(socket);
   }

   /**
    * For a 60 Hz display, k = 1e9 / 60 = 16,666,666 ns and l = 80% of that = 13,333,332 ns.
    * Without a display, both are set to -9223372036854775807.
    */
   public void f(Display display) {
      b7.l_2 helper = (b7.l_2)this.target;
      // frame interval in nanoseconds, and 80% of it as the offset
      long offset;
      if(display != null) {
         double refreshRate = (double)display.getRefreshRate();
         Double.isNaN(refreshRate);
         Double.isNaN(refreshRate);
         Double.isNaN(refreshRate);
         offset = (helper.k = (long)(1.0E9D / refreshRate)) * 80L / 100L;
      } else {
         offset = -9223372036854775807L;
         helper.k = -9223372036854775807L;
      }

      helper.l = offset;
   }

   /**
    * Takes the item at index from y0(). When a1(key, true) holds, the item is replaced by the
    * result of e1(key, true, g1()).
    */
   @Override
   public Object h(Object value, int index) {
      switch(this.kind) {
      case 19: {
         da.m_2 container = (da.m_2)this.target;
         Integer key = (Integer)value;
         int constant = da.m_2.x;
         da.o_2 item = (da.o_2)container.y0()[index];
         if(item.a1(key, true)) {
            item = (da.o_2)item.e1(key, true, item.g1());
         }

         return item;
      }
      default: {
         ea.p_2 container = (ea.p_2)this.target;
         Integer key = (Integer)value;
         ea.c_2.a_2[] factories = ea.p_2.C;
         ea.q_2 item = (ea.q_2)container.y0()[index];
         if(item.a1(key, true)) {
            item = (ea.q_2)item.e1(key, true, item.g1());
         }

         return item;
      }
      }
   }

   @Override
   public long b(long time) {
      return ((g5.s_2)this.target).f(time);
   }
}

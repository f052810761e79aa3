/*
 * Two shared Bolts continuations, selected by kind. NOTIFY_LISTENERS calls a() on each listener in
 * RemoteConfigLoader.h and then passes the task's result on as a config. SESSION_INFO requires a
 * non-null task result and returns its k().
 */
package app.sdk.tasks;

import com.anchorfree.sdk.RemoteConfigLoader;

import java.util.ArrayList;
import java.util.Objects;

public final class ConfigTaskRunner implements bolts.Continuation {
   public static final ConfigTaskRunner NOTIFY_LISTENERS = new ConfigTaskRunner(0);
   public static final ConfigTaskRunner SESSION_INFO = new ConfigTaskRunner(1);
   public final int kind;

   public ConfigTaskRunner(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object then(bolts.Task task) {
      switch(this.kind) {
      case 0: {
         // Listeners are called while the RemoteConfigLoader class lock is held, so a slow
         // listener delays any other code that locks on that class.
         synchronized(RemoteConfigLoader.class) {
            for(RemoteConfigLoader.a_2 listener : (ArrayList<RemoteConfigLoader.a_2>)(ArrayList)RemoteConfigLoader.h) {
               listener.a();
            }
         }

         return (i2.b_2)task.getResult();
      }
      default: {
         Object result = task.getResult();
         Objects.requireNonNull(result, "task must have not null result");
         return ((com.anchorfree.vpnsdk.vpnservice.f_2)result).k();
      }
      }
   }
}

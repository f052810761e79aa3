/*
 * Runs one of two config jobs as a Callable, picked by kind. Kind 0 returns the cached remote
 * config for the loader's carrier while it is fresh, and null otherwise. Kind 1 writes a
 * connection timestamp into the manual config store and returns null. timeMillis is the maximum
 * cache age for kind 0 and the timestamp to store for kind 1.
 */
package app.sdk.tasks;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;

import java.util.concurrent.Callable;

public final class ConfigLoadTask implements Callable {
   public final int kind;
   public final Object owner;
   public final long timeMillis;

   public ConfigLoadTask(RemoteConfigLoader owner, long timeMillis) {
      this.kind = 0;
      this.owner = owner;
      this.timeMillis = timeMillis;
   }

   public ConfigLoadTask(com.anchorfree.sdk.k0_2 owner, long timeMillis) {
      this.kind = 1;
      this.owner = owner;
      this.timeMillis = timeMillis;
   }

   @Override
   public final Object call() {
      i2.b_2 result = null;
      switch(this.kind) {
      case 0: {
         RemoteConfigLoader loader = (RemoteConfigLoader)this.owner;
         long maxAge = this.timeMillis;
         i2.b_2 cached = loader.d.b();
         RemoteConfigRepository repository = loader.d;
         com.anchorfree.sdk.w_2 prefs = repository.c;
         String carrier = repository.b;
         // A missing save time reads as 0, which gives an age equal to the current epoch time.
         // With maxAge 3,600,000, a config saved 600,000 ms ago is returned.
         long savedAt = prefs.a.a(prefs.a(carrier, "pref:config:remote:time:"), 0L);
         // reuse the cached config only while it is younger than the allowed age
         if(cached != null && Math.abs(System.currentTimeMillis() - savedAt) < maxAge) {
            RemoteConfigLoader.g.debug(null, "loadConfig carrier: %s got from cache: %s", loader.c, cached.toString());
            result = cached;
         }

         return result;
      }
      default: {
         com.anchorfree.sdk.k0_2 config = (com.anchorfree.sdk.k0_2)this.owner;
         long connectedAt = this.timeMillis;
         com.anchorfree.sdk.t_2.b_2 editor = (com.anchorfree.sdk.t_2.b_2)config.d.d();
         editor.b.put("sdk:config:manual:connected-ts", connectedAt);
         editor.a();
         return null;
      }
      }
   }
}

// Stand-in for the VPN SDK's config reporter of one storage (instances by name in `e`):
// a(version, values, scope, callback) stores the values under "report:" + version as JSON (Gson `d`)
// through the writer `writer` and tells callback (b_2) when done. a_2 takes the data of one event
// (app.sdk.tasks.TaskAdapter kind 3 hands it to the event tracker's delegate).
package a3;

import android.os.Bundle;

import app.remote.RequestTask;

import bolts.Task;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class i_2 {
    public static final Map<String, i_2> e = new ConcurrentHashMap<>();

    public final Gson d = new Gson();
    public final x8.b_2 writer;

    public i_2(String name, x8.b_2 writer) {
        this.writer = writer;
        e.put(name, this);
    }

    public void a(String version, Bundle values, String scope, b_2 callback) {
        Map<String, String> map = new HashMap<>();
        for (String key : values.keySet()) {
            map.put(key, values.getString(key));
        }
        j_2 data = new j_2(version, map, scope);
        Task.forResult(writer).continueWith(new RequestTask(this, "report:" + version, data)).continueWith(task -> {
            callback.a(task.getError());
            return null;
        });
    }

    // Told when a report is stored (null) or failed (its error).
    public interface b_2 {
        void a(Exception error);
    }

    public interface a_2 {
        void b(Bundle data);
    }
}

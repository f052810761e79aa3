package app.sdk.tasks;

import android.os.Bundle;

import com.anchorfree.sdk.SessionInfo;
import com.anchorfree.sdk.q_2;
import com.anchorfree.sdk.r_2;

import java.util.concurrent.Callable;

/**
 * Sends the "connection_end" event of a session: its country and, when it ended by an error, the
 * error's text.
 */
public class ConnectionEndReport implements Callable<Void> {
    public final r_2 handler;
    public final SessionInfo config;
    public final i3.VpnException error;

    public ConnectionEndReport(r_2 handler, SessionInfo config, i3.VpnException error) {
        this.handler = handler;
        this.config = config;
        this.error = error;
    }

    @Override
    public Void call() {
        Bundle data = new Bundle();
        data.putString("country", config.d != null ? config.d.b() : "");
        if (error != null) {
            data.putString("error", error.getMessage());
        }
        handler.b.a("connection_end", data, "default", q_2.d);
        return null;
    }
}

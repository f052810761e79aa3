// Stand-in for the VPN SDK's partner API steps, by kind: kind 0 one attempt of the countries call
// of a connection type (the same step as app.sdk.tasks.TaskAdapter's, which it runs); kind 1 the
// answer to an install report of an app version (logged by the event tracker).
package q2;

import app.sdk.tasks.TaskAdapter;

import bolts.Task;

import com.anchorfree.sdk.c0_2;
import com.anchorfree.sdk.e_2;
import com.anchorfree.sdk.f0_2;

public class l_2 implements c0_2.c_2, a3.i_2.b_2 {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public l_2(e_2 sdk, i2.c_2 connectionType) {
        this.kind = 0;
        this.owner = sdk;
        this.argument = connectionType;
    }

    public l_2(f0_2 tracker, String appVersion) {
        this.kind = 1;
        this.owner = tracker;
        this.argument = appVersion;
    }

    @Override
    public Task d(int attempt) {
        return new TaskAdapter((e_2) owner, (i2.c_2) argument).d(attempt);
    }

    @Override
    public void a(Exception error) {
        if (error != null) {
            f0_2.h.warning("Install report of " + argument + " failed", error);
        } else {
            f0_2.h.debug(null, "Install report of %s stored", argument);
        }
    }
}

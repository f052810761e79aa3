// Stand-in for the VPN SDK's ping diagnostic: `d` the ping tool, `h` the handle of the running
// ping (0 when none), `f` a result kept from an earlier run, `b` its logger; b(result) the text of
// a result ("sent/received avg ms").
package k3;

import com.anchorfree.pingtool.PingResult;
import com.anchorfree.pingtool.PingTool;

import logging.Logger;

public class n_2 {
    public static final int j = 0;

    public final Logger b = new Logger("PingTest");
    public final PingTool d;
    public PingResult f;
    public long h;

    public n_2(PingTool tool) {
        this.d = tool;
    }

    public static String b(PingResult result) {
        return String.format("%d/%d %dms", result.sent, result.received, result.averageMs);
    }
}

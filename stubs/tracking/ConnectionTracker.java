// Stand-in for the VPN SDK's connection tracker: its logger, the current network and the reporter
// that sends tracking events.
package tracking;

import logging.Logger;

public class ConnectionTracker {
    public final Logger logger = new Logger("ConnectionTracker");
    public final NetworkInfo networkInfo;
    public final Reporter reporter;

    public ConnectionTracker(NetworkInfo networkInfo, Reporter reporter) {
        this.networkInfo = networkInfo;
        this.reporter = reporter;
    }

    public interface NetworkInfo {
        int getType();

        String getName();
    }

    public interface Reporter {
        void report(ConnectionEndEvent event);
    }
}

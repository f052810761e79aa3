// Stand-in for the VPN SDK's summary of connection attempts for tracking: comma-joined durations,
// servers and errors ("ok" for an attempt without error), in attempt order.
package attempts;

import java.util.ArrayList;
import java.util.List;

public class AttemptSummary {
    public static String details(List attempts) {
        List<String> parts = new ArrayList<>();
        for (Object attempt : attempts) {
            parts.add(String.valueOf(((ConnectionAttempt) attempt).durationMs));
        }
        return String.join(",", parts);
    }

    public static String servers(List attempts) {
        List<String> parts = new ArrayList<>();
        for (Object attempt : attempts) {
            parts.add(((ConnectionAttempt) attempt).server);
        }
        return String.join(",", parts);
    }

    public static String errors(List attempts) {
        List<String> parts = new ArrayList<>();
        for (Object attempt : attempts) {
            Exception error = ((ConnectionAttempt) attempt).error;
            parts.add(error == null ? "ok" : error.getClass().getSimpleName());
        }
        return String.join(",", parts);
    }
}

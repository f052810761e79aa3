// Stand-in for the VPN SDK's remaining-traffic answer (also called responses.ServersResponse in
// the tree): success, or the backend's error name and message; the partner API's answer also
// gives the limit and the bytes used (traffic_limit, traffic_used; a limit of 0 means unlimited).
package model;

import com.google.gson.annotations.SerializedName;

public class RemainingTraffic {
    private final String error;
    private final String message;
    @SerializedName("traffic_limit")
    private long trafficLimit;
    @SerializedName("traffic_used")
    private long trafficUsed;

    public RemainingTraffic(String error, String message) {
        this.error = error;
        this.message = message;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public long getTrafficLimit() {
        return trafficLimit;
    }

    public long getTrafficUsed() {
        return trafficUsed;
    }
}

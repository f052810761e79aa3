// Stand-in for the VPN SDK's tracking event sent when a connection ends: the start details, the
// network, the error and a summary of the connection attempts.
package tracking;

public class ConnectionEndEvent {
    public String protocol;
    public String transport;
    public String serverIp;
    public String country;
    public String connectionType;
    public String sessionId;
    public String connectionId;
    public String reason;
    public String serverDomain;
    public String carrierId;
    public String appVersion;
    public String sdkVersion;
    public String clientVersion;
    public String networkName;
    public int networkType;
    public String attemptDetails;
    public String attemptServers;
    public String attemptErrors;
    public String error;
    public long startTime;
    public long duration;

    public void setError(Exception e) {
        error = e == null ? null : e.getClass().getSimpleName() + ": " + e.getMessage();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        this.duration = System.currentTimeMillis() - startTime;
    }
}

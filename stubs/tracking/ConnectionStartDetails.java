// Stand-in for the VPN SDK's tracking record of a connection start.
package tracking;

public class ConnectionStartDetails {
    public String protocol;
    public String transport;
    public String serverIp;
    public String country;
    public String connectionType;
    public long startTime;
    public String sessionId;
    public String connectionId;
    public String reason;
    public String serverDomain;
    public String carrierId;
    public String appVersion;
    public String sdkVersion;
    public String clientVersion;
}

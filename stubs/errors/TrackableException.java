// Stand-in for the VPN SDK's failure that is reported to tracking under a tracker name.
package errors;

public class TrackableException extends i3.VpnException {
    private final String trackerName;

    public TrackableException(String trackerName, String message) {
        super(message);
        this.trackerName = trackerName;
    }

    public String toTrackerName() {
        return trackerName;
    }
}

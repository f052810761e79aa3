// Stand-in for the VPN SDK's remaining-traffic answer (also called responses.ServersResponse in
// the tree): success, or the backend's error name and message.
package model;

public class RemainingTraffic {
    private final String error;
    private final String message;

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
}

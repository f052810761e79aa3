// Stand-in for the VPN SDK's error when a service of the SDK could not be bound.
package errors;

public class ServiceBindException extends i3.VpnException {
    public ServiceBindException() {
        super("Service bind failed");
    }
}

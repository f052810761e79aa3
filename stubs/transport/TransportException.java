// Stand-in for the VPN SDK's transport failure with its numeric code (also called
// transport.TransportError). Codes the app tells apart: 181 connection lost, 191 traffic exceeded.
package transport;

public class TransportException extends i3.VpnException {
    public final int code;

    public TransportException(int code, String message) {
        super(message);
        this.code = code;
    }
}

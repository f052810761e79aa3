// Stand-in for the VPN SDK's "not allowed in this VPN state" failure.
package errors;

public class WrongStateException extends i3.n_2 {
    public WrongStateException(String message) {
        super(message);
    }
}

// Stand-in for the VPN SDK's partner API failure: the call it came from and the reason.
package exception;

import request.ApiRequest;

public class ApiException extends i3.VpnException {
    public final ApiRequest request;

    public ApiException(ApiRequest request, String message, Throwable cause) {
        super(message);
        this.request = request;
        initCause(cause);
    }

    // A failure that came from no partner API call of its own (a cancelled or failed task).
    public ApiException(Throwable cause) {
        this(null, String.valueOf(cause), cause);
    }
}

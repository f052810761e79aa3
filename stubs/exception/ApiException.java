// Stand-in for the VPN SDK's partner API failure: the call it came from and the reason.
package exception;

import request.ApiRequest;

public class ApiException extends i3.n_2 {
    public final ApiRequest request;

    public ApiException(ApiRequest request, String message, Throwable cause) {
        super(message);
        this.request = request;
        initCause(cause);
    }
}

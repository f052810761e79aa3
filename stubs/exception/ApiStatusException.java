// Stand-in for the VPN SDK's refused partner API answer: HTTP code, the answer's result name and
// its error text.
package exception;

import request.ApiRequest;

public class ApiStatusException extends ApiException {
    public final int code;
    public final String result;
    public final String error;

    public ApiStatusException(ApiRequest request, int code, String result, String error) {
        super(request, result + ": " + error, null);
        this.code = code;
        this.result = result;
        this.error = error;
    }

    public String getResult() {
        return result;
    }
}

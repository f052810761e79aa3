// Stand-in for the VPN SDK's "not authorized" answer of the partner API (no or an unknown token).
package exception;

import request.ApiRequest;

public class NotAuthorizedException extends ApiStatusException {
    public NotAuthorizedException(ApiRequest request, String result, String error) {
        super(request, 401, result, error);
    }
}

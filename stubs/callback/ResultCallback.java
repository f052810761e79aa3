// Stand-in for the VPN SDK's network-level callback (partner API client): onResponse(request,
// result) on success, onError(ApiException) on a failed call or a refused answer.
package callback;

import exception.ApiException;
import request.ApiRequest;

public interface ResultCallback<T> {
    void onResponse(ApiRequest request, T result);

    void onError(ApiException exception);
}

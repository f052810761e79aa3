// Stand-in for the VPN SDK's task form of the partner API network client: a call's task ends with
// a ResponseHolder, the request sent and the answer it got.
package client;

import request.ApiRequest;

public class TaskNetworkClient {
    public static class ResponseHolder {
        public final ApiRequest request;
        public final Object response;

        public ResponseHolder(ApiRequest request, Object response) {
            this.request = request;
            this.response = response;
        }
    }
}

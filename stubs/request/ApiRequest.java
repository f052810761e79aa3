// Stand-in for the VPN SDK's description of one partner API call: base URL, path and parameters.
package request;

import java.util.Map;

public class ApiRequest {
    public final String url;
    public final String path;
    public final Map<String, String> params;

    public ApiRequest(String url, String path, Map<String, String> params) {
        this.url = url;
        this.path = path;
        this.params = params;
    }

    @Override
    public String toString() {
        return url + path;
    }
}

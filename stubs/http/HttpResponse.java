// Stand-in for the VPN SDK's raw HTTP answer of the partner API: status code and body text.
package http;

public class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public String toString() {
        return body;
    }
}

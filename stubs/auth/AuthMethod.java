// Stand-in for the VPN SDK's login method (AuthMethod), e.g. new AuthMethod("anonymous"); an
// optional access token of the method.
package auth;

public class AuthMethod {
    private final String type;
    private final String accessToken;

    public AuthMethod(String type) {
        this(type, null);
    }

    // A method that logs in with a token of another service (e.g. "firebase" with its token).
    public AuthMethod(String type, String accessToken) {
        this.type = type;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getType() {
        return type;
    }
}

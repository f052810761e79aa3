// Stand-in for the VPN SDK's login answer (the logged-in user with its access token).
package responses;

public class AuthResponse {
    private final String accessToken;

    public AuthResponse(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

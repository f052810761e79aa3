// Stand-in for the VPN SDK's login answer (the logged-in user with its access token; also called
// model.TokenResponse and l2.f_2 in the tree). The partner API sends the token as "access_token".
package responses;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @SerializedName("access_token")
    private final String accessToken;

    public AuthResponse(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

// Stand-in for the VPN SDK's hydra login of a carrier: the token and its type.
package login;

public class LoginResult {
    public final String token;
    public final String type;

    public LoginResult(String token, String type) {
        this.token = token;
        this.type = type;
    }
}

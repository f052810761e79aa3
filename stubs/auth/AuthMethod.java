// Stand-in for the VPN SDK's login method (AuthMethod), e.g. new AuthMethod("anonymous").
package auth;

public class AuthMethod {
    private final String type;

    public AuthMethod(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

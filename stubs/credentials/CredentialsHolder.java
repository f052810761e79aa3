// Stand-in for the VPN SDK's holder of the credentials source of the running transport.
package credentials;

public class CredentialsHolder {
    public final w3.g_2 source;

    public CredentialsHolder(w3.g_2 source) {
        this.source = source;
    }
}

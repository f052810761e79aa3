// Stand-in for the VPN SDK's session credentials (the country connected to and its servers).
package l2;

import java.util.List;

public class Credentials {
    private final String country;
    private final List<ServerCredential> servers;

    public Credentials(String country, List<ServerCredential> servers) {
        this.country = country;
        this.servers = servers;
    }

    public String b() {
        return country;
    }

    public List<ServerCredential> f() {
        return servers;
    }
}

// Stand-in for the VPN SDK's session credentials (the country connected to and its servers).
package l2;

import java.util.List;

public class c_2 {
    private final String country;
    private final List<d_2> servers;

    public c_2(String country, List<d_2> servers) {
        this.country = country;
        this.servers = servers;
    }

    public String b() {
        return country;
    }

    public List<d_2> f() {
        return servers;
    }
}

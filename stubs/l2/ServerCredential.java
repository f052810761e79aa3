// Stand-in for the VPN SDK's server entry of a session's credentials (address and country).
package l2;

public class ServerCredential {
    private final String address;
    private final String country;

    public ServerCredential(String address, String country) {
        this.address = address;
        this.country = country;
    }

    public String a() {
        return address;
    }

    public String b() {
        return country;
    }
}

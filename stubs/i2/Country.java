// Stand-in for the VPN SDK's country entry (also called model.ConsentInfo in the tree):
// ISO code and number of servers.
package i2;

public class Country {
    @com.google.gson.annotations.SerializedName(value = "country", alternate = "code")
    private final String code;
    private final int servers;

    public Country(String code, int servers) {
        this.code = code;
        this.servers = servers;
    }

    public String getCode() {
        return code;
    }

    public int getServers() {
        return servers;
    }

    @Override
    public String toString() {
        return code + " (" + servers + ")";
    }
}

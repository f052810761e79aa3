// Stand-in for the VPN SDK's country entry (Country; also called model.ConsentInfo in the tree):
// ISO code and number of servers.
package i2;

public class d_2 {
    @com.google.gson.annotations.SerializedName(value = "country", alternate = "code")
    private final String code;
    private final int servers;

    public d_2(String code, int servers) {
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

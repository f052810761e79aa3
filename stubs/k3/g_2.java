// Stand-in for the VPN SDK's diagnostic test result: test name, result text, address, whether it
// ran and whether it failed.
package k3;

public class g_2 {
    public final String name;
    public final String result;
    public final String address;
    public final boolean ran;
    public final boolean failed;

    public g_2(String name, String result, String address, boolean ran, boolean failed) {
        this.name = name;
        this.result = result;
        this.address = address;
        this.ran = ran;
        this.failed = failed;
    }
}

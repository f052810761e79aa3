// Stand-in for the VPN SDK's CNL info: the networks on which the VPN is kept idle by rule
// ("connection network list"). describe() names them for tracking.
package cnl;

import java.util.List;

public class CnlInfo {
    private final List<String> networks;

    public CnlInfo(List<String> networks) {
        this.networks = networks;
    }

    public String describe() {
        return "cnl:" + String.join(",", networks);
    }
}

// Stand-in for the VPN SDK's config data of a report: the version, the values (e.g. supported
// transports) and the scope they apply to; stored as JSON.
package a3;

import java.util.Map;

public class j_2 {
    public final String version;
    public final Map<String, String> values;
    public final String scope;

    public j_2(String version, Map<String, String> values, String scope) {
        this.version = version;
        this.values = values;
        this.scope = scope;
    }
}

// Stand-in for the VPN SDK's traffic rule (TrafficRule): an action on a list of domain patterns.
// x2.a_2.c_2.a() is the "bypass" builder, .b(domains) makes the rule.
package x2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final String action;
    private final List<String> domains;

    public a_2(String action, List<String> domains) {
        this.action = action;
        this.domains = domains;
    }

    public String getAction() {
        return action;
    }

    public List<String> getDomains() {
        return domains;
    }

    public static class c_2 {
        private final String action;

        public c_2(String action) {
            this.action = action;
        }

        public static c_2 a() {
            return new c_2("bypass");
        }

        public a_2 b(List<String> domains) {
            return new a_2(action, new ArrayList<>(domains));
        }
    }
}

// Stand-in for the VPN SDK's connection config: the partner hosts, each with its region.
package model;

import java.util.List;

public class ConnectionConfig {
    private final List<Host> hosts;

    public ConnectionConfig(List<Host> hosts) {
        this.hosts = hosts;
    }

    public List<Host> getHosts() {
        return hosts;
    }
}

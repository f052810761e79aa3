// Stand-in for the VPN SDK's DNS helper: `hostLookup` resolves a host name (the system resolver by
// default), `logger` logs failures.
package net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import logging.Logger;

public class HostResolver {
    public final Logger logger = new Logger("HostResolver");
    public final HostLookup hostLookup;

    public HostResolver(HostLookup hostLookup) {
        this.hostLookup = hostLookup;
    }

    public HostResolver() {
        this(host -> Arrays.asList(InetAddress.getAllByName(host)));
    }

    public interface HostLookup {
        List<InetAddress> lookup(String host) throws UnknownHostException;
    }
}

// Stand-in for the VPN SDK's native ping result: the address pinged, packets sent and answered,
// mean round-trip time; EMPTY_RESULT when a ping gave nothing.
package com.anchorfree.pingtool;

public class PingResult {
    public static final PingResult EMPTY_RESULT = new PingResult("", 0, 0, 0L);

    public final String address;
    public final int sent;
    public final int received;
    public final long averageMs;

    public PingResult(String address, int sent, int received, long averageMs) {
        this.address = address;
        this.sent = sent;
        this.received = received;
        this.averageMs = averageMs;
    }

    public String getIsAddess() {
        return address;
    }
}

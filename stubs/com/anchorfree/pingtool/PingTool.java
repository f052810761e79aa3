// Stand-in for the VPN SDK's native ping tool: startPing(address) pings the address once a second
// on its own thread (InetAddress.isReachable) and gives a handle; stopPing(handle) stops it and
// gives the result (null for an unknown handle).
package com.anchorfree.pingtool;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PingTool {
    private static final AtomicLong HANDLES = new AtomicLong();
    private final Map<Long, Pinger> running = new ConcurrentHashMap<>();

    public long startPing(String address) {
        long handle = HANDLES.incrementAndGet();
        Pinger pinger = new Pinger(address);
        running.put(handle, pinger);
        pinger.setDaemon(true);
        pinger.start();
        return handle;
    }

    public PingResult stopPing(long handle) {
        Pinger pinger = running.remove(handle);
        if (pinger == null) {
            return null;
        }
        pinger.interrupt();
        synchronized (pinger) {
            return new PingResult(pinger.address, pinger.sent, pinger.received,
                    pinger.received == 0 ? 0L : pinger.totalMs / pinger.received);
        }
    }

    private static final class Pinger extends Thread {
        final String address;
        int sent;
        int received;
        long totalMs;

        Pinger(String address) {
            this.address = address;
        }

        @Override
        public void run() {
            try {
                InetAddress target = InetAddress.getByName(address);
                while (!isInterrupted()) {
                    long start = System.currentTimeMillis();
                    boolean reached = target.isReachable(1000);
                    synchronized (this) {
                        sent++;
                        if (reached) {
                            received++;
                            totalMs += System.currentTimeMillis() - start;
                        }
                    }
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
                // stopped, or the address cannot be pinged
            }
        }
    }
}

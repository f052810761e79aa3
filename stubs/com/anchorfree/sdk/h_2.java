// Stand-in for the VPN SDK's connect-state API: `d` answers the CNL info in force (null when no CNL
// rule holds the VPN), `f` the executor for its checks.
package com.anchorfree.sdk;

import bolts.Task;

import cnl.CnlInfo;

import java.util.concurrent.Executor;

public class h_2 {
    public final CnlSource d;
    public final Executor f;

    public h_2(CnlSource source, Executor executor) {
        this.d = source;
        this.f = executor;
    }

    public interface CnlSource {
        Task<CnlInfo> c();
    }
}

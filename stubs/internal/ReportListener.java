// Stand-in for the VPN SDK's listener of connection reports: told once a connection's check is
// done, with whether its country was reported.
package internal;

import com.anchorfree.sdk.ConnectionDetails;

public interface ReportListener {
    void onReported(ConnectionDetails details, boolean reported);
}

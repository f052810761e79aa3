// Stand-in for the VPN SDK's step that sends one country report to the CountryReporter.
package internal;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.CountryReporter;

import java.util.concurrent.Callable;

import model.ConnectionConfig;

public class ReportCallable implements Callable<Void> {
    private final CountryReporter reporter;
    private final com.anchorfree.vpnsdk.vpnservice.f_2 status;
    private final String country;
    private final ConnectionConfig config;
    private final ClientInfo clientInfo;

    public ReportCallable(CountryReporter reporter, com.anchorfree.vpnsdk.vpnservice.f_2 status, String country,
                          ConnectionConfig config, ClientInfo clientInfo) {
        this.reporter = reporter;
        this.status = status;
        this.country = country;
        this.config = config;
        this.clientInfo = clientInfo;
    }

    @Override
    public Void call() {
        reporter.report(status, country, config, clientInfo);
        return null;
    }
}

// Stand-in for the VPN SDK's reporter of the country a connection runs in: each report (country,
// VPN state, first host region, carrier) is logged and kept in `reports`, newest last.
package com.anchorfree.sdk;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;
import model.ConnectionConfig;

public class CountryReporter {
    private static final Logger LOGGER = new Logger("CountryReporter");

    public final List<Bundle> reports = new CopyOnWriteArrayList<>();

    public void report(com.anchorfree.vpnsdk.vpnservice.f_2 status, String country, ConnectionConfig config, ClientInfo clientInfo) {
        Bundle report = new Bundle();
        report.putString("country", country);
        report.putString("state", status == null ? null : String.valueOf(status.getState()));
        report.putString("region", config == null || config.getHosts().isEmpty() ? null : config.getHosts().get(0).getRegion());
        report.putString("carrier", clientInfo == null ? null : clientInfo.getCarrierId());
        LOGGER.debug(null, "Report country %s", report);
        reports.add(report);
    }
}

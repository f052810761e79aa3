// Stand-in for the VPN SDK's connection reporter: `connectionCheck` asks the connect-state API
// whether a CNL rule holds the connection (app.sdk.tasks.ConnectionCheck), `countryReporter` is
// sent the country of such a connection, on `executor`.
package com.anchorfree.sdk;

import app.sdk.tasks.ConnectionCheck;

import bolts.Task;

import java.util.concurrent.Executor;

import logging.Logger;

public class ConnectionReporter {
    public static final Logger LOGGER = new Logger("ConnectionReporter");

    public final Check connectionCheck;
    public final CountryReporter countryReporter;
    public final Executor executor;

    public ConnectionReporter(h_2 connectState, CountryReporter countryReporter, Executor executor) {
        this.connectionCheck = new Check(connectState);
        this.countryReporter = countryReporter;
        this.executor = executor;
    }

    public static class Check {
        private final h_2 api;

        Check(h_2 api) {
            this.api = api;
        }

        // True when a CNL rule is in force.
        public Task<Boolean> check() {
            return api.d.c().continueWith(new ConnectionCheck(api, 1), api.f);
        }
    }
}

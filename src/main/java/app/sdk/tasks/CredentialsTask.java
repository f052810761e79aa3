/*
 * Continuation with two modes. Mode 0 returns whatever session.d.b gives for the "credentials"
 * name, an adapter around the request, the provider URL and a default policy. Any other mode logs
 * the preceding task's outcome and returns null.
 */
package app.sdk.tasks;

import bolts.Continuation;
import bolts.Task;
import logging.Logger;
import urls.UrlProvider;

public final class CredentialsTask implements Continuation {

    // 0 requests credentials, any other value logs the outcome.
    public final int variant;
    public final com.anchorfree.sdk.e_2 session;
    public final i2.e_2 request;

    public CredentialsTask(com.anchorfree.sdk.e_2 session, i2.e_2 request, int variant) {
        this.variant = variant;
        this.session = session;
        this.request = request;
    }

    @Override
    public final Object then(Task configLoadTask) {
        switch (variant) {
            case 0:
                return session.d.b(
                        "credentials",
                        new TaskAdapter(session, request),
                        ((UrlProvider) session.g).getUrl(),
                        new com.anchorfree.sdk.c0_2.a_2(RequestPolicies.DEFAULT, session.i)
                );
            default:
                Logger log = com.anchorfree.sdk.e_2.j;
                log.debug(null, "Got credentials for carrier: %s request: %s", session.a.getCarrierId(), request.toString());
                // The cast expects the preceding task's result to be a Credentials or null; any
                // other type throws ClassCastException.
                l2.Credentials credentials = (l2.Credentials) configLoadTask.getResult();
                if (credentials != null) {
                    log.debug(null, "Credentials received");
                }
                // The error is checked separately from the result, so a null result with an error
                // logs only the error, and a non-null result with an error logs both.
                if (configLoadTask.getError() != null) {
                    log.error(configLoadTask.getError());
                }
                return null;
        }
    }


}

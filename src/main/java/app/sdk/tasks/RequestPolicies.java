package app.sdk.tasks;

import exception.ApiStatusException;

/**
 * How a partner API call is retried: up to attempts tries, and only after an error that another try
 * may mend. An answer the partner API gave (ApiStatusException, e.g. NOT_AUTHORIZED) comes back
 * the same, so it ends the call; a failed connection or any other error is tried again.
 */
public final class RequestPolicies {

    public static final RequestPolicies DEFAULT = new RequestPolicies(3);

    public final int attempts;

    public RequestPolicies(int attempts) {
        this.attempts = attempts;
    }

    public boolean retries(Exception error) {
        return !(error instanceof ApiStatusException);
    }
}

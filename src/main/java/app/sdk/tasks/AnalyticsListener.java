package app.sdk.tasks;

/**
 * Receives the SDK's tracking of a connection step; passed along with CNL checks and credential
 * loads. No step calls it in this tree.
 */
public interface AnalyticsListener {
}

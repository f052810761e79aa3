/*
 * Error type that ResponseCallback sets when an HTTP response is not successful.
 */
package app.sdk.tasks;

import java.io.IOException;

public class UnsuccessfulResponseException extends IOException {}

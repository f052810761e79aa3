package app.sdk.tasks;

import android.content.Context;

import com.anchorfree.partner.api.ClientInfo;

/**
 * Turns the result of a connection test (ping) into a TestResultReport for the client it was
 * run for.
 */
public class TestResultHandler {
  public final Context context;
  public final ClientInfo config;

  public TestResultHandler(Context context, ClientInfo config) {
    this.context = context;
    this.config = config;
  }
}

package app.sdk.tasks;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.pingtool.PingResult;

/**
 * The report of one connection test: its result, the client it was run for and extra values
 * (null when there are none).
 */
public class TestResultReport {
  public final Context context;
  public final PingResult result;
  public final ClientInfo config;
  public final Bundle extra;

  public TestResultReport(Context context, PingResult result, ClientInfo config, Bundle extra) {
    this.context = context;
    this.result = result;
    this.config = config;
    this.extra = extra;
  }
}

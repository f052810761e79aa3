package app.sdk.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import bolts.TaskCompletionSource;

import com.anchorfree.sdk.SdkNotificationService;

import errors.ServiceBindException;
import logging.Logger;

/**
 * Binds the SDK's notification service. serviceTaskSource is set while a bind is pending or
 * done; its task ends with the bound service, or with ServiceBindException when the binding
 * brought no service. A lost service clears it, so the next call binds again.
 */
public class NotificationServiceBinder {
  public static final Logger LOGGER = new Logger("NotificationServiceBinder");

  public final Context context;
  public TaskCompletionSource<SdkNotificationService> serviceTaskSource;
  public Connection connection;

  public NotificationServiceBinder(Context context) {
    this.context = context;
  }

  public class Connection implements ServiceConnection {

    public Connection(Object unused) {
    }

    @Override public void onServiceConnected(ComponentName name, IBinder binder) {
      TaskCompletionSource<SdkNotificationService> source = serviceTaskSource;
      if (source == null) {
        return;
      }
      if (binder instanceof SdkNotificationService.LocalBinder) {
        source.trySetResult(((SdkNotificationService.LocalBinder) binder).getService());
      } else {
        source.trySetError(new ServiceBindException());
      }
    }

    @Override public void onServiceDisconnected(ComponentName name) {
      LOGGER.debug(null, "notification service disconnected");
      serviceTaskSource = null;
    }
  }
}

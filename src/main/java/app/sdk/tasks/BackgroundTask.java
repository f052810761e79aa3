/*
 * Runs one of five background jobs, picked by the index that each constructor sets. Index 0
 * delegates to the credentials source. Index 1 reports a failed VPN start to the stats API as a
 * JSON bundle. Index 2 stores the last session config and client info. Index 3 builds a
 * notification holder for a VPN state. Index 4 resolves a host name to an address. Each
 * constructor stores its three arguments in receiver, message and argument, and call() casts them
 * back by index, so the field types always match the constructor that ran.
 */
package app.sdk.tasks;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import cnl.CnlInfo;
import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.SessionConfig;
import errors.NotEnoughCredentialsException;
import errors.TrackableException;
import model.ConfigEntry;
import net.HostResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

public final class BackgroundTask implements Callable {

  /**
   * Holds the first constructor argument as Object; call() casts it back by index, and message and
   * argument are handled the same way.
   */
  public final Object receiver;
  public final Object message;
  /**
   * Indexes 0 to 3 have their own case in call(); 4 is served by the default branch.
   */
  public final int index;
  public final Object argument;

  public BackgroundTask(HydraCredentialsSource hydraCredentialsSource, bolts.Task task, AnalyticsListener analyticsListener) {
    this.index = 0;
    this.receiver = hydraCredentialsSource;
    this.message = task;
    this.argument = analyticsListener;
  }

  public BackgroundTask(com.anchorfree.sdk.r_2 userStatsApi, com.anchorfree.sdk.SessionInfo state, TrackableException error) {
    this.index = 1;
    this.receiver = userStatsApi;
    this.message = state;
    this.argument = error;
  }

  public BackgroundTask(com.anchorfree.sdk.k0_2 store, SessionConfig sessionConfig, ClientInfo clientInfo) {
    this.index = 2;
    this.receiver = store;
    this.message = sessionConfig;
    this.argument = clientInfo;
  }

  public BackgroundTask(com.anchorfree.sdk.n0_2 manager, com.anchorfree.vpnsdk.vpnservice.VpnState state, NotificationConfig notificationConfig) {
    this.index = 3;
    this.receiver = manager;
    this.message = state;
    this.argument = notificationConfig;
  }

  public BackgroundTask(HostResolver dns, bolts.CancellationToken token, String hostName) {
    this.index = 4;
    this.receiver = dns;
    this.message = token;
    this.argument = hostName;
  }

  /**
   * Returns the delegate's result for index 0 and null for indexes 1 and 2. Index 3 gives a
   * notification holder or null, and index 4 gives an InetAddress or null.
   */
  @Override public Object call() throws NotEnoughCredentialsException, UnknownHostException {
    // Used as the CNL description when the session carries no CNL info.
    String fallback = "";

    switch (this.index) {
      case 0:
        return HydraCredentialsSource.e(
            (HydraCredentialsSource)this.receiver, (bolts.Task)this.message, (AnalyticsListener)this.argument);
      case 1:
        com.anchorfree.sdk.r_2 userStatsApi = (com.anchorfree.sdk.r_2)this.receiver;
        com.anchorfree.sdk.SessionInfo state = (com.anchorfree.sdk.SessionInfo)this.message;
        TrackableException error = (TrackableException)this.argument;

        String label = "start_vpn";
        // Fails with NullPointerException before any work if the stats API is null.
        Objects.requireNonNull(userStatsApi);
        List<ConfigEntry> entries = state.g.b;
        ArrayList items = new ArrayList();

        // Collects entry names in list order: entries A and B join to "A,B", and an empty list
        // joins to an empty string.
        for(ConfigEntry entry : entries) {
          items.add(entry.name());
        }

        String entryNames = TextUtils.join(",", items);
        CnlInfo cnl = state.cnl;
        ClientInfo clientInfo = state.h;

        // The record holds the error's tracker name, the client info, the CNL description, the
        // joined entry names and the session's country; Gson turns it into the data extra below.
        com.anchorfree.sdk.r_2.a_2 appstatsInfo =
            new com.anchorfree.sdk.r_2.a_2(error.toTrackerName(), clientInfo, cnl != null ? cnl.describe() : fallback, entryNames, state.b.getCountry(), null, null, null, null);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        Bundle data = new Bundle();
        data.putString("internal_extra_action", label);
        data.putString("internal_extra_data", gson.toJson(appstatsInfo));
        // The error code extra is always zero, whatever the error.
        data.putLong("internal_extra_error_code", 0);
        userStatsApi.b.a(label, data,"internal", com.anchorfree.sdk.q_2.d);
        return null;
      case 2:
        com.anchorfree.sdk.k0_2 store = (com.anchorfree.sdk.k0_2)this.receiver;
        SessionConfig sessionConfig1 = (SessionConfig)this.message;
        ClientInfo clientInfo1 = (ClientInfo)this.argument;
        // The store's JSON serializer turns the config and the client info into strings, which go
        // under two fixed keys.
        com.anchorfree.sdk.s_2.a_2 sharedPrefsWrapper = store.d.d();
        String sessionConfigJson = store.e.toJson(sessionConfig1);
        // The cast assumes store.d.d() returns a t_2.b_2; any other type throws
        // ClassCastException.
        com.anchorfree.sdk.t_2.b_2 storeBuilder = (com.anchorfree.sdk.t_2.b_2) sharedPrefsWrapper;
        storeBuilder.c("sdk:config:last-start", sessionConfigJson);
        storeBuilder.c("sdk:config:last-start:client", store.e.toJson(clientInfo1));
        // Called only after both values are set, so the config and client entries are written
        // together.
        storeBuilder.a();
        return null;

      case 3:
        com.anchorfree.sdk.n0_2 manager = (com.anchorfree.sdk.n0_2)this.receiver;
        com.anchorfree.vpnsdk.vpnservice.VpnState vpnState = (com.anchorfree.vpnsdk.vpnservice.VpnState)this.message;
        NotificationConfig notificationConfig = (NotificationConfig)this.argument;
        manager.a.debug(null, "manageNotification: state %s", vpnState.toString());

        // Both pre-connect states are treated as CONNECTING_VPN, so they use the connecting config
        // and get no default message.
        if (vpnState == com.anchorfree.vpnsdk.vpnservice.VpnState.CONNECTING_PERMISSIONS
            || vpnState == com.anchorfree.vpnsdk.vpnservice.VpnState.CONNECTING_CREDENTIALS) {
          vpnState = com.anchorfree.vpnsdk.vpnservice.VpnState.CONNECTING_VPN;
        }
        // A null or disabled config returns null without building anything.
        if (notificationConfig != null && !notificationConfig.isDisabled()) {
          NotificationConfig.StateNotification stateConfig;
          // cases are VPN states
          switch (vpnState) {
            case CONNECTED:
              stateConfig = notificationConfig.getConnectedConfig();
              break;
            case IDLE:
              // Blocks the calling thread until the CNL check finishes. Only a TRUE result picks
              // the CNL config; false, null or a faulted task picks the idle config. Any
              // Throwable, including interruption, is logged and leaves stateConfig null, so the
              // title falls back.
              try {
                com.anchorfree.sdk.h_2 connectStateApi = manager.c;
                bolts.Task cnlTask = connectStateApi.d.c().continueWith(new ConnectionCheck(connectStateApi, 1), connectStateApi.f, null);
                cnlTask.waitForCompletion();
                if (Boolean.TRUE.equals(cnlTask.getResult())) {
                  stateConfig = notificationConfig.getCnlConfig();
                } else {
                  stateConfig = notificationConfig.getIdleConfig();
                }
              } catch (Throwable e) {
                manager.a.error(e);
                stateConfig = null;
              }
              break;
            case PAUSED:
              stateConfig = notificationConfig.getPausedConfig();
              break;
            case CONNECTING_VPN:
              stateConfig = notificationConfig.getConnectingConfig();
              break;
            // Other states, such as ERROR, get no state config; they take the fallback title and a
            // null message.
            default:
              stateConfig = null;
          }

          String title;
          // Title order is the state's own title, then the config's title, then the app label. A
          // labelRes of 0 means the app has only a non-localized label. An empty but non-null
          // config title is kept as it is.
          if (stateConfig != null && !TextUtils.isEmpty(stateConfig.getTitle())) {
            title = stateConfig.getTitle();
          } else {
            title = notificationConfig.title();
            if (title == null) {
              ApplicationInfo appInfo = manager.b.getApplicationInfo();
              int labelRes = appInfo.labelRes;
              if (labelRes == 0) {
                title = appInfo.nonLocalizedLabel.toString();
              } else {
                title = manager.b.getString(labelRes);
              }
            }
          }

          // Default messages exist only for CONNECTED and PAUSED. Other states with no message of
          // their own get null.
          String message;
          if (stateConfig != null && !TextUtils.isEmpty(stateConfig.getMessage())) {
            message = stateConfig.getMessage();
          } else {
            switch (vpnState) {
              case CONNECTED:
                // The default text is looked up by resource name in the app's own package at
                // runtime.
                message = manager.b.getString(manager.b.getResources().getIdentifier(
                    "default_notification_connected_message", "string",
                    manager.b.getPackageName()));
                break;
              case PAUSED:
                message = manager.b.getString(manager.b.getResources().getIdentifier(
                    "default_notification_paused_message", "string",
                    manager.b.getPackageName()));
                break;
              default:
                message = null;
                break;
            }
          }

          int smallIcon;
          // A small icon id of 0 means none was set, so the drawable named ic_vpn in the app
          // package is used.
          if (notificationConfig.smallIconId() != 0) {
            smallIcon = notificationConfig.smallIconId();
          } else {
            smallIcon = manager.b.getResources().getIdentifier(
                "ic_vpn", "drawable", manager.b.getPackageName());
          }

          PendingIntent pendingStartIntent = null;
          try {
            int pendingUpdateCurrentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            // From API 23 on, the pending intent is also immutable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              pendingUpdateCurrentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            // A set click action builds an Intent for that action; otherwise the app's launch
            // intent is used. Both get CLEAR_TOP|SINGLE_TOP and a boolean extra marking the
            // notification as the origin. With no launch intent, pendingStartIntent stays null.
            if (!TextUtils.isEmpty(notificationConfig.getClickAction())) {
              Intent intent = new Intent(notificationConfig.getClickAction());
              intent.addFlags(
                  Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
              intent.putExtra("anchorfree:sdk:extra:notification", true);

              // With request code 0 and FLAG_UPDATE_CURRENT, a later matching intent updates the
              // extras of the existing PendingIntent instead of adding a new one.
              pendingStartIntent =
                  PendingIntent.getActivity(manager.b, 0, intent, pendingUpdateCurrentFlag);
            } else {
              Intent launchIntent =
                  manager.b.getPackageManager().getLaunchIntentForPackage(
                      manager.b.getApplicationContext().getPackageName());
              if (launchIntent != null) {
                launchIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launchIntent.putExtra("anchorfree:sdk:extra:notification", true);
                pendingStartIntent =
                    PendingIntent.getActivity(manager.b, 0, launchIntent, pendingUpdateCurrentFlag);
              }
            }
          } catch (Exception e) {
            // A failure while building the intent is only logged. The holder is still built, with
            // a null click intent.
            manager.a.error(e);
          }

          Bitmap bitmap = notificationConfig.icon();
          com.anchorfree.sdk.n0_2.a_2 notificationHolder = null;
          // A holder is created only if the title or the message is non-empty, so a state with no
          // message gets one with the title alone. Otherwise null is returned.
          if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(message)) {
            notificationHolder =
                new com.anchorfree.sdk.n0_2.a_2(title, message, smallIcon, notificationConfig.getChannelID(),
                    pendingStartIntent, bitmap);
          }
          return notificationHolder;
        }
        return null;
      default:
        // Reached for index 4, and for any index that has no case of its own.
        HostResolver dns = (HostResolver)this.receiver;
        bolts.CancellationToken token = (bolts.CancellationToken)this.message;
        String hostName = (String)this.argument;
        InetAddress address = null;

        Objects.requireNonNull(dns);
        // When cancellation was requested, no lookup is done and null is returned.
        if (!token.isCancellationRequested()) {
          Pattern pattern = Patterns.IP_ADDRESS;
          // A string that matches Patterns.IP_ADDRESS is parsed directly by getByName. This call
          // is outside the try, so an UnknownHostException from it propagates out of call().
          if (pattern.matcher(hostName).matches()) {
            address = InetAddress.getByName(hostName);
          } else {
            try {
              // If no hostLookup is set, a non-literal name returns null. Otherwise the first
              // result is used, and an empty list also gives null.
              if (dns.hostLookup != null) {
                List<InetAddress> dnsResults = dns.hostLookup.lookup(hostName);
                if (!dnsResults.isEmpty()){
                  address = dnsResults.get(0);
                }
              }
            } catch (UnknownHostException e) {
              String msg = "Unable to resolve: " + hostName + " to IP address";
              // A failed lookup is logged as a warning and null is returned instead of throwing.
              dns.logger.warning(msg, e);
            }
          }
        }
        return address;
      }
    }
  }

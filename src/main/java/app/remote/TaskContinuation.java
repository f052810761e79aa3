/*
 * Implements one bolts Continuation whose then() runs one of twenty-two SDK steps, chosen by an
 * integer code that the constructor used to build it sets. Each constructor stores two captured
 * objects, and then() casts them back to the types that constructor accepted, so code and argument
 * types always travel together. Steps build further instances of this class: code 9 chains codes 6
 * and 8 for each file download, and code 2 chains code 18 to stop the remote service. A step hands
 * back its result as a plain value, as a Task for continueWithTask or onSuccessTask chains to
 * unwrap, or through callbacks. Any throwable leaves then() unchanged through sneakyThrow.
 */
package app.remote;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import bolts.Continuation;
import bolts.Task;

import bolts.TaskCompletionSource;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.c_2;
import com.anchorfree.sdk.CarrierTask;
import com.anchorfree.sdk.ConnectionDetails;
import com.anchorfree.sdk.ConnectionReporter;
import com.anchorfree.sdk.CountryReporter;
import com.anchorfree.sdk.DefaultLoaderFactory;
import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.s_2;
import com.anchorfree.sdk.LoginStore;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.n0_2;
import com.anchorfree.sdk.t_2;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;
import com.anchorfree.sdk.RemoteFile;
import com.anchorfree.sdk.RemoteFileLoader;
import com.anchorfree.sdk.RemoteFilesUpdater;
import com.anchorfree.sdk.a0_2;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.StateSwitchPublisher;
import com.anchorfree.sdk.f_2;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.IVpnControlService;
import com.anchorfree.vpnsdk.vpnservice.h_2;
import com.anchorfree.vpnsdk.vpnservice.VpnState;

import g3.CompletableCallback;
import connection.ErrorHandledCallback;

import credentials.CredentialsHolder;
import credentials.CredentialsLoader;
import credentials.LoadCallback;
import credentials.LoadRequest;

import i3.VpnException;
import r3.e_2;
import w3.g_2;

import exceptions.ExpectedVpnException;
import exceptions.SilentVpnException;

import internal.ConnectionEndContinuation;
import internal.CredentialsLoadRequest;
import app.sdk.tasks.FileDownloader;
import app.sdk.tasks.ResponseCallback;
import internal.NotificationCallable;
import internal.ReconnectSettings;
import internal.ReportCallable;
import internal.ReportListener;
import internal.StateSwitchEvent;
import internal.VoidContinuation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import logging.Logger;

import login.LoginResult;

import model.ConnectionConfig;
import model.CountriesResponse;
import model.Host;

import okhttp3.Request;

import reconnect.ReconnectRequest;
import reconnect.StartParams;

import request.CountriesRequest;

import session.StartState;

import vpn.BinderCleanup;
import vpn.StopVpnCallback;

/**
 * Continuation for the SDK's chained tasks; {@code type} selects which step runs
 * with the two captured parameters.
 */
public final class TaskContinuation implements Continuation {
    /**
     * Step selector, set only by the constructors. Codes 0 to 20 match the numbered cases below.
     * Code 21, set by the h_2/CompletableCallback constructor, is handled by the default branch.
     */
    public final int type;
    /**
     * First captured argument, usually the object whose state the step reads or changes. then()
     * casts it without checking, so its runtime type must match the code.
     */
    public final Object param1;
    /**
     * Second captured argument. Some steps accept null here: the callback in code 19, the
     * SessionConfig in code 10 and the notification data in code 14.
     */
    public final Object param2;

    /**
     * Code 15: after a task that yields a CredentialsHolder, preloads credentials for the location
     * with the bundle extras.
     */
    public TaskContinuation(String location, Bundle bundle) {
        type = 15;
        this.param1 = location;
        this.param2 = bundle;
    }

    /**
     * Code 10: turns start parameters from the previous task into a ReconnectRequest, or null.
     */
    public TaskContinuation(ReconnectSettings reconnectSettings, SessionConfig config) {
        type = 10;
        this.param1 = reconnectSettings;
        this.param2 = config;
    }

    /**
     * Code 8: applies a downloaded file to the loader's RemoteFile, or reports the error to the
     * loader.
     */
    public TaskContinuation(RemoteFileLoader loader, RemoteConfigLoader.FilesObject filesObject) {
        type = 8;
        this.param1 = loader;
        this.param2 = filesObject;
    }

    /**
     * Code 5: posts state-switch events. The captured task's result is read without waiting, so
     * that task should already be finished when this runs.
     */
    public TaskContinuation(StateSwitchPublisher publisher, Task task) {
        type = 5;
        this.param1 = publisher;
        this.param2 = task;
    }

    /**
     * Code 6: starts an asynchronous OkHttp download of url.
     */
    public TaskContinuation(FileDownloader downloader, String url) {
        type = 6;
        this.param1 = downloader;
        this.param2 = url;
    }

    /**
     * Code 21, run by the default branch: reports the outcome of a start attempt to the callback
     * and leaves the foreground.
     */
    public TaskContinuation(h_2 controller, CompletableCallback callback) {
        type = 21;
        this.param1 = controller;
        this.param2 = callback;
    }

    /**
     * Code 0: uses the access token from the previous task to request the countries list.
     */
    public TaskContinuation(ApiClient apiClient, CountriesRequest countriesRequest) {
        type = 0;
        this.param1 = apiClient;
        this.param2 = countriesRequest;
    }

    /**
     * Code 20: stores the credentials from the previous task on both the controller and the
     * StartState.
     */
    public TaskContinuation(h_2 controller, StartState startState) {
        type = 20;
        this.param1 = controller;
        this.param2 = startState;
    }

    /**
     * Code 1: saves the login token and type under keys that include the carrier id.
     */
    public TaskContinuation(LoginStore loginStore, LoginResult loginResult) {
        type = 1;
        this.param1 = loginStore;
        this.param2 = loginResult;
    }

    /**
     * Code 14: builds a notification from data and sends it through the Messenger from the
     * previous task.
     */
    public TaskContinuation(n0_2 controller, n0_2.a_2 data) {
        type = 14;
        this.param1 = controller;
        this.param2 = data;
    }

    /**
     * Code 13: schedules a NotificationCallable for the state, using the NotificationConfig from
     * the previous task.
     */
    public TaskContinuation(n0_2 controller, VpnState state) {
        type = 13;
        this.param1 = controller;
        this.param2 = state;
    }

    /**
     * Code 7: hands the previous task to HydraCredentialsSource.continueLoad.
     */
    public TaskContinuation(HydraCredentialsSource hydraCredentialsSource, CredentialsLoadRequest loadRequest) {
        type = 7;
        this.param1 = hydraCredentialsSource;
        this.param2 = loadRequest;
    }

    /**
     * Code 19: passes the outcome of the finished task to a callback that may be null.
     */
    public TaskContinuation(e_2 remoteVpn, CompletableCallback callback) {
        type = 19;
        this.param1 = remoteVpn;
        this.param2 = callback;
    }

    /**
     * Code 4: runs the carrier task only while the captured carrier still matches the current one.
     */
    public TaskContinuation(ClientInfo clientInfo, CarrierTask carrierTask) {
        type = 4;
        this.param1 = clientInfo;
        this.param2 = carrierTask;
    }

    /**
     * Code 18: asks the IVpnControlService from the previous task to stop the VPN for the given
     * reason.
     */
    public TaskContinuation(e_2 remoteVpn, String reason) {
        type = 18;
        this.param1 = remoteVpn;
        this.param2 = reason;
    }

    /**
     * Code 9: checks the remote files of each carrier and downloads any that are out of date.
     */
    public TaskContinuation(RemoteFilesUpdater updater, ConnectionConfig config) {
        type = 9;
        this.param1 = updater;
        this.param2 = config;
    }

    /**
     * Code 11: runs a connection check, then hands the details and the listener to
     * ReportContinuation.
     */
    public TaskContinuation(ConnectionReporter reporter, ReportListener listener) {
        type = 11;
        this.param1 = reporter;
        this.param2 = listener;
    }

    /**
     * Code 12: reports the connection country once the check has passed.
     */
    public TaskContinuation(ConnectionReporter reporter, ConnectionDetails details) {
        type = 12;
        this.param1 = reporter;
        this.param2 = details;
    }

    /**
     * Code 16: starts an asynchronous credentials load through the request's source.
     */
    public TaskContinuation(CredentialsLoader loader, LoadRequest loadRequest) {
        type = 16;
        this.param1 = loader;
        this.param2 = loadRequest;
    }

    /**
     * Code 3: forwards the outcome of the previous task to the callback.
     */
    public TaskContinuation(f_2 vpnClient, CompletableCallback callback) {
        type = 3;
        this.param1 = vpnClient;
        this.param2 = callback;
    }

    /**
     * Code 17: after the connection-end event, loads pending details when the failure calls for
     * them, then continues with ConnectionEndContinuation.
     */
    public TaskContinuation(ConnectionEndTracker tracker, Exception exception) {
        type = 17;
        this.param1 = tracker;
        this.param2 = exception;
    }

    /**
     * Code 2: stops the remote VPN through a chain whose end fills a c_2.b_2 object, and returns
     * that object's task.
     */
    public TaskContinuation(f_2 vpnClient, String reason) {
        type = 2;
        this.param1 = vpnClient;
        this.param2 = reason;
    }

    /**
     * The whole switch sits in one try so that checked exceptions, such as RemoteException from
     * Messenger.send, can leave this method even though it does not declare them.
     */
    @Override
    public final Object then(Task task) {
        try {
            switch (type) {
                case 0: {
                    ApiClient apiClient = (ApiClient) this.param1;
                    CountriesRequest countriesRequest = (CountriesRequest) this.param2;
                    Objects.requireNonNull(apiClient);
                    HashMap<String, String> params = new HashMap<>();
                    // The previous task supplies the access token. A null token throws
                    // NullPointerException, which fails this step before any request is sent.
                    String accessToken = (String) task.getResult();
                    Objects.requireNonNull(accessToken, (String) null);
                    params.put("access_token", accessToken);
                    params.put("type", countriesRequest.type);
                    // The parameters are the token and the request's type. Whatever
                    // apiClient.request returns becomes the result of this step.
                    return apiClient.request("/user/countries", params, CountriesResponse.class);
                }
                case 1: {
                    LoginStore loginStore = (LoginStore) this.param1;
                    LoginResult loginResult = (LoginResult) this.param2;
                    s_2.a_2 editor = loginStore.storage.d();
                    // Each key is a fixed prefix plus the carrier id. For example, carrier "demo"
                    // gives "hydra_login_token:demo", so every carrier keeps its own login.
                    String tokenKey = String.format("%s:%s", "hydra_login_token", loginStore.clientInfo.getCarrierId());
                    String token = loginResult.token;
                    // The cast assumes storage.d() returns a t_2.b_2. Any other editor type throws
                    // ClassCastException and fails the step.
                    t_2.b_2 prefsEditor = (t_2.b_2) editor;
                    prefsEditor.c(tokenKey, token);
                    prefsEditor.c(String.format("%s:%s", "hydra_login_type", loginStore.clientInfo.getCarrierId()), loginResult.type);
                    prefsEditor.a();
                    return null;
                }
                case 2: {
                    f_2 vpnClient = (f_2) this.param1;
                    String reason = (String) this.param2;
                    a0_2 holder = vpnClient.b;
                    Objects.requireNonNull(holder);
                    c_2.b_2 taskSource = new c_2.b_2();
                    e_2 remoteVpn = holder.a;
                    Objects.requireNonNull(remoteVpn);
                    // The result of bindTask is used by the code 18 continuation below, which
                    // requires it to be a non-null IVpnControlService.
                    Task bindTask = remoteVpn.a();
                    TaskContinuation stopContinuation = new TaskContinuation(remoteVpn, reason);
                    Executor bindExecutor = remoteVpn.o;
                    // onSuccessTask runs the stop step on remoteVpn.o only if bindTask succeeded;
                    // a failed or cancelled bind passes straight through. continueWith then runs
                    // MultiTaskContinuation on remoteVpn.n in every case, so taskSource is reached
                    // on all paths.
                    bindTask.onSuccessTask(stopContinuation, bindExecutor).continueWith(new MultiTaskContinuation(taskSource), remoteVpn.n);
                    // The result of this step is taskSource's task, not the chain built above.
                    return taskSource.getTask();
                }
                case 3: {
                    f_2 vpnClient = (f_2) this.param1;
                    // The callback is wrapped by c_2.b and attached with continueWith. This step
                    // returns null and does not wait for the callback to run.
                    task.continueWith(c_2.b((CompletableCallback) this.param2), vpnClient.e);
                    return null;
                }
                case 4: {
                    ClientInfo clientInfo = (ClientInfo) this.param1;
                    CarrierTask carrierTask = (CarrierTask) this.param2;
                    ClientInfo currentInfo = (ClientInfo) task.getResult();
                    // Skips carrierTask when there is no current ClientInfo or when it names
                    // another carrier, and completes with a null result. For example, captured
                    // carrier "a" and current carrier "b" give Task.forResult(null).
                    if (currentInfo == null || !clientInfo.getCarrierId().equals(currentInfo.getCarrierId())) {
                        return Task.forResult(null);
                    }
                    return carrierTask.run();
                }
                case 5: {
                    StateSwitchPublisher publisher = (StateSwitchPublisher) this.param1;
                    Task manualConnectTask = (Task) this.param2;
                    Objects.requireNonNull(publisher);
                    // A null or zero value turns off the manual-connect fallback below.
                    Long manualConnect = (Long) manualConnectTask.getResult();
                    List<ClientInfo> list = (List) task.getResult();
                    // With no ClientInfo list, no event is posted.
                    if (list == null) {
                        return null;
                    }
                    // Carriers are checked in list order. The first carrier with a stored state
                    // gets one event, and the step ends there. Any carrier before it that has no
                    // stored state gets a CONNECTED event when manualConnect is non-zero. For
                    // example, [a: no state, b: DISCONNECTED] with manualConnect 5 posts CONNECTED
                    // for a, then DISCONNECTED for b.
                    for (ClientInfo clientInfo : list) {
                        VpnState state = publisher.stateStore.getState(clientInfo.getCarrierId());
                        if (state != null) {
                            StateSwitchPublisher.LOGGER.debug(null, "Post StateSwitchEvent for state: %s info: %s", state, clientInfo);
                            publisher.eventBus.post(new StateSwitchEvent(Pair.create(state, clientInfo)));
                            return null;
                        } else if (manualConnect != null && manualConnect.longValue() != 0) {
                            Logger switchLogger = StateSwitchPublisher.LOGGER;
                            VpnState connected = VpnState.CONNECTED;
                            switchLogger.debug(null, "Post StateSwitchEvent for state: %s info: %s for manualConnect: %d", connected, clientInfo, manualConnect);
                            publisher.eventBus.post(new StateSwitchEvent(Pair.create(connected, clientInfo)));
                        }
                    }
                    return null;
                }
                case 6: {
                    FileDownloader downloader = (FileDownloader) this.param1;
                    String url = (String) this.param2;
                    Objects.requireNonNull(downloader);
                    // completionSource is handed to ResponseCallback. The returned task finishes
                    // only when something completes that source.
                    TaskCompletionSource completionSource = new TaskCompletionSource<>();
                    FileDownloader.LOG.debug(null, "Download from " + url);
                    // enqueue returns at once, so this step returns an unfinished task. In the
                    // code 9 chain, continueWithTask makes the next step wait for it.
                    downloader.client.newCall(new Request.Builder().url(url).build()).enqueue(new ResponseCallback(downloader, completionSource));
                    return completionSource.getTask();
                }
                case 7:
                    return HydraCredentialsSource.continueLoad((HydraCredentialsSource) this.param1, (CredentialsLoadRequest) this.param2, task);
                case 8: {
                    RemoteFileLoader loader = (RemoteFileLoader) this.param1;
                    RemoteConfigLoader.FilesObject filesObject = (RemoteConfigLoader.FilesObject) this.param2;
                    Objects.requireNonNull(loader);
                    // A failed download reports the same error through fail and leaves the stored
                    // file as it was.
                    if (task.isFaulted()) {
                        RemoteFileLoader.LOGGER.debug(null, "Got response for: %s error: %s", loader.file.name, task.getError());
                        loader.fail(task.getError());
                    } else {
                        File file = (File) task.getResult();
                        // A successful task must carry a File. A null File throws
                        // NullPointerException before any update.
                        Objects.requireNonNull(file, (String) null);
                        RemoteFileLoader.LOGGER.debug(null, "Got response for: %s length: %d", loader.file.name, file.length());
                        // Errors thrown by update are caught here, logged, and passed to fail
                        // rather than leaving this step.
                        try {
                            loader.file.update(file, filesObject);
                        } catch (Throwable th) {
                            RemoteFileLoader.LOGGER.error(th, "");
                            loader.fail(th);
                        }
                    }
                    // Every branch returns null, so the outcome reaches others only through the
                    // loader.
                    return null;
                }
                case 9: {
                    RemoteFilesUpdater updater = (RemoteFilesUpdater) this.param1;
                    ConnectionConfig config = (ConnectionConfig) this.param2;
                    Objects.requireNonNull(updater);
                    List clientInfos = (List) task.getResult();
                    // With no carriers, nothing is downloaded and the step completes with a null
                    // result.
                    if (clientInfos == null || clientInfos.size() <= 0) {
                        return Task.forResult(null);
                    }
                    LinkedList<Task<?>> downloads = new LinkedList<>();
                    for (ClientInfo clientInfo : (List<ClientInfo>) clientInfos) {
                        // Configured file versions for this carrier. When this is null, neither
                        // file of the carrier is downloaded.
                        RemoteConfigLoader.FilesObject files = new RemoteConfigRepository(updater.storage, updater.serializer, clientInfo.getCarrierId()).getFiles();
                        RemoteFilesUpdater.LoaderFactory loaderFactory = updater.loaderFactory;
                        String carrierId = clientInfo.getCarrierId();
                        // The loaders are built here from the factory's fields, so the factory
                        // must be a DefaultLoaderFactory. Any other LoaderFactory throws
                        // ClassCastException.
                        DefaultLoaderFactory factory = (DefaultLoaderFactory) loaderFactory;
                        Objects.requireNonNull(factory);
                        // Two loaders per carrier: "bpl", which also gets the factory's processor,
                        // and "cnl", which does not.
                        ArrayList<RemoteFileLoader> loaders = new ArrayList<>();
                        loaders.add(new RemoteFileLoader(new RemoteFile(factory.storage, carrierId, "bpl", factory.processor), factory.downloader, factory.executor, factory.listener));
                        loaders.add(new RemoteFileLoader(new RemoteFile(factory.storage, carrierId, "cnl"), factory.downloader, factory.executor, factory.listener));
                        for (RemoteFileLoader loader : loaders) {
                            Objects.requireNonNull(loader);
                            Task download;
                            if (files != null) {
                                String valueForKey = files.getValueForKey(loader.file.name);
                                boolean outdated = false;
                                // A file needs downloading only when the config gives it a version
                                // and also the saved version differs, no local path is known, or
                                // no file exists at that path. For example, config "v2" with saved
                                // "v1" downloads; "v2" with saved "v2" and the file present skips.
                                // An empty config value always skips.
                                if (!TextUtils.isEmpty(valueForKey)) {
                                    RemoteFile remoteFile = loader.file;
                                    String savedValue = remoteFile.storage.getString(remoteFile.getVersionKey(), "");
                                    String path = loader.file.getPath();
                                    if (!valueForKey.equals(savedValue) || TextUtils.isEmpty(path) || !new File(path).exists()) {
                                        outdated = true;
                                    }
                                }
                                if (outdated) {
                                    // Only the first host's region is used, so config must list at
                                    // least one host.
                                    Host host = (Host) config.getHosts().get(0);
                                    // The URL is filled with the host region, carrier id, file
                                    // name and configured version value, in that order.
                                    String url = String.format("https://api-%s.storage.example/storage/project/%s/files/%s/%s",
                                            host.getRegion(), loader.file.carrierId, loader.file.name, files.getValueForKey(loader.file.name));
                                    FileDownloader downloader = loader.downloader;
                                    Objects.requireNonNull(downloader);
                                    // The chain runs PrepareDownloadCallable in the background,
                                    // then code 6 starts the HTTP download and continueWithTask
                                    // unwraps it. MultiTaskContinuation then takes the downloader,
                                    // and code 8 applies the outcome on the loader's executor.
                                    // Because continueWith runs whatever the earlier outcome, code
                                    // 8 still runs when an earlier step fails.
                                    download = Task.callInBackground(new PrepareDownloadCallable(downloader)).continueWithTask(new TaskContinuation(downloader, url)).continueWith(new MultiTaskContinuation(downloader)).continueWith(new TaskContinuation(loader, files), loader.executor);
                                } else {
                                    // An up-to-date file adds an already finished task, so whenAll
                                    // still gets one entry per loader.
                                    download = Task.forResult(null);
                                }
                            } else {
                                download = Task.forResult(null);
                            }
                            downloads.add(download);
                        }
                    }
                    // whenAll waits for every entry. VoidContinuation then runs on the combined
                    // task, whether it succeeded or failed.
                    Task allDownloads = Task.whenAll(downloads);
                    Objects.requireNonNull(allDownloads, (String) null);
                    return allDownloads.continueWith(VoidContinuation.INSTANCE);
                }
                case 10: {
                    ReconnectSettings reconnectSettings = (ReconnectSettings) this.param1;
                    SessionConfig sessionConfig = (SessionConfig) this.param2;
                    Objects.requireNonNull(reconnectSettings);
                    StartParams startParams = (StartParams) task.getResult();
                    // With both values present, the first argument is true unless the session
                    // keeps the VPN on reconnect and no reconnect is forced. For example,
                    // keepVpnOnReconnect true and forceReconnect false give false. Without a
                    // SessionConfig, only a forced reconnect makes a request. Null start params
                    // always give null.
                    if (startParams != null && sessionConfig != null) {
                        return new ReconnectRequest(!sessionConfig.isKeepVpnOnReconnect() || reconnectSettings.forceReconnect, startParams, reconnectSettings.target);
                    } else if (reconnectSettings.forceReconnect && startParams != null) {
                        return new ReconnectRequest(true, startParams, reconnectSettings.target);
                    } else {
                        return null;
                    }
                }
                case 11: {
                    ConnectionReporter reporter = (ConnectionReporter) this.param1;
                    ReportListener listener = (ReportListener) this.param2;
                    Objects.requireNonNull(reporter);
                    ConnectionDetails details = (ConnectionDetails) task.getResult();
                    // Without connection details there is nothing to report, so the step ends with
                    // null.
                    if (details == null) {
                        return null;
                    }
                    // The check runs asynchronously and ReportContinuation receives its result.
                    // This step returns null without waiting for it.
                    reporter.connectionCheck.check().continueWith(new ReportContinuation(reporter, details, listener));
                    return null;
                }
                case 12: {
                    ConnectionReporter reporter = (ConnectionReporter) this.param1;
                    ConnectionDetails details = (ConnectionDetails) this.param2;
                    Objects.requireNonNull(reporter);
                    // Goes on only when the check result is Boolean.TRUE. False, null or a failed
                    // check end the step without reporting.
                    if (task.getResult() != Boolean.TRUE) {
                        return null;
                    }
                    CountryReporter countryReporter = reporter.countryReporter;
                    String country = details.countryInfo.getCountry();
                    ConnectionConfig config = details.config;
                    com.anchorfree.vpnsdk.vpnservice.f_2 status = details.status;
                    ClientInfo clientInfo = details.clientInfo;
                    Executor executor = reporter.executor;
                    Objects.requireNonNull(countryReporter);
                    // The report is scheduled on the reporter's executor and not waited for; the
                    // Task from Task.call is dropped.
                    Task.call(new ReportCallable(countryReporter, status, country, config, clientInfo), executor);
                    return null;
                }
                case 13: {
                    n0_2 controller = (n0_2) this.param1;
                    VpnState state = (VpnState) this.param2;
                    Objects.requireNonNull(controller);
                    NotificationConfig notificationConfig = (NotificationConfig) task.getResult();
                    // The NotificationConfig is passed to NotificationCallable with the state
                    // without a null check. The Task from Task.call becomes the result of this
                    // step.
                    return Task.call(new NotificationCallable(controller, state, notificationConfig), controller.executor);
                }
                case 14: {
                    n0_2 controller = (n0_2) this.param1;
                    n0_2.a_2 data = (n0_2.a_2) this.param2;
                    Objects.requireNonNull(controller);
                    Messenger messenger = (Messenger) task.getResult();
                    // A null Messenger is logged as a failed bind, and nothing is sent.
                    if (messenger != null) {
                        Notification notification = null;
                        if (data != null) {
                            Notification.Builder builder = null;
                            // From API 26, Notification.Builder takes a channel id. An empty id
                            // leaves builder null, so the message below carries a null
                            // notification. Older releases use the builder without a channel.
                            if (Build.VERSION.SDK_INT >= 26) {
                                if (data.channelId.length() == 0) {
                                    controller.a.error(null, "Achtung - will get empty channel on O");
                                } else {
                                    builder = new Notification.Builder(controller.b, data.channelId);
                                }
                            } else {
                                builder = new Notification.Builder(controller.b);
                            }
                            if (builder != null) {
                                // The notification is ongoing and alerts only once. BigTextStyle
                                // shows the full message when it is expanded.
                                builder.setSmallIcon(data.smallIcon).setContentTitle(data.title).setContentText(data.message).setContentIntent(data.contentIntent).setLargeIcon(data.icon).setOnlyAlertOnce(true).setOngoing(true);
                                builder.setStyle(new Notification.BigTextStyle().bigText(data.message));
                                notification = builder.build();
                            }
                        }
                        controller.a.debug(null, "Sending notification to service %s", notification);
                        // The notification, or null, is sent as obj of a Message whose what is 1.
                        // A RemoteException from send leaves then() unchanged.
                        messenger.send(Message.obtain(null, 1, notification));
                    } else {
                        controller.a.error(null, "Failed to bind to notification service");
                    }
                    return null;
                }
                case 15: {
                    String location = (String) this.param1;
                    Bundle bundle = (Bundle) this.param2;
                    CredentialsHolder holder = (CredentialsHolder) task.getResult();
                    // Preloading happens only for a successful task with a holder whose source is
                    // set. In every other case the step does nothing and returns null.
                    if (!task.isFaulted() && holder != null) {
                        g_2 source = holder.source;
                        if (source != null) {
                            source.preloadCredentials(location, bundle);
                        }
                    }
                    return null;
                }
                case 16: {
                    CredentialsLoader loader = (CredentialsLoader) this.param1;
                    LoadRequest loadRequest = (LoadRequest) this.param2;
                    Objects.requireNonNull(loader);
                    // A failure of the previous task becomes the failure of this step, and the
                    // source is never called.
                    if (task.isFaulted()) {
                        return Task.forError(task.getError());
                    }
                    TaskCompletionSource completionSource = new TaskCompletionSource<>();
                    // The load reports back through a callback. LoadCallback gets the loader, the
                    // request and completionSource, and the returned task finishes only when that
                    // source is completed.
                    loadRequest.source.load(loadRequest.location, loadRequest.attemptId, loadRequest.extras, new LoadCallback(loader, loadRequest, completionSource));
                    return completionSource.getTask();
                }
                case 17: {
                    ConnectionEndTracker tracker = (ConnectionEndTracker) this.param1;
                    Exception exc = (Exception) this.param2;
                    tracker.logger.debug(null, "Event connection end sent, prepare connection notifyStopped details, exception is %s", exc);
                    Task pending;
                    // Pending details are loaded only for a VpnException that is neither a
                    // SilentVpnException nor an ExpectedVpnException. A null exception, any other
                    // type, or those two subtypes get an empty list instead. For example, a
                    // SilentVpnException gives an empty list.
                    if (exc instanceof VpnException && !(exc instanceof SilentVpnException) && !(exc instanceof ExpectedVpnException)) {
                        pending = tracker.store.loadPending();
                        Objects.requireNonNull(pending, (String) null);
                    } else {
                        pending = Task.forResult(Collections.emptyList());
                    }
                    // ConnectionEndContinuation gets the original task, the pending task and the
                    // exception, and runs on tracker.executor once pending finishes.
                    return pending.continueWithTask(new ConnectionEndContinuation(tracker, task, pending, exc), tracker.executor);
                }
                case 18: {
                    e_2 remoteVpn = (e_2) this.param1;
                    String reason = (String) this.param2;
                    remoteVpn.a.debug(null, "remoteVpn stopVpn");
                    TaskCompletionSource completionSource = new TaskCompletionSource<>();
                    // cleanup is created before the call so that the StopVpnCallback path and the
                    // RemoteException path share the same object.
                    BinderCleanup cleanup = new BinderCleanup(remoteVpn, completionSource, 0);
                    Object result = task.getResult();
                    // The previous step must yield the bound IVpnControlService. A null result
                    // fails the step with this message.
                    Objects.requireNonNull(result, "task must have not null result");
                    IVpnControlService service = (IVpnControlService) result;
                    IBinder binder = service.asBinder();
                    try {
                        // The returned task finishes through completionSource, which
                        // StopVpnCallback receives along with the binder and cleanup.
                        service.stopVpn(reason, new StopVpnCallback(remoteVpn, binder, cleanup, completionSource));
                    } catch (RemoteException e) {
                        remoteVpn.release(binder, cleanup);
                        completionSource.setError(e);
                    }
                    return completionSource.getTask();
                }
                case 19: {
                    e_2 remoteVpn = (e_2) this.param1;
                    CompletableCallback callback = (CompletableCallback) this.param2;
                    Objects.requireNonNull(remoteVpn);
                    // Success calls a(). Cancellation calls b with a connect-canceled
                    // VpnException. Failure calls b with the error cast to a VpnException. A null
                    // callback turns each case into a no-op, and every path returns null.
                    if (!task.isFaulted()) {
                        if (!task.isCancelled()) {
                            if (callback != null) {
                                callback.a();
                            }
                            return null;
                        } else if (callback == null) {
                            return null;
                        } else {
                            callback.b(VpnException.vpnConnectCanceled());
                            return null;
                        }
                    } else if (callback == null) {
                        return null;
                    } else {
                        callback.b(VpnException.cast(task.getError()));
                        return null;
                    }
                }
                case 20: {
                    h_2 controller = (h_2) this.param1;
                    StartState startState = (StartState) this.param2;
                    Objects.requireNonNull(controller);
                    Object result = task.getResult();
                    // A null result fails the step with this message before any state changes.
                    Objects.requireNonNull(result, "task must have not null result");
                    l2.Credentials credentials = (l2.Credentials) result;
                    controller.credentials = credentials;
                    controller.b.debug(null, "Got credentials");
                    // StartState gets the same credentials just set on the controller.
                    startState.credentials = controller.credentials;
                    // The incoming task is returned unchanged, so the next link sees the same
                    // credentials result.
                    return task;
                }
                default: {
                    h_2 controller = (h_2) this.param1;
                    CompletableCallback callback = (CompletableCallback) this.param2;
                    Objects.requireNonNull(controller);
                    // A failure goes to handleError with an ErrorHandledCallback that wraps
                    // callback. The faulted task is then returned unchanged.
                    if (task.isFaulted()) {
                        controller.handleError(VpnException.cast(task.getError()), new ErrorHandledCallback(controller, callback));
                        AFVpnService vpnService = (AFVpnService) controller.service;
                        // All three outcomes call stopForeground(true), which also removes the
                        // foreground notification.
                        vpnService.stopForeground(true);
                    } else if (task.isCancelled()) {
                        // Cancellation gives the callback a connect-canceled exception and also
                        // returns a failed task carrying that same exception.
                        VpnException vpnConnectCanceled = VpnException.vpnConnectCanceled();
                        callback.b(vpnConnectCanceled);
                        AFVpnService vpnService = (AFVpnService) controller.service;
                        vpnService.stopForeground(true);
                        return Task.forError(vpnConnectCanceled);
                    } else {
                        AFVpnService vpnService = (AFVpnService) controller.service;
                        vpnService.stopForeground(true);
                        // On success the service leaves the foreground before callback.a() runs.
                        callback.a();
                    }
                    return task;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw only marks the end of the path through
            // then(); no RuntimeException is ever created.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked and does nothing at run time, so the
        // original throwable is thrown as-is.
        throw (T) thrown;
    }
}

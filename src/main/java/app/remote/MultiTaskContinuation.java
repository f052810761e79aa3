/*
 * Runs one of sixteen follow-up steps for a bolts task, picked by the integer kind that each
 * constructor sets, with target holding the single object that constructor received. then() casts
 * target back to the type its kind implies, then reads the finished task's fault, cancel state or
 * result. Depending on kind it forwards that outcome to a callback, completion source or listener,
 * turns the result into a new value (a temp file, a report, probe info, a config list, a pair), or
 * chains a further task. Any throwable raised in a branch, including a task error rethrown on
 * purpose, leaves then() unchecked through sneakyThrow, so bolts records it as this continuation's
 * failure.
 */
package app.remote;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigRepository;
import com.anchorfree.sdk.SdkNotificationService;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.i0_2$a;
import com.anchorfree.sdk.i0_2$b;
import com.anchorfree.sdk.n0_2;

import bolts.TaskCompletionSource;

import app.sdk.tasks.ClientSettings;
import app.sdk.tasks.FileDownloader;
import app.sdk.tasks.NotificationServiceBinder;
import app.sdk.tasks.ProbeInfo;
import app.sdk.tasks.TestResultHandler;
import app.sdk.tasks.TestResultReport;
import app.sdk.tasks.TextParcelable;

import arguments.StartArguments;
import callback.ResultCallback;
import client.TaskNetworkClient;
import com.anchorfree.pingtool.PingResult;
import com.anchorfree.vpnsdk.vpnservice.f_2;
import com.anchorfree.sdk.RemoteConfigLoader;
import k3.n_2;
import errors.ServiceBindException;
import errors.WrongStateException;
import exception.ApiException;
import logging.Logger;
import vpn.VpnErrorResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import okhttp3.Response;

public final class MultiTaskContinuation implements bolts.Continuation {

    /**
     * Holds the constructor's argument; its real type depends on kind, and each cast in then()
     * relies on the constructor pairing the two correctly.
     */
    public final Object target;
    /**
     * Fixed at construction; values 0 to 14 have their own switch cases, and 15 is served by the
     * default branch.
     */
    public final int kind;

    public MultiTaskContinuation(g3.VpnStateListener listener) {
        kind = 14;
        target = listener;
    }

    public MultiTaskContinuation(l2.Credentials credentials) {
        kind = 0;
        target = credentials;
    }

    public MultiTaskContinuation(ResultCallback resultCallback) {
        kind = 1;
        target = resultCallback;
    }

    public MultiTaskContinuation(com.anchorfree.sdk.e_2 hssServiceClient) {
        kind = 2;
        target = hssServiceClient;
    }

    public MultiTaskContinuation(com.anchorfree.vpnsdk.vpnservice.VpnState[] allowedStates) {
        kind = 3;
        target = allowedStates;
    }

    public MultiTaskContinuation(FileDownloader fileDownloader) {
        kind = 4;
        target = fileDownloader;
    }

    public MultiTaskContinuation(TaskCompletionSource completionSource) {
        kind = 5;
        target = completionSource;
    }

    public MultiTaskContinuation(ClientSettings clientSettings) {
        kind = 6;
        target = clientSettings;
    }

    public MultiTaskContinuation(TestResultHandler testResultHandler) {
        kind = 7;
        target = testResultHandler;
    }

    public MultiTaskContinuation(g3.CompletableCallback completableCallback) {
        kind = 8;
        target = completableCallback;
    }

    public MultiTaskContinuation(i0_2$a networkCallback) {
        kind = 9;
        target = networkCallback;
    }

    public MultiTaskContinuation(i0_2$b probeCallback) {
        kind = 10;
        target = probeCallback;
    }

    public MultiTaskContinuation(n0_2 notificationController) {
        kind = 11;
        target = notificationController;
    }

    public MultiTaskContinuation(RemoteConfigLoader configLoader) {
        kind = 12;
        target = configLoader;
    }

    public MultiTaskContinuation(n_2 pingTest) {
        kind = 13;
        target = pingTest;
    }

    /**
     * Kind 15 has no explicit case, so then() reaches this target through the default branch.
     */
    public MultiTaskContinuation(com.anchorfree.vpnsdk.vpnservice.a_2 connectCompletionSource) {
        kind = 15;
        target = connectCompletionSource;
    }

    @Override
    public final Object then(final bolts.Task task) {
        // Every branch runs inside this try so that checked exceptions, such as a rethrown task
        // error, can escape a method that declares none.
        try {
            switch (kind) {
                case 0: {
                    l2.Credentials callback = (l2.Credentials) this.target;
                    // A faulted task makes this step fail with the same error; otherwise the
                    // credentials given at construction are returned and the task's own result is
                    // ignored.
                    if (task.isFaulted()) {
                        throw task.getError();
                    }
                    return callback;
                }
                case 1: {
                    final ResultCallback callback = (ResultCallback) target;

                    // Cancellation is tested before the error, so a cancelled task is reported as
                    // an ApiException wrapping a new CancellationException whatever else it holds.
                    if (task.isCancelled()) {
                        callback.onError(new ApiException(new CancellationException()));
                        return null;
                    }
                    if (task.getError() != null) {
                        final Exception error = task.getError();
                        // An error that is already an ApiException goes to the callback unchanged;
                        // any other error is wrapped once, so onError always receives an
                        // ApiException.
                        if (error instanceof ApiException) {
                            callback.onError((ApiException) error);
                            return null;
                        }
                        callback.onError(new ApiException(error));
                        return null;
                    }
                    // A successful task with a null result calls neither onResponse nor onError,
                    // so the callback hears nothing in that case.
                    if (task.getResult() != null) {
                        TaskNetworkClient.ResponseHolder responseHolder = (TaskNetworkClient.ResponseHolder) task.getResult();
                        callback.onResponse(responseHolder.request, responseHolder.response);
                    }
                    return null;
                }
                case 2: {
                    final com.anchorfree.sdk.e_2 hssServiceClient = (com.anchorfree.sdk.e_2) target;
                    // Wraps the carrier id from the client's a field in a TextParcelable and
                    // passes it to e.a; the task's result is not read.
                    hssServiceClient.e.a(
                            new TextParcelable(
                                    hssServiceClient.a.getCarrierId()
                            )
                    );
                    return null;
                }
                case 3: {
                    final com.anchorfree.vpnsdk.vpnservice.VpnState[] allowedStates = (com.anchorfree.vpnsdk.vpnservice.VpnState[]) this.target;

                    Logger logger = com.anchorfree.sdk.f_2.g;

                    // Reads the result without checking for a fault; a faulted task yields a null
                    // state, which matches no allowed state.
                    com.anchorfree.vpnsdk.vpnservice.VpnState state = (com.anchorfree.vpnsdk.vpnservice.VpnState) task.getResult();
                    logger.debug(null, "Filter state got %s", state);
                    // States are compared by identity. Null is returned on the first match; with
                    // an empty array, or a state outside it, the loop ends and the start is
                    // rejected.
                    for (com.anchorfree.vpnsdk.vpnservice.VpnState allowed : allowedStates) {
                        if (allowed == state) {
                            return null;
                        }
                    }
                    throw new WrongStateException("Wrong state to call start");
                }

                case 4: {
                    final FileDownloader fileDownloader = (FileDownloader) target;

                    // A faulted download fails this step with the same error before the response
                    // is touched.
                    if (task.isFaulted()) {
                        throw task.getError();
                    }

                    Response response = (Response) task.getResult();
                    Objects.requireNonNull(response);
                    InputStream inputStream = response.body().byteStream();
                    // The file is made in the default temporary directory and is not deleted here,
                    // so whoever receives it owns its cleanup.
                    File tempFile = File.createTempFile("remote", "file");
                    // The response and the file are closed when the copy ends or fails.
                    try (response; FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                        // Copies the body in chunks of 10240 bytes; the loop ends when read
                        // returns -1 at the end of the stream.
                        byte[] data = new byte[1024 * 10];
                        int read;
                        while ((read = inputStream.read(data)) > 0) {
                            String responsePart = new String(data, 0, read, Charset.defaultCharset());
                            fileOutputStream.write(data, 0, read);
                        }
                    }
                    // Returned only after the try block has closed both the response and the
                    // output stream, so the file is complete when the next step reads it.
                    return tempFile;
                }
                case 5: {
                    final TaskCompletionSource<Object> completionSource = (TaskCompletionSource<Object>) this.target;
                    // The error is checked before cancellation, and a plain result is copied as
                    // is, including null, so the source ends in the same state as the antecedent
                    // task.
                    if (task.isFaulted()) {
                        completionSource.setError(task.getError());
                    } else if (task.isCancelled()) {
                        completionSource.setCancelled();
                    } else {
                        completionSource.setResult(task.getResult());
                    }
                    return null;
                }
                case 6: {
                    final ClientSettings clientSettings = (ClientSettings) target;
                    // No fault check is made here, so a failed task gives a null config that is
                    // handed on as it is.
                    SessionConfig updatedSessionConfig = (SessionConfig) task.getResult();
                    // Loads config in the background from the listener's config source, then hands
                    // the settings and the updated session config to ResultContinuation; the
                    // chained task is returned, not awaited.
                    return bolts.Task.callInBackground(new LoadConfigCallable(clientSettings.listener.configSource)).continueWith(
                            new ResultContinuation(clientSettings, updatedSessionConfig)
                    );
                }
                case 7: {
                    TestResultHandler testResultHandler = (TestResultHandler) this.target;
                    // Combines the context and config held by the handler with the ping result;
                    // the last argument is always null here.
                    return new TestResultReport(testResultHandler.context, (PingResult) task.getResult(),
                            testResultHandler.config, null);
                }
                case 8: {
                    // Kept in a separate method; it forwards the task and the callback and returns
                    // null.
                    return this.runServiceTask(task);
                }
                case 9: {
                    final i0_2$a networkCallback = (i0_2$a) target;
                    SessionConfig updatedSesionConfig = (SessionConfig) task.getResult();
                    // A null result, as from a failed or cancelled task, skips the update
                    // entirely.
                    if (updatedSesionConfig != null) {
                        // The config is tagged with the reason "a_network" before being passed on
                        // with the static field a of CompletableCallback.
                        updatedSesionConfig.updateReason("a_network");
                        networkCallback.this$0.b.a(updatedSesionConfig, g3.CompletableCallback.a);
                    }
                    return null;
                }
                // Missing bundle keys are parsed as "". A null session config is not handled in
                // the lines below.
                case 10: {
                    final i0_2$b probeCallback = (i0_2$b) target;
                    // The task result carries the start parameters; a null result yields null
                    // instead of probe info.
                    StartArguments id = (StartArguments) task.getResult();
                    if (id != null) {
                        com.google.gson.Gson localFactory = new com.google.gson.Gson();

                        new HashMap<>();
                        Bundle params = id.params;
                        // Stays empty when the credentials are missing or no server credential has
                        // a non-null a(); when several do, the last one in the list wins.
                        String ip = "";
                        SessionConfig sessionConfig = localFactory.fromJson(
                                params.getString("params:session", ""), SessionConfig.class
                        );
                        l2.Credentials credentials = localFactory.fromJson(
                                params.getString("params:credentials", ""), l2.Credentials.class
                        );
                        if (credentials != null) {
                            for (l2.ServerCredential partnerCredential : credentials.f()) {
                                if (partnerCredential.a() != null) {
                                    ip = partnerCredential.a();
                                }
                            }
                        }
                        HashMap<String, String> extra = new HashMap<>();
                        // The user entry is null when the session extras have no "probe_user" key.
                        extra.put("user", (String) sessionConfig.getExtras().get("probe_user"));
                        return new ProbeInfo(
                                sessionConfig.getCountry(), sessionConfig.getTransport(),
                                ip, localFactory.fromJson(params.getString("params:clientinfo", ""), ClientInfo.class).getCarrierId(), extra
                        );
                    }
                    return null;
                }
                case 11: {
                    n0_2 wrapper = (n0_2) target;
                    // The task's result is the notification UI, which is logged and later passed
                    // to ResultContinuation together with the wrapper.
                    n0_2.a_2 notificationUi = (n0_2.a_2) task.getResult();
                    wrapper.a.debug(null, "Got notification UI: %s", notificationUi);

                    final NotificationServiceBinder result = wrapper.e;
                    bolts.Task serviceTask = null;
                    // The binder's completion source is created only while it is null, so later
                    // calls reuse the same pending bind instead of binding again.
                    if (result.serviceTaskSource == null) {
                        NotificationServiceBinder.LOGGER.debug(null, "bindService is null");
                        result.serviceTaskSource = new TaskCompletionSource<>();
                        result.connection = result.new Connection(null);
                        Intent intent = new Intent(result.context, SdkNotificationService.class);
                        // A refused bind resets the source to null so the next call tries again,
                        // and this call gets a task that has already failed with
                        // ServiceBindException.
                        boolean isBound = result.context.bindService(intent, result.connection, 1);
                        if (!isBound) {
                            result.serviceTaskSource = null;
                            NotificationServiceBinder.LOGGER.debug(null, "return task with error");
                            serviceTask = bolts.Task.forError(new ServiceBindException());
                        }
                    }
                    // Reached when a bind is pending or already done; the log shows that task's
                    // current result and error before it is used.
                    if (serviceTask == null) {
                        Logger logger = NotificationServiceBinder.LOGGER;
                        Object[] objArr = new Object[3];
                        bolts.Task pendingTask = result.serviceTaskSource.getTask();
                        objArr[0] = pendingTask;
                        objArr[1] = pendingTask.getResult();
                        objArr[2] = result.serviceTaskSource.getTask().getError();
                        logger.debug(null, "return service task %s result: %s error: %s", objArr);
                        serviceTask = result.serviceTaskSource.getTask();
                    }
                    // The UI is applied only after the service task finishes; the chained task is
                    // not returned, so this step completes at once with null.
                    serviceTask.continueWith(new ResultContinuation(wrapper, notificationUi));
                    return null;
                }
                case 12: {
                    final RemoteConfigLoader configLoader = (RemoteConfigLoader) this.target;
                    final ArrayList<i2.b_2> remoteMobileConfigs = new ArrayList<>();
                    // A null list gives an empty result. Entries are visited in list order, and
                    // any client whose repository returns no config is skipped.
                    final List<ClientInfo> clientInfoList = (List<ClientInfo>) task.getResult();
                    if (clientInfoList != null) {
                        for (ClientInfo clientInfo : clientInfoList) {
                            // Each repository is keyed by the client's carrier id and shares
                            // configLoader.d.c.
                            RemoteConfigRepository remoteConfigRepository = new RemoteConfigRepository(
                                    clientInfo.getCarrierId(), configLoader.d.c
                            );
                            i2.b_2 remoteMobileConfig = remoteConfigRepository.b();
                            if (remoteMobileConfig != null) {
                                remoteMobileConfigs.add(remoteMobileConfig);
                            }
                        }
                    }
                    return remoteMobileConfigs;
                }

                case 13: {
                    final n_2 pingTest = (n_2) target;
                    // Only a fault is logged; success and cancellation both just return null, and
                    // the error is not rethrown.
                    if (task.isFaulted()) {
                        pingTest.b.error(task.getError(), "Error by starting ping command");
                    }
                    return null;
                }

                case 14: {
                    g3.VpnStateListener listener = (g3.VpnStateListener) target;
                    // Pairs the task result with the listener so one later step receives both.
                    return new Pair<>((f_2) task.getResult(), listener);
                }
                default:
                {
                    com.anchorfree.vpnsdk.vpnservice.a_2 connectCompletionSource = (com.anchorfree.vpnsdk.vpnservice.a_2) target;
                    // Only a fault is reported as an error: it is cast to VpnException and wrapped
                    // in VpnErrorResult. A cancelled task is not faulted, so it reaches onComplete
                    // like a success.
                    if (task.isFaulted()) {
                        connectCompletionSource.t(new VpnErrorResult(i3.VpnException.cast(task.getError())));
                    } else {
                        connectCompletionSource.onComplete();
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Object runServiceTask(bolts.Task task) {
        // Hands the stored callback and the finished task to the static UnifiedSDK.a and returns
        // null.
        UnifiedSDK.a((g3.CompletableCallback) target, task);
        return null;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the declared
        // RuntimeException is never returned and only lets callers write throw.
        throw (T) thrown;
    }
}

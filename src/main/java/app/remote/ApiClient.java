package app.remote;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.celpher.PartnerCelpher;
import com.anchorfree.sdk.LoginStore;

import java.util.Map;
import java.util.concurrent.Executor;

import bolts.CancellationToken;
import bolts.Task;
import bolts.TaskCompletionSource;
import callback.ResultCallback;
import client.NetworkClient;
import exception.ApiException;
import parser.ResponseParser;
import request.ApiRequest;
import urls.UrlProvider;

/**
 * The partner API client (also called m_2 in the tree). call() and request() send one call to the
 * URL the urlProvider gives, check the answer's status and parse it into the given type: call() as a
 * GET, request() as a form POST. The returned task holds the parsed answer or the ApiException.
 * loadTask() reads the stored access token (on executor) that the token-taking calls start from
 * (also called j2.m_2 / store.ConfigRepository, whose a() is loadTask()).
 */
public class ApiClient {
    public final NetworkClient network;
    public final ResponseParser parser;
    public final ClientInfo clientInfo;
    public final UrlProvider urlProvider;
    public final TokenStorage tokenStorage;
    public final TokenListener tokenListener;
    public final LoginStore loginStore;
    // What /user/login sends besides the auth fields: the signature cipher and the app's identity.
    public PartnerCelpher celpher;
    public String app;
    public String appVersion;
    public String sdkVersion;
    // Where the stores are read.
    public Executor executor = Task.BACKGROUND_EXECUTOR;

    public ApiClient(NetworkClient network, ResponseParser parser, ClientInfo clientInfo, UrlProvider urlProvider,
                     TokenStorage tokenStorage, TokenListener tokenListener, LoginStore loginStore) {
        this.network = network;
        this.parser = parser;
        this.clientInfo = clientInfo;
        this.urlProvider = urlProvider;
        this.tokenStorage = tokenStorage;
        this.tokenListener = tokenListener;
        this.loginStore = loginStore;
    }

    public Task<String> loadTask() {
        return Task.call(new AccessorTask(tokenStorage, 1), executor);
    }

    public <T> Task<T> call(String path, Map<String, String> params, Class<T> type) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        String url = urlProvider.getUrl();
        network.request(url, path, params, new TypedResponseCallback<>(parser, type, new TaskCallback<>(urlProvider, url, source, null)));
        return source.getTask();
    }

    public <T> Task<T> request(String path, Map<String, String> params, Class<T> type) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        String url = urlProvider.getUrl();
        network.post(url, path, params, new TypedResponseCallback<>(parser, type, new TaskCallback<>(urlProvider, url, source, null)));
        return source.getTask();
    }

    /**
     * Completes source with the answer of a call to url, or with its error; once token asks for
     * cancellation, the answer cancels source instead.
     */
    public static class TaskCallback<T> implements ResultCallback<T> {
        public final UrlProvider urlProvider;
        public final String url;
        public final TaskCompletionSource<T> source;
        public final CancellationToken token;

        public TaskCallback(UrlProvider urlProvider, String url, TaskCompletionSource<T> source, CancellationToken token) {
            this.urlProvider = urlProvider;
            this.url = url;
            this.source = source;
            this.token = token;
        }

        @Override
        public void onResponse(ApiRequest request, T result) {
            if (token != null && token.isCancellationRequested()) {
                source.trySetCancelled();
            } else {
                source.trySetResult(result);
            }
        }

        @Override
        public void onError(ApiException exception) {
            if (token != null && token.isCancellationRequested()) {
                source.trySetCancelled();
            } else {
                source.trySetError(exception);
            }
        }
    }
}

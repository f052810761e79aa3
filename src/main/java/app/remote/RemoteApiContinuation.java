/*
 * Provides three follow-up steps over one ApiClient, chosen by kind. Kind 0 turns an access token
 * into a remaining-traffic call, and kind 1 stores the token from an auth response, notifies the
 * token listener and passes the response on. Any other kind uses the token to request remote
 * config through a completion source.
 */
package app.remote;

import android.text.TextUtils;

import com.anchorfree.sdk.s_2;
import com.anchorfree.sdk.t_2;

import bolts.TaskCompletionSource;

import java.util.HashMap;
import java.util.Objects;

import model.RemainingTraffic;
import responses.AuthResponse;

public final class RemoteApiContinuation implements bolts.Continuation {

	/**
	 * Kind 0 requests remaining traffic and kind 1 saves the token; every other value, not just 2,
	 * takes the remote-config path.
	 */
	public RemoteApiContinuation(ApiClient api, int kind) {
		this.kind = kind;
		this.api = api;
	}

	public final int kind;
	public final ApiClient api;

	@Override
	public final Object then(bolts.Task task) {
        switch (kind) {
            case 0: {
                final ApiClient api = this.api;
                HashMap<String, String> params = new HashMap<>();

                // The previous task must have produced a token; a null result from a failed task
                // makes requireNonNull throw before any request is built.
                String accessToken = (String) task.getResult();
                Objects.requireNonNull(accessToken);
                params.put("access_token", accessToken);

                return api.call(
                        "/user/remainingTraffic",
                        params,
                        RemainingTraffic.class
                );
            }
            case 1: {
                final ApiClient api = this.api;
                final TokenStorage accessTokenStorage = api.tokenStorage;
                AuthResponse tokenResponse = (AuthResponse) task.getResult();
                Objects.requireNonNull(tokenResponse);
                String accessToken = tokenResponse.getAccessToken();

                // Stores the token under the key, suffixed when a storage suffix is set
                com.anchorfree.sdk.a_2 storage = (com.anchorfree.sdk.a_2) accessTokenStorage;
                s_2.a_2 editor = storage.a.d();
                String keySuffix = storage.b;
                // With an empty or null suffix the base key is used alone; with suffix "x" the key
                // becomes the base key, a dot, and "x".
                String key = !TextUtils.isEmpty(keySuffix)
                        ? String.format("%s.%s", "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN", keySuffix)
                        : "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN";
                t_2.b_2 preferencesEditor = (t_2.b_2) editor;
                preferencesEditor.c(key, accessToken);
                preferencesEditor.a();

                ((com.anchorfree.sdk.j_2) api.tokenListener).d();
                // Returns the auth response unchanged, so the next step still sees it after the
                // token has been saved.
                return task.getResult();
            }
            default: {
                final ApiClient api = this.api;
                HashMap<String, String> params = new HashMap<>();

                String accessToken = (String) task.getResult();
                Objects.requireNonNull(accessToken);
                params.put("access_token", accessToken);

                params.put("carrier_id", api.clientInfo.getCarrierId());
                params.put("device_type", "android");
                // The request's outcome reaches this source through TaskCallback, which also gets
                // the URL provider and the URL used; the pending task is returned before the call
                // finishes.
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();

                String url = api.urlProvider.getUrl();

                api.network.request(url, "/user/remoteConfig", params, new ApiClient.TaskCallback<>(api.urlProvider, url, taskCompletionSource, null));

                return taskCompletionSource.getTask();
            }
        }
	}
}

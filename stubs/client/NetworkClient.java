// Stand-in for the VPN SDK's partner API network client over OkHttp: request() sends a GET with
// the parameters in the query, post() a form POST; the answer (any status) goes to the callback
// as HttpResponse, a failed connection as ApiException; cancelAll() drops the calls under way.
package client;

import java.io.IOException;
import java.util.Map;

import callback.ResultCallback;
import exception.ApiException;
import http.HttpResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import request.ApiRequest;

public class NetworkClient {
    private final OkHttpClient http;

    public NetworkClient(OkHttpClient http) {
        this.http = http;
    }

    public void request(String url, String path, Map<String, String> params, ResultCallback<HttpResponse> callback) {
        HttpUrl.Builder builder = HttpUrl.get(url + path).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(builder.build()).build(), new ApiRequest(url, path, params), callback);
    }

    public void post(String url, String path, Map<String, String> params, ResultCallback<HttpResponse> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        send(new Request.Builder().url(url + path).post(form.build()).build(), new ApiRequest(url, path, params), callback);
    }

    public void cancelAll() {
        http.dispatcher().cancelAll();
    }

    private void send(Request request, ApiRequest apiRequest, ResultCallback<HttpResponse> callback) {
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(new ApiException(apiRequest, e.toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                response.close();
                callback.onResponse(apiRequest, new HttpResponse(response.code(), body));
            }
        });
    }
}

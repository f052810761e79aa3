// Stand-in for the VPN SDK's partner credentials source, named in the transport configs.
// e(source, task, listener) loads the credentials (servers of the country) for the session
// settings the task holds; a country without servers gives NotEnoughCredentialsException.
// d(cache, config, credentials, task) keeps credentials and the remote config they came with in
// the cache once the preceding task succeeded (its error is passed on).
// b(file) reads credentials saved as JSON in a file (null when there is no file).
// preloadCredentials/load/continueLoad: the credentials of a location (preloaded ones first).
package com.anchorfree.sdk;

import app.sdk.tasks.AnalyticsListener;

import bolts.Task;
import bolts.TaskCompletionSource;

import errors.NotEnoughCredentialsException;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class HydraCredentialsSource implements w3.g_2 {
    // Credentials loaded ahead of a start, by location.
    private final java.util.Map<String, l2.Credentials> preloaded = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void preloadCredentials(String location, android.os.Bundle extras) {
        try {
            l2.Credentials credentials = forLocation(location);
            if (credentials != null) {
                preloaded.put(location, credentials);
            }
        } catch (IOException e) {
            preloaded.remove(location);
        }
    }

    @Override
    public void load(String location, int attemptId, android.os.Bundle extras, g3.Callback<l2.Credentials> callback) {
        l2.Credentials credentials = preloaded.remove(location);
        try {
            credentials = credentials != null ? credentials : forLocation(location);
        } catch (IOException e) {
            callback.a(new errors.NetworkError(e.toString()));
            return;
        }
        if (credentials == null) {
            callback.a(new NotEnoughCredentialsException("No servers for country: " + location));
        } else {
            callback.b(credentials);
        }
    }

    // After the step before (its error passes on): the credentials for the request's location.
    public static Task<l2.Credentials> continueLoad(HydraCredentialsSource source, internal.CredentialsLoadRequest request, Task<?> task) {
        if (task.isFaulted()) {
            return Task.forError(task.getError());
        }
        TaskCompletionSource<l2.Credentials> result = new TaskCompletionSource<>();
        source.load(request.location, 0, request.extras, new g3.Callback<l2.Credentials>() {
            @Override
            public void b(l2.Credentials credentials) {
                result.setResult(credentials);
            }

            @Override
            public void a(i3.VpnException error) {
                result.setError(error);
            }
        });
        return result.getTask();
    }

    private static l2.Credentials forLocation(String location) throws IOException {
        return f_2.credentialsFor(new SessionConfig.b_2().b(location).a());
    }

    public static l2.Credentials b(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, l2.Credentials.class);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static l2.Credentials e(HydraCredentialsSource source, Task task, AnalyticsListener listener)
            throws NotEnoughCredentialsException {
        SessionConfig session = (SessionConfig) task.getResult();
        try {
            l2.Credentials credentials = f_2.credentialsFor(session);
            if (credentials == null) {
                throw new NotEnoughCredentialsException("No servers for country: " + session.getCountry());
            }
            return credentials;
        } catch (IOException e) {
            throw new NotEnoughCredentialsException(e.toString());
        }
    }

    public static l2.Credentials d(u3.o0_2 cache, i2.b_2 config, l2.Credentials credentials, Task task) throws Exception {
        if (task.isFaulted()) {
            throw task.getError();
        }
        synchronized (cache) {
            cache.a = credentials;
            cache.b = config;
        }
        return credentials;
    }
}

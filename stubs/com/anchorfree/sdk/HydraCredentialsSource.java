// Stand-in for the VPN SDK's partner credentials source, named in the transport configs.
// e(source, task, listener) loads the credentials (servers of the country) for the session
// settings the task holds; a country without servers gives NotEnoughCredentialsException.
// d(cache, config, credentials, task) keeps credentials and the remote config they came with in
// the cache once the preceding task succeeded (its error is passed on).
// b(file) reads credentials saved as JSON in a file (null when there is no file).
package com.anchorfree.sdk;

import app.sdk.tasks.AnalyticsListener;

import bolts.Task;

import errors.NotEnoughCredentialsException;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class HydraCredentialsSource implements w3.g_2 {

    public static l2.c_2 b(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, l2.c_2.class);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static l2.c_2 e(HydraCredentialsSource source, Task task, AnalyticsListener listener)
            throws NotEnoughCredentialsException {
        SessionConfig session = (SessionConfig) task.getResult();
        try {
            l2.c_2 credentials = f_2.credentialsFor(session);
            if (credentials == null) {
                throw new NotEnoughCredentialsException("No servers for country: " + session.getCountry());
            }
            return credentials;
        } catch (IOException e) {
            throw new NotEnoughCredentialsException(e.toString());
        }
    }

    public static l2.c_2 d(u3.o0_2 cache, i2.b_2 config, l2.c_2 credentials, Task task) throws Exception {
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

/*
 * Builds a URL-encoded form body from two parallel lists, sends it with HttpURLConnection and
 * reads the whole reply as UTF-8 text. Every failure path returns null: an exception, a timeout or
 * a status outside 2xx. The connection is disconnected in every case.
 */
package app.ads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Form POSTs to the app's backend. Blocking: call it off the main thread.
 */
public class HttpHelper {
    /**
     * The limit applies separately to connecting and to each read, so a slow reply can take longer
     * than 15 s in total.
     */
    public static final int TIMEOUT_MS = 15000;

    public Context context;

    public HttpHelper(Context context) {
        this.context = context;
    }

    /**
     * POSTs names[i]=values[i] (URL-encoded) and returns the response body; null when the request
     * fails or the server answers with an error status.
     */
    public String postRequest(String url, ArrayList<String> names, ArrayList<String> values) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                if (i > 0) {
                    form.append('&');
                }
                // Pairs are joined by index: names [key, q] with values [a b, x&y] give
                // "key=a+b&q=x%26y". A values list shorter than names throws, and the catch turns
                // that into null.
                form.append(URLEncoder.encode(names.get(i), "UTF-8")).append('=')
                        .append(URLEncoder.encode(values.get(i), "UTF-8"));
            }
            byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body length is known in advance, so it is sent with a fixed Content-Length
            // instead of being buffered or chunked.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Integer division keeps only the status class. 200 and 204 give 2 and pass, while 304
            // and 404 give 3 and 4 and return null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                // Bytes are collected raw and decoded once at the end, so a multi-byte character
                // split across two reads stays intact.
                return buffer.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

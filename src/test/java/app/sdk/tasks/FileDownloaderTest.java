/*
 * Checks how ResponseCallback turns an OkHttp response into the outcome of a TaskCompletionSource.
 * The JDK HttpServer on a free local port serves only /files/cnl. download sends a call through
 * FileDownloader's own client and blocks until the source's task completes. A 200 with a body
 * becomes the result. /files/bpl has no handler and gets the server's not-found status, which is
 * expected to end as an UnsuccessfulResponseException.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bolts.TaskCompletionSource;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FileDownloaderTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and download reads it back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/cnl", exchange -> {
            byte[] body = "cnl-list".getBytes(StandardCharsets.UTF_8);
            // The body length is sent up front, so the response has a fixed length and not a
            // chunked body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private bolts.Task<Response> download(String path) throws InterruptedException {
        FileDownloader downloader = new FileDownloader();
        TaskCompletionSource<Response> source = new TaskCompletionSource<>();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + path).build();
        downloader.client.newCall(request).enqueue(new ResponseCallback(downloader, source));
        source.getTask().waitForCompletion();
        return source.getTask();
    }

    @Test
    public void successfulResponseBecomesTheResult() throws Exception {
        assertEquals("cnl-list", download("/files/cnl").getResult().body().string());
    }

    @Test
    public void otherStatusBecomesUnsuccessfulResponseException() throws Exception {
        assertTrue(download("/files/bpl").getError() instanceof UnsuccessfulResponseException);
    }
}

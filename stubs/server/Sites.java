/*
 * Stand-in for the outside sites the app reads: the trend API (trendapi.example, api.example),
 * the media hosts (media.example, videos.example, media.chingari.io), the promo page host, Moj
 * video pages (mojapp.in), Chingari's post API (api.chingari.io) and a Twitter video lookup
 * (twitterdl.example). Answers are computed from the data files under stubs/server/data.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer.Request;
import server.StubServer.Response;

final class Sites {
    private static final Pattern TWEET = Pattern.compile("/status(?:es)?/(\\d+)");

    private Sites() {
    }

    // ---- trend API ----

    static Response trend(Request r) throws IOException {
        if (r.path.equals("/wallpaper/API/VideoS_cat.php")) {
            JsonArray idioms = new JsonArray();
            for (JsonElement e : StubServer.array("trend/categories.json")) {
                idioms.add(Backend.pick(e.getAsJsonObject(), "image_url", "name"));
            }
            return idioms(idioms);
        }
        if (r.path.equals("/wallpaper/API/VideoS_cat_list.php")) {
            // The app sends the category name with its spaces turned into "_".
            String keyword = r.param("keyword").replace('_', ' ').trim();
            JsonArray idioms = new JsonArray();
            for (JsonElement e : StubServer.array("trend/videos.json")) {
                JsonObject video = e.getAsJsonObject();
                if (StubServer.str(video, "category").equalsIgnoreCase(keyword)) {
                    idioms.add(Backend.pick(video, "thumb_url", "title", "video_url"));
                }
            }
            return idioms(idioms);
        }
        return Response.notFound("no trend API call " + r.path);
    }

    private static Response idioms(JsonArray idioms) {
        JsonObject answer = new JsonObject();
        answer.add("idioms", idioms);
        return Response.json(answer);
    }

    // ---- media and pages ----

    /** Any path on a media host: the file of data/media with the path's last segment as name. */
    static Response media(Request r) throws IOException {
        return Response.file(StubServer.data("media/" + r.file()));
    }

    static Response page(Request r, String name) throws IOException {
        return Response.file(StubServer.data("pages/" + (name.isEmpty() ? "index.html" : name)));
    }

    // ---- Moj ----

    /**
     * A video page (any path whose last segment is a video id of social/moj.json) with its
     * og:video:secure_url; /media/NAME is a media file.
     */
    static Response moj(Request r) throws IOException {
        if (r.path.startsWith("/media/")) {
            return media(r);
        }
        JsonObject videos = StubServer.object("social/moj.json");
        String id = r.file();
        if (!videos.has(id)) {
            return Response.text(404, "text/html; charset=utf-8", "<html><head><title>Moj</title></head><body>Video not found</body></html>");
        }
        JsonObject video = videos.getAsJsonObject(id);
        String file = "mojapp.in/media/" + StubServer.str(video, "video");
        String title = escape(StubServer.str(video, "title"));
        String html = "<!DOCTYPE html><html><head><title>" + title + " | Moj</title>"
                + "<meta property=\"og:title\" content=\"" + title + "\">"
                + "<meta property=\"og:image\" content=\"https://mojapp.in/media/" + StubServer.str(video, "thumb") + "\">"
                + "<meta property=\"og:video\" content=\"http://" + file + "\">"
                + "<meta property=\"og:video:secure_url\" content=\"https://" + file + "\">"
                + "<meta property=\"og:video:type\" content=\"video/mp4\">"
                + "</head><body><h1>" + title + "</h1></body></html>";
        return Response.text(200, "text/html; charset=utf-8", html);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    // ---- Chingari ----

    /** /post/post_details/ID: the post's renditions under data.mediaLocation.transcoded. */
    static Response chingari(Request r) throws IOException {
        if (!r.host.equals("api.chingari.io")) {
            return page(r, "chingari.html");
        }
        if (!r.path.startsWith("/post/post_details/")) {
            return Response.notFound("no Chingari API call " + r.path);
        }
        JsonObject posts = StubServer.object("social/chingari.json");
        String id = r.file();
        if (!posts.has(id)) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "Post not found");
            return Response.json(404, error);
        }
        JsonObject post = posts.getAsJsonObject(id);
        JsonObject media = new JsonObject();
        media.add("transcoded", post.get("transcoded"));
        JsonObject data = new JsonObject();
        data.addProperty("_id", id);
        data.addProperty("caption", StubServer.str(post, "caption"));
        data.add("mediaLocation", media);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return Response.json(answer);
    }

    // ---- Twitter video lookup ----

    /**
     * /api/videos with field url = a tweet link (…/status/ID): {"videos":[{url, source, bitrate,
     * size, duration, thumb, text, type}]}, size being the file's length. /media/NAME is a file.
     */
    static Response twitter(Request r) throws IOException {
        if (r.path.startsWith("/media/")) {
            return media(r);
        }
        if (!r.path.equals("/api/videos")) {
            return Response.notFound("no Twitter lookup call " + r.path);
        }
        Matcher m = TWEET.matcher(r.param("url"));
        JsonObject tweets = StubServer.object("social/twitter.json");
        if (!m.find() || !tweets.has(m.group(1))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "No video in this tweet");
            error.add("videos", new JsonArray());
            return Response.json(404, error);
        }
        JsonObject tweet = tweets.getAsJsonObject(m.group(1));
        JsonArray videos = new JsonArray();
        for (JsonElement e : tweet.getAsJsonArray("videos")) {
            JsonObject variant = e.getAsJsonObject();
            String name = StubServer.str(variant, "file");
            File file = StubServer.data("media/" + name);
            JsonObject video = new JsonObject();
            video.addProperty("url", "https://twitterdl.example/media/" + name);
            video.addProperty("source", "twitter");
            video.addProperty("bitrate", StubServer.integer(variant, "bitrate"));
            video.addProperty("size", file.length());
            video.addProperty("duration", StubServer.integer(tweet, "duration"));
            video.addProperty("thumb", "https://twitterdl.example/media/" + StubServer.str(tweet, "thumb"));
            video.addProperty("text", StubServer.str(tweet, "text"));
            video.addProperty("type", StubServer.str(variant, "type"));
            videos.add(video);
        }
        JsonObject answer = new JsonObject();
        answer.add("videos", videos);
        return Response.json(answer);
    }
}

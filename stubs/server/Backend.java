/*
 * Stand-in for the app's backend at http://backend.example/: the app config (api/app_detail.php),
 * the promo images (api/promo.php, the config's gfs_1), the privacy and terms pages, the status
 * videos (api/video_of_day.php, api/videos.php, api/related.php) and the status/DP API that the
 * app's Retrofit api.ApiService calls (api/status/*.php). Every answer is computed from the data
 * files under stubs/server/data.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import server.StubServer.Request;
import server.StubServer.Response;

final class Backend {
    /** Page sizes of the paged lists. */
    static final int STATUS_VIDEO_PAGE = 10;
    static final int STATUS_PAGE = 15;
    static final int DP_PAGE = 12;

    private Backend() {
    }

    static Response route(Request r) throws IOException {
        if (r.path.startsWith("/pages/")) {
            return Sites.page(r, r.file());
        }
        if (r.path.startsWith("/api/status/")) {
            return statusApi(r);
        }
        switch (r.path) {
            case "/api/app_detail.php":
                return appDetail(r.param("pname"));
            case "/api/promo.php":
                return promo();
            case "/api/video_of_day.php":
                return statusVideos(r, v -> StubServer.str(v, "video_of_day").equals("1"), byNumber("id"));
            case "/api/videos.php":
                return statusVideos(r, v -> true, byNumber("id"));
            case "/api/related.php":
                return statusVideos(r, v -> true, byNumber("view"));
            default:
                return Response.notFound("no backend page " + r.path);
        }
    }

    // ---- app config ----

    /**
     * The config of the package that asks, the other apps of the list as "data" and the video
     * catalogue as "tiktok". An unknown package gets Success "False".
     */
    static Response appDetail(String pname) throws IOException {
        JsonObject apps = StubServer.object("backend/app_detail.json");
        JsonObject answer = new JsonObject();
        if (!apps.has(pname)) {
            answer.addProperty("Success", "False");
            answer.addProperty("message", "Unknown package " + pname);
            return Response.json(answer);
        }
        answer.addProperty("Success", "True");
        for (String key : apps.getAsJsonObject(pname).keySet()) {
            String set = System.getProperty(StubServer.CONFIG + key);
            if (set == null) {
                answer.add(key, apps.getAsJsonObject(pname).get(key));
            } else {
                answer.addProperty(key, set);
            }
        }
        JsonArray more = new JsonArray();
        for (JsonElement app : StubServer.array("backend/more_apps.json")) {
            if (!StubServer.str(app.getAsJsonObject(), "package_name").equals(pname)) {
                more.add(app);
            }
        }
        answer.add("data", more);
        answer.add("tiktok", StubServer.array("backend/catalogue.json"));
        return Response.json(answer);
    }

    /** The promo images grouped by slot: full screen (intdata), native (data), large banner. */
    static Response promo() throws IOException {
        JsonArray full = new JsonArray();
        JsonArray natives = new JsonArray();
        JsonArray large = new JsonArray();
        for (JsonElement e : StubServer.array("backend/promo.json")) {
            JsonObject promo = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            String image = StubServer.str(promo, "image");
            switch (StubServer.str(promo, "slot")) {
                case "full":
                    item.addProperty("i_image", image);
                    full.add(item);
                    break;
                case "native":
                    item.addProperty("n_image", image);
                    natives.add(item);
                    break;
                default:
                    item.addProperty("lb_image", image);
                    large.add(item);
            }
        }
        JsonObject lists = new JsonObject();
        lists.add("intdata", full);
        lists.add("data", natives);
        lists.add("largebnrdata", large);
        JsonObject answer = new JsonObject();
        answer.add("Nativeqq", lists);
        return Response.json(answer);
    }

    // ---- status videos ----

    /** Form field "page" (from 0): that page of the matching videos in the given order. */
    static Response statusVideos(Request r, Predicate<JsonObject> keep, Comparator<JsonObject> order) throws IOException {
        List<JsonObject> videos = select(StubServer.array("status_videos/videos.json"), keep);
        videos.sort(order);
        int page = Math.max(0, StubServer.number(r.param("page"), 0));
        JsonObject answer = new JsonObject();
        answer.add("video", page(videos, page, STATUS_VIDEO_PAGE));
        return Response.json(answer);
    }

    // ---- status and DP API (Retrofit api.ApiService) ----

    static Response statusApi(Request r) throws IOException {
        JsonObject api = StubServer.object("status_api/api.json");
        if (!r.param("key").equals(StubServer.str(api, "key"))) {
            JsonObject answer = envelope(401, "error", "Invalid key");
            return Response.json(401, answer);
        }
        switch (r.file()) {
            case "categories.php":
                return categories(r);
            case "status_list.php":
                return statusList(r);
            case "related_status.php":
                return relatedStatuses(r);
            case "dp_list.php":
                return dpList(r);
            case "related_dp.php":
                return relatedDp(r);
            case "languages.php":
                return languages();
            default:
                return Response.notFound("no status API call " + r.path);
        }
    }

    /** Fields type ("general" statuses, "dp" profile pictures) and keyword (part of the name). */
    static Response categories(Request r) throws IOException {
        String type = r.param("type").isEmpty() ? "general" : r.param("type");
        String keyword = r.param("keyword").toLowerCase();
        List<JsonObject> found = select(StubServer.array("status_api/categories.json"),
                c -> StubServer.str(c, "type").equals(type)
                        && StubServer.str(c, "name").toLowerCase().contains(keyword));
        JsonObject answer = envelope(200, "success", found.size() + " categories");
        JsonArray items = new JsonArray();
        for (JsonObject c : found) {
            items.add(pick(c, "id", "name", "image"));
        }
        answer.add("items", items);
        return Response.json(answer);
    }

    /**
     * Fields category_id (0 = all), page (from 1), search (part of the text), sort ("latest",
     * "popular", anything else random in a fixed order per category) and language (a language
     * id; empty = all).
     */
    static Response statusList(Request r) throws IOException {
        int category = StubServer.number(r.param("category_id"), 0);
        String search = r.param("search").toLowerCase();
        String language = r.param("language");
        List<JsonObject> found = select(StubServer.array("status_api/statuses.json"),
                s -> (category == 0 || StubServer.integer(s, "category_id") == category)
                        && (language.isEmpty() || StubServer.str(s, "language_id").equals(language))
                        && StubServer.str(s, "text").toLowerCase().contains(search));
        String sort = r.param("sort");
        if (sort.equals("latest")) {
            found.sort(byNumber("id"));
        } else if (sort.equals("popular")) {
            found.sort(byNumber("download_counter").thenComparing(byNumber("id")));
        } else {
            found.sort(byNumber("id"));
            Collections.shuffle(found, new Random(category * 31L + language.hashCode()));
        }
        int page = Math.max(1, StubServer.number(r.param("page"), 1));
        JsonObject answer = envelope(200, "success", found.size() + " statuses");
        answer.add("data", statusItems(page(found, page - 1, STATUS_PAGE)));
        paging(answer, found.size(), page, STATUS_PAGE);
        return Response.json(answer);
    }

    /** Field status_id: the latest other statuses of its category. */
    static Response relatedStatuses(Request r) throws IOException {
        int id = StubServer.number(r.param("status_id"), -1);
        JsonArray all = StubServer.array("status_api/statuses.json");
        JsonObject status = find(all, id);
        List<JsonObject> found = status == null ? new ArrayList<>() : select(all,
                s -> StubServer.integer(s, "category_id") == StubServer.integer(status, "category_id")
                        && StubServer.integer(s, "id") != id);
        found.sort(byNumber("id"));
        JsonObject data = new JsonObject();
        data.add("status_list", statusItems(page(found, 0, STATUS_PAGE)));
        JsonObject answer = envelope(status == null ? 404 : 200, status == null ? "error" : "success",
                status == null ? "No status " + id : found.size() + " related statuses");
        answer.add("data", data);
        return Response.json(answer);
    }

    /** Fields category_id (0 = all) and page (from 1): that page of the category's DPs, latest first. */
    static Response dpList(Request r) throws IOException {
        int category = StubServer.number(r.param("category_id"), 0);
        List<JsonObject> found = select(StubServer.array("status_api/dps.json"),
                d -> category == 0 || StubServer.integer(d, "category_id") == category);
        found.sort(byNumber("id"));
        int page = Math.max(1, StubServer.number(r.param("page"), 1));
        JsonObject data = new JsonObject();
        data.add("items", dpItems(page(found, page - 1, DP_PAGE)));
        paging(data, found.size(), page, DP_PAGE);
        JsonObject answer = envelope(200, "success", found.size() + " DPs");
        answer.add("data", data);
        return Response.json(answer);
    }

    /** Field dp_id: the latest other DPs of its category. */
    static Response relatedDp(Request r) throws IOException {
        int id = StubServer.number(r.param("dp_id"), -1);
        JsonArray all = StubServer.array("status_api/dps.json");
        JsonObject dp = find(all, id);
        List<JsonObject> found = dp == null ? new ArrayList<>() : select(all,
                d -> StubServer.integer(d, "category_id") == StubServer.integer(dp, "category_id")
                        && StubServer.integer(d, "id") != id);
        found.sort(byNumber("id"));
        JsonObject data = new JsonObject();
        data.add("items", dpItems(page(found, 0, DP_PAGE)));
        JsonObject answer = envelope(dp == null ? 404 : 200, dp == null ? "error" : "success",
                dp == null ? "No DP " + id : found.size() + " related DPs");
        answer.add("data", data);
        return Response.json(answer);
    }

    /** The status languages, "All" (id 0) first. */
    static Response languages() throws IOException {
        JsonObject data = new JsonObject();
        data.add("items", StubServer.array("status_api/languages.json"));
        JsonObject answer = envelope(200, "success", "languages");
        answer.add("data", data);
        return Response.json(answer);
    }

    // ---- helpers ----

    static JsonObject envelope(int code, String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", code);
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    static void paging(JsonObject into, int total, int page, int size) {
        into.addProperty("total_records", total);
        into.addProperty("total_pages", (total + size - 1) / size);
        into.addProperty("current_page", page);
    }

    static JsonArray statusItems(JsonArray statuses) {
        JsonArray items = new JsonArray();
        for (JsonElement s : statuses) {
            items.add(pick(s.getAsJsonObject(), "id", "text", "download_counter"));
        }
        return items;
    }

    static JsonArray dpItems(JsonArray dps) {
        JsonArray items = new JsonArray();
        for (JsonElement d : dps) {
            items.add(pick(d.getAsJsonObject(), "id", "name", "image", "thumb", "download_counter", "file_size"));
        }
        return items;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    static JsonObject find(JsonArray all, int id) {
        for (JsonElement e : all) {
            if (StubServer.integer(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> select(JsonArray all, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : all) {
            if (keep.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** Highest number first. */
    static Comparator<JsonObject> byNumber(String key) {
        return Comparator.comparingInt((JsonObject o) -> StubServer.integer(o, key)).reversed();
    }

    /** Page {@code page} (from 0) of {@code size} items; past the end an empty list. */
    static JsonArray page(List<JsonObject> items, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = page * size; i >= 0 && i < Math.min(items.size(), (page + 1) * size); i++) {
            out.add(items.get(i));
        }
        return out;
    }
}

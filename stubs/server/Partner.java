/*
 * Stand-in for the VPN service's partner API (http://vpn.example/, the app config's
 * package_intersital): /user/login, /user/remainingTraffic, /user/remoteConfig, /user/countries,
 * /user/provide (credentials: the servers of a country, or of the first country with servers when
 * none is asked, for a type).
 * Every answer has "result" ("OK", "UNLIMITED", "NOT_AUTHORIZED", "INVALID") and, when it is not
 * OK, "error". Carriers, auth methods and countries come from data/partner/partner.json; the
 * tokens login hands out are kept in memory (token → carrier, device). The file storage
 * (https://api-REGION.storage.example/storage/project/CARRIER/files/NAME/VERSION) serves each
 * carrier's remote files "bpl"/"cnl" (data/partner/files) in the version its remote config names.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer.Request;
import server.StubServer.Response;

final class Partner {
    /** access token → carrier id of the login that made it. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private Partner() {
    }

    static Response route(Request r) throws IOException {
        JsonObject data = StubServer.object("partner/partner.json");
        if (r.path.equals("/user/login")) {
            return login(r, data);
        }
        String carrier = TOKENS.get(r.param("access_token"));
        if (carrier == null) {
            return answer("NOT_AUTHORIZED", "access token unknown");
        }
        JsonObject account = data.getAsJsonObject("carriers").getAsJsonObject(carrier);
        switch (r.path) {
            case "/user/remainingTraffic": {
                long limit = account.get("traffic_limit").getAsLong();
                JsonObject answer = answer(limit == 0 ? "UNLIMITED" : "OK");
                answer.addProperty("traffic_limit", limit);
                answer.addProperty("traffic_used", 0);
                answer.addProperty("traffic_remaining", limit);
                return Response.json(answer);
            }
            case "/user/remoteConfig": {
                if (!carrier.equals(r.param("carrier_id")) || r.param("device_type").isEmpty()) {
                    return answer("INVALID", "carrier_id and device_type required");
                }
                JsonObject answer = answer("OK");
                answer.add("config", account.get("remote_config"));
                return Response.json(answer);
            }
            case "/user/countries": {
                JsonArray countries = data.getAsJsonObject("countries").getAsJsonArray(r.param("type"));
                if (countries == null) {
                    return answer("INVALID", "unknown type " + r.param("type"));
                }
                JsonObject answer = answer("OK");
                answer.add("countries", countries);
                return Response.json(answer);
            }
            case "/user/provide": {
                JsonArray countries = data.getAsJsonObject("countries").getAsJsonArray(r.param("type"));
                if (countries == null) {
                    return answer("INVALID", "unknown type " + r.param("type"));
                }
                String wanted = r.param("country");
                for (com.google.gson.JsonElement element : countries) {
                    JsonObject country = element.getAsJsonObject();
                    String code = country.get("country").getAsString();
                    int servers = country.get("servers").getAsInt();
                    if (servers > 0 && (wanted.isEmpty() || wanted.equalsIgnoreCase(code))) {
                        JsonArray list = new JsonArray();
                        for (int n = 1; n <= servers; n++) {
                            JsonObject server = new JsonObject();
                            server.addProperty("address", r.param("type") + "-" + code + "-" + n + ".vpn.example");
                            server.addProperty("country", code);
                            list.add(server);
                        }
                        JsonObject answer = answer("OK");
                        answer.addProperty("country", code);
                        answer.add("servers", list);
                        return Response.json(answer);
                    }
                }
                return answer("SERVER_UNAVAILABLE", "no servers in " + wanted);
            }
            default:
                return Response.notFound("no partner API call " + r.path);
        }
    }

    /**
     * The VPN service's file storage: /storage/project/CARRIER/files/NAME/VERSION on the host of the
     * carrier's storage region answers data/partner/files/CARRIER/NAME when VERSION is the one the
     * carrier's remote config names ("NAME_version"); otherwise 404.
     */
    static Response storage(Request r, String region) throws IOException {
        String[] parts = r.path.split("/");
        if (parts.length != 7 || !parts[1].equals("storage") || !parts[2].equals("project") || !parts[4].equals("files")) {
            return Response.notFound("no storage path " + r.path);
        }
        JsonObject account = StubServer.object("partner/partner.json").getAsJsonObject("carriers").getAsJsonObject(parts[3]);
        if (account == null) {
            return Response.notFound("unknown project " + parts[3]);
        }
        JsonObject config = account.getAsJsonObject("remote_config");
        if (!region.equals(StubServer.str(config, "storage_region")) || !parts[6].equals(StubServer.str(config, parts[5] + "_version"))) {
            return Response.notFound("no file " + parts[5] + " version " + parts[6] + " in region " + region);
        }
        return Response.file(StubServer.data("partner/files/" + parts[3] + "/" + parts[5]));
    }

    private static Response login(Request r, JsonObject data) {
        String carrier = r.param("carrier_id");
        if (!data.getAsJsonObject("carriers").has(carrier)) {
            return answer("INVALID", "unknown carrier " + carrier);
        }
        boolean known = false;
        for (com.google.gson.JsonElement method : data.getAsJsonArray("auth_methods")) {
            known |= method.getAsString().equals(r.param("auth_method"));
        }
        if (!known || r.param("device_id").isEmpty()) {
            return answer("NOT_AUTHORIZED", "auth_method and device_id required");
        }
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, carrier);
        JsonObject answer = answer("OK");
        answer.addProperty("access_token", token);
        return Response.json(answer);
    }

    private static JsonObject answer(String result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        return answer;
    }

    private static Response answer(String result, String error) {
        JsonObject answer = answer(result);
        answer.addProperty("error", error);
        return Response.json(answer);
    }
}

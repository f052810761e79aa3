package json;

import com.google.gson.Gson;

/**
 * Turns a list (or any model) into the JSON text the app stores in its preferences or passes in an
 * intent extra; the receivers read it back with Gson.
 */
public class VideoLinkResolver {
    public final Gson gson = new Gson();

    public String serialize(Object value) {
        return gson.toJson(value);
    }
}

/*
 * Wraps a JSON object and reads the list of strings stored under its "services" key.
 */
package app.sdk.tasks;

import java.util.LinkedList;
import java.util.List;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class FireshieldConfigProvider {

    public static final Logger LOG = new Logger("FireshieldConfigProvider");

    public static class ServicesConfig {
        public final JSONObject json;

        public ServicesConfig(JSONObject json) {
            this.json = json;
        }

        /**
         * Each call builds a new list. A missing or non-array "services" value yields an empty
         * list rather than null, and optString turns elements that are not strings into text.
         */
        public List<String> getServices() {
            List<String> whitelist = new LinkedList<String>();
            JSONArray jsonArray = json.optJSONArray("services");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                whitelist.add(jsonArray.optString(i));
            }
            return whitelist;
        }
    }

}

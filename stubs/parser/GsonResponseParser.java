// Stand-in for the VPN SDK's Gson parser of partner API answers: `gson` reads the JSON bodies.
package parser;

import com.google.gson.Gson;

public class GsonResponseParser implements ResponseParser {
    public final Gson gson;

    public GsonResponseParser(Gson gson) {
        this.gson = gson;
    }
}

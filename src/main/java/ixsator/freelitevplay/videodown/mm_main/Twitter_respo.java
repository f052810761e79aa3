/*
 * Gson fills eight fields from the same-named JSON keys; bitrate, size and duration are ints and
 * the rest are strings. A missing key leaves null, or 0 for the ints. Only type and url have
 * getters.
 */
package ixsator.freelitevplay.videodown.mm_main;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Twitter_respo implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("source")
    private String source;
    @SerializedName("bitrate")
    private int bitrate;
    @SerializedName("size")
    private int size;
    @SerializedName("duration")
    private int duration;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

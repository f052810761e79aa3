/*
 * Gson maps the JSON videos array onto a Twitter_respo list; getVideos returns it, null if the key
 * is absent.
 */
package ixsator.freelitevplay.videodown.mm_main;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Respo_Modeltwitt implements Serializable {
    @SerializedName("videos")
    private ArrayList<Twitter_respo> videos;

    public ArrayList<Twitter_respo> getVideos() {
        return videos;
    }
}

/*
 * Gson maps each field to the JSON key named in its SerializedName, so renaming a Java field is
 * harmless but changing a key breaks parsing. Only name and video are readable from outside, and
 * toString prints id, name and video.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_VideoList;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One video of a paged video list (element of Video_list_Dp_status.data).
 */
public class Videolist_Dp_video implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("video")
    private String video;
    @SerializedName("file_size")
    private Integer fileSize;
    @SerializedName("view_counter")
    private Integer viewCounter;

    public String getName() {
        return name;
    }

    public String getVideo() {
        return video;
    }

    @Override
    public String toString() {
        // Fields the JSON left out stay null and print as null here, for example id = 'null'.
        return "Videolist_Dp_video{id = '" + id + "',name = '" + name + "',video = '" + video + "'}";
    }
}

/*
 * Gson model for a related video entry: id, name, thumbnail, video and mp3 URLs, both file sizes
 * and a view counter. Every field is boxed or a String, so absent keys stay null, and no accessors
 * are declared.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Videotodp;

import com.google.gson.annotations.SerializedName;

public class Dp_videpdp_related_model {
    @SerializedName("mp3_file_size")
    private Integer mp3FileSize;
    @SerializedName("file_size")
    private Integer fileSize;
    @SerializedName("mp3_url")
    private String mp3Url;
    @SerializedName("name")
    private String name;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("video")
    private String video;
    @SerializedName("id")
    private Integer id;
    @SerializedName("view_counter")
    private Integer viewcounter;


}

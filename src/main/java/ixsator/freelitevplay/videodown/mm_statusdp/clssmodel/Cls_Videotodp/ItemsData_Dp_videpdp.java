package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Videotodp;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of one video detail (Detail_videoDp_videpdp.data): the video and the videos related
 * to it.
 */
public class ItemsData_Dp_videpdp {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("video")
    private String video;
    @SerializedName("related")
    private List<Dp_videpdp_related_model> related;
}

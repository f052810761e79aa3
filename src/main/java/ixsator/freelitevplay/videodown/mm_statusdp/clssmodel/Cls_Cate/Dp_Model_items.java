package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate;

import com.google.gson.annotations.SerializedName;

/**
 * One category, filled by Gson from the JSON keys named below.
 */
public class Dp_Model_items {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

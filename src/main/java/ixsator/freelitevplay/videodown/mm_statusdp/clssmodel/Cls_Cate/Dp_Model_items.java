package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One category of the status hub (or of the DP tab): its id and name.
 */
public class Dp_Model_items implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

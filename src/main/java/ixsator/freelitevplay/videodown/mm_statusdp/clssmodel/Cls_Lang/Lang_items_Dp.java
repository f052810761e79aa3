package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Lang;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One language of the status list's tag bar. Id 0 stands for "no language filter".
 */
public class Lang_items_Dp implements Serializable {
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

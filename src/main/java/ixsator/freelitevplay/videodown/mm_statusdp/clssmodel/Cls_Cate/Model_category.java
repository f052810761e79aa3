package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the category list: the categories are in "items" at the top level, next to
 * status_code, status and message.
 */
public class Model_category {
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("items")
    private List<Dp_Model_items> items;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public List<Dp_Model_items> getItems() {
        return items;
    }
}

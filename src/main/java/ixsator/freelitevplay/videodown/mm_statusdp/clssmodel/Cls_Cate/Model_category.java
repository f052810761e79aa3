package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the category response: {"items": [...]} next to status_code, status and
 * message. A missing list reads as empty.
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
        return items == null ? new ArrayList<>() : items;
    }
}

package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Lang;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the status languages: {"data": {"items": [...]}} next to status_code, status
 * and message. A missing list reads as empty.
 */
public class Lang_list_Dp {
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("data")
    private Data data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public Data getData() {
        return data == null ? new Data() : data;
    }

    public static class Data {
        @SerializedName("items")
        private List<Lang_items_Dp> items;

        public List<Lang_items_Dp> getItems() {
            return items == null ? new ArrayList<>() : items;
        }
    }
}

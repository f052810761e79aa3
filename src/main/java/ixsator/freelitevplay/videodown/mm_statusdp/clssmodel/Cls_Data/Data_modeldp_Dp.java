package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Data;

import com.google.gson.annotations.SerializedName;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import java.util.List;

/**
 * Gson wrapper for a DP page or the related DPs: {"data":{"items":[...], "total_records",
 * "total_pages", "current_page"}} next to status_code, status and message (the related DPs carry
 * items only).
 */
public class Data_modeldp_Dp {
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("data")
    private Data data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("items")
        private List<List_items_Dp> items;
        @SerializedName("total_records")
        private Integer totalRecords;
        @SerializedName("total_pages")
        private Integer totalPages;
        @SerializedName("current_page")
        private Integer currentPage;

        public List<List_items_Dp> getItems() {
            return items;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public Integer getCurrentPage() {
            return currentPage;
        }
    }
}

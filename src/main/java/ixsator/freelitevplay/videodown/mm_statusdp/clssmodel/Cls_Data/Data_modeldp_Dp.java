/*
 * Gson model of one page of DPs. getData and Data.getItems replace a missing data object or items
 * list with empty ones, so callers such as showPage can read items and the page count without null
 * checks.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

/**
 * Gson wrapper for a page of DPs (one category's grid, or the DPs related to one DP):
 * {"data": {"items": [...], "total_pages": n, "current_page": p}}.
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
        return data == null ? new Data() : data;
    }

    public static class Data {
        @SerializedName("items")
        private List<List_items_Dp> items;
        @SerializedName("total_pages")
        private int totalPages;
        @SerializedName("current_page")
        private int currentPage;

        public List<List_items_Dp> getItems() {
            return items == null ? new ArrayList<>() : items;
        }

        /**
         * Reads 0 when total_pages is absent, so any page counts as the last one (page >= 0).
         */
        public int getTotalPages() {
            return totalPages;
        }

        public int getCurrentPage() {
            return currentPage;
        }
    }
}

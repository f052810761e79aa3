/*
 * Gson model for a paged status response whose data list holds Status_Dp_items. Only data has a
 * getter, so Gson fills the paging and status fields but nothing here reads them.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Status_Dp_list {
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("data")
    private List<Status_Dp_items> data = null;
    @SerializedName("total_records")
    private Integer totalRecords;
    @SerializedName("total_pages")
    private Integer totalPages;
    @SerializedName("message")
    private String message;
    @SerializedName("current_page")
    private Integer currentPage;
    @SerializedName("status")
    private String status;

    public List<Status_Dp_items> getData() {
        return data;
    }
}

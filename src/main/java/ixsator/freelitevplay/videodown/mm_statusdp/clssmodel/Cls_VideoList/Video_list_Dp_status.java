/*
 * Gson model for a paged video list response that holds Videolist_Dp_video items. Its only method,
 * toString, formats every field into one line.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_VideoList;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Video_list_Dp_status {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("data")
    private List<Videolist_Dp_video> data;
    @SerializedName("total_records")
    private int totalRecords;
    @SerializedName("total_pages")
    private int totalPages;
    @SerializedName("message")
    private String message;
    @SerializedName("current_page")
    private int currentPage;
    @SerializedName("status")
    private String status;


    @Override
    public String toString() {
        // The label reads VideoListModel, not the class name. The data list prints through its own
        // toString, so how each item looks depends on Videolist_Dp_video.
        return "VideoListModel{" +
                "status_code = '" + statusCode + '\'' +
                ",data = '" + data + '\'' +
                ",total_records = '" + totalRecords + '\'' +
                ",total_pages = '" + totalPages + '\'' +
                ",message = '" + message + '\'' +
                ",current_page = '" + currentPage + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}

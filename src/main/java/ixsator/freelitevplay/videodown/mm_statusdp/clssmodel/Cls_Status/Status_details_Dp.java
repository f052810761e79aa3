package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Status;

import com.google.gson.annotations.SerializedName;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

import java.util.List;

/**
 * Gson wrapper for the related statuses: {"data":{"status_list":[...]}} next to status_code,
 * status and message.
 */
public class Status_details_Dp {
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
        @SerializedName("status_list")
        private List<Status_Dp_items> statusList;

        public List<Status_Dp_items> getStatusList() {
            return statusList;
        }
    }
}

/*
 * Gson model of the related-statuses response. getData and getStatusList turn a missing data
 * object or status_list into empty ones, so a caller can iterate over the result without null
 * checks.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Status;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

/**
 * Gson wrapper for the related-statuses response: {"data": {"status_list": [...]}}.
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
        return data == null ? new Data() : data;
    }

    public static class Data {
        @SerializedName("status_list")
        private List<Status_Dp_items> statusList;

        /**
         * When status_list is absent, each call returns a new empty list, so adding to it changes
         * nothing stored in this object.
         */
        public List<Status_Dp_items> getStatusList() {
            return statusList == null ? new ArrayList<>() : statusList;
        }
    }
}

/*
 * Gson model for a single video detail response that wraps one ItemsData_Dp_videpdp with a status
 * code, message and status. It declares no accessors.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Videotodp;

import com.google.gson.annotations.SerializedName;

public class Detail_videoDp_videpdp {

    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("data")
    private ItemsData_Dp_videpdp data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

}

/*
 * Gson model for one status entry in a list response, carrying its id, text and download count.
 * Each field is mapped from the JSON keys id, text and download_counter and is read or written
 * through plain accessors.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Status_Dp_items implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("text")
    private String text;
    @SerializedName("download_counter")
    private Integer downloadCounter;

    public void setDownloadCounter(Integer downloadCounter) {
        this.downloadCounter = downloadCounter;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getDownloadCounter() {
        return downloadCounter;
    }

    public Integer getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}

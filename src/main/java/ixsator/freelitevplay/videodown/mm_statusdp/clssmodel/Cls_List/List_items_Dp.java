package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One profile picture, filled by Gson from the JSON keys named below; Serializable, as it travels
 * in the "DpListData" extra. The boxed Integer fields stay null when a key is absent.
 */
public class List_items_Dp implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("download_counter")
    private Integer downloadCounter;
    @SerializedName("file_size")
    private Integer fileSize;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Integer getDownloadCounter() {
        return downloadCounter;
    }

    public void setDownloadCounter(Integer downloadCounter) {
        this.downloadCounter = downloadCounter;
    }

    public Integer getFileSize() {
        return fileSize;
    }
}

/*
 * A DP record that Gson fills from the API's snake_case fields. It is passed whole between
 * activities as a Serializable intent extra, so every field type must stay serializable.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One DP (profile picture): passed between screens as the "DpListData" extra and stored in the
 * Favorite_DP tables.
 */
public class List_items_Dp implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("image")
    private String image;
    @SerializedName("download_counter")
    private int downloadCounter;
    /**
     * A long with only a getter, so it is set only by deserialization. It reads 0 when file_size
     * is absent, as do downloadCounter and id for their fields.
     */
    @SerializedName("file_size")
    private long fileSize;

    public int getId() {
        return id;
    }

    /**
     * These setters let a record be filled outside Gson; the names used in JSON come only from the
     * annotations.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDownloadCounter() {
        return downloadCounter;
    }

    public void setDownloadCounter(int downloadCounter) {
        this.downloadCounter = downloadCounter;
    }

    public long getFileSize() {
        return fileSize;
    }
}

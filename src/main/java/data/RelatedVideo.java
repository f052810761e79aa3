package data;

/**
 * One related video shown under the player; thumbnail and path are full URLs.
 */
public class RelatedVideo {
    public String id;
    public String thumbnail;
    public String path;
    public String view;
    public String categoryId;
    public String title;
    public String language;

    public RelatedVideo(String id, String thumbnail, String path, String view, String categoryId, String title, String language) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.path = path;
        this.view = view;
        this.categoryId = categoryId;
        this.title = title;
        this.language = language;
    }
}

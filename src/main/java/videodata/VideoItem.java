package videodata;

/**
 * One status video from the list API. Thumbnail and path are full URLs (the list screen prefixes
 * the media host before building the item).
 */
public class VideoItem {
    public String id;
    public String thumbnail;
    public String path;
    public String view;
    public String categoryId;
    public String title;
    public String language;
    public String languageId;
    public String videoOfDay;

    public VideoItem(String id, String thumbnail, String path, String view, String categoryId, String title, String language, String languageId, String videoOfDay) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.path = path;
        this.view = view;
        this.categoryId = categoryId;
        this.title = title;
        this.language = language;
        this.languageId = languageId;
        this.videoOfDay = videoOfDay;
    }
}

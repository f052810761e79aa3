package trenddata;

/**
 * One entry of the trend screens: a category (name only) or a video (name = title, image = thumb,
 * videoUrl = the stream) as the trend API sends them.
 */
public class VideoItem {
    public String name;
    public String image;
    public String videoUrl;
}

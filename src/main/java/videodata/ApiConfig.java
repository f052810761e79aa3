package videodata;

/**
 * Addresses of the status-video lists on the app's backend. Each takes the form field "page"
 * (from 0) and answers {"video":[...]}. Neither address contains the other, because
 * Exercise_VideoMainStatus tells the lists apart with contains().
 */
public class ApiConfig {
    /** The videos of the day. */
    public static final String videoOfDayUrl = "http://backend.example/api/video_of_day.php";
    /** All status videos, latest first. */
    public static final String allVideosUrl = "http://backend.example/api/videos.php";
}

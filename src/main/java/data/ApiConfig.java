package data;

/**
 * Address of the related-videos list on the app's backend: form field "page" (from 0), answer
 * {"video":[...]}, the most viewed first.
 */
public class ApiConfig {
    public static final String apiUrl = "http://backend.example/api/related.php";
}

package dp;

/**
 * Shared holder of the related-DP request: the DP asked about and the screen that gets the answer
 * (read when the answer arrives, so the latest caller gets it).
 */
public class RelatedDpLoader {
    public static RelatedDpLoader instance;
    public RelatedDpReceiver receiver;
    public int dpId;
}

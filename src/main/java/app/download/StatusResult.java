package app.download;

/**
 * Plain holder; fields keep the defaults false, 0 and null until set.
 */
public class StatusResult {

    public boolean success;

    public int code;

    public String message;
}
